// Stand-in for the Amplitude Android SDK's client (not served by Maven Central); the session-recording
// SDK's AmplitudeIntegration only wraps one.
package com.amplitude.api;

/**
 * Has no members, unlike Amplitude's client, which has event methods such as logEvent.
 */
public class AmplitudeClient {
}
