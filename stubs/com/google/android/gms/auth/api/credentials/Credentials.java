package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

/**
 * Stand-in for the entry point of Google's Credentials API.
 */
public final class Credentials {

    private Credentials() {
    }

    /**
     * Both arguments go unused, while Play services ties its client to the activity and builds it
     * with the options.
     */
    public static CredentialsClient getClient(Activity activity, CredentialsOptions options) {
        return new CredentialsClient();
    }
}
