// Stand-in for the session-recording SDK's view states: a screen is entered or left.
package com.cyvazo.sdk.smartlook.analytics.video.model.annotation;

public enum ViewState {
    START,
    STOP
}
