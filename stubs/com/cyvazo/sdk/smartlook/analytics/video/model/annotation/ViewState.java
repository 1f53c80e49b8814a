<<<<<<< HEAD
// Stand-in for the session-recording SDK's screen state: a screen starts or stops being shown.
=======
// Stand-in for the session-recording SDK's view states: a screen is entered or left.
>>>>>>> libC
package com.cyvazo.sdk.smartlook.analytics.video.model.annotation;

public enum ViewState {
    START,
    STOP
}
