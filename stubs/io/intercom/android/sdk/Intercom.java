// Stand-in for the Intercom customer-messaging SDK (an outside service, not rebuilt): it writes each
// registration and logged event to the debug log and sends nothing.
package io.intercom.android.sdk;

import io.intercom.android.sdk.identity.Registration;

import unnamed.Logger2;

public class Intercom {

    private static final Intercom CLIENT = new Intercom();

    public static Intercom client() {
        return CLIENT;
    }

    public void registerIdentifiedUser(Registration registration) {
        Logger2.log("intercom user " + registration.getUserId());
    }

    public void registerUnidentifiedUser() {
        Logger2.log("intercom unidentified user");
    }

    public void logEvent(String eventName) {
        Logger2.log("intercom event " + eventName);
    }
}
