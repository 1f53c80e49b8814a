// Stand-in for the session-recording SDK's screen kind, with the code sent for it.
package com.cyvazo.sdk.smartlook.analytics.video.model.annotation;

public enum ViewType {
    ACTIVITY("activity"),
    FRAGMENT("fragment");

    public final String code;

    ViewType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
