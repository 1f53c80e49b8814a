// Stand-in for the session-recording SDK's log aspects: which part of the SDK a log line is about.
package com.cyvazo.sdk.smartlook.util.annotations;

public enum LogAspect {
    PRIVATE,
    PUBLIC
}
