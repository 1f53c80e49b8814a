// Stand-in for the session-recording SDK's screen state: a screen starts or stops being shown.
package com.cyvazo.sdk.smartlook.analytics.video.model.annotation;

public enum ViewState {
    START,
    STOP
}
