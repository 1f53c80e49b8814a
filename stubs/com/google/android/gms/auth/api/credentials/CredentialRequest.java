/*
 * Carries only the password-login flag, while Play services' request also takes account types and
 * ID-token options through its builder.
 */
package com.google.android.gms.auth.api.credentials;

/**
 * Stand-in for a request of Google's Credentials API: which kinds of credentials are wanted.
 */
public class CredentialRequest {

    private final boolean passwordLoginSupported;

    CredentialRequest(boolean passwordLoginSupported) {
        this.passwordLoginSupported = passwordLoginSupported;
    }

    public boolean isPasswordLoginSupported() {
        return passwordLoginSupported;
    }

    public static class Builder {
        private boolean passwordLoginSupported;

        public Builder setPasswordLoginSupported(boolean supported) {
            passwordLoginSupported = supported;
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest(passwordLoginSupported);
        }
    }
}
