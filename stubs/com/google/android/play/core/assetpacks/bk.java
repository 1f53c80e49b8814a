package com.google.android.play.core.assetpacks;

/**
 * A stand-in for the asset-delivery library's extraction error: a runtime exception that may carry
 * the id of the session whose extraction failed.
 */
public class bk extends RuntimeException {
    public final int a;

    public bk(String message) {
        this(message, -1);
    }

    public bk(String message, int sessionId) {
        super(message);
        this.a = sessionId;
    }

    public bk(String message, Throwable cause, int sessionId) {
        super(message, cause);
        this.a = sessionId;
    }
}
