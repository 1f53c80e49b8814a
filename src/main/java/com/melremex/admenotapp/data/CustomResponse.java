/*
 * Immutable pair of a success flag and an optional text, so a caller branches on isSuccessful
 * before it reads getMessage.
 */
package com.melremex.admenotapp.data;

/**
 * Outcome of a server call handed to a screen: whether it succeeded and an optional message
 * (the server's text or the error).
 */
public class CustomResponse {

    private final boolean successful;
    private final String message;

    /**
     * Leaves the message null, so callers of getMessage must handle null after a bare success or
     * failure.
     */
    public CustomResponse(boolean successful) {
        this(successful, null);
    }

    public CustomResponse(boolean successful, String message) {
        this.successful = successful;
        this.message = message;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CustomResponse{" +
                "successful=" + successful +
                ", message='" + message + '\'' +
                '}';
    }
}
