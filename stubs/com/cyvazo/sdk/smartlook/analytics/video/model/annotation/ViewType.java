<<<<<<< HEAD
// Stand-in for the session-recording SDK's screen kind, with the code sent for it.
=======
// Stand-in for the session-recording SDK's view types, each with the code sent for it.
>>>>>>> libC
package com.cyvazo.sdk.smartlook.analytics.video.model.annotation;

public enum ViewType {
    ACTIVITY("activity"),
    FRAGMENT("fragment");

<<<<<<< HEAD
    public final String code;
=======
    private final String code;
>>>>>>> libC

    ViewType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
