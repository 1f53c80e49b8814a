package com.google.android.gms.auth.api.credentials;

/**
 * Stand-in for the client options of Google's Credentials API.
 */
public class CredentialsOptions {

    CredentialsOptions() {
    }

    public static class Builder {
        /**
         * Records nothing here, while Play services' builder keeps this setting in the options it
         * builds.
         */
        public Builder forceEnableSaveDialog() {
            return this;
        }

        public CredentialsOptions build() {
            return new CredentialsOptions();
        }
    }
}
