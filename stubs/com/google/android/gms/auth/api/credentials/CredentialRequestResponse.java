package com.google.android.gms.auth.api.credentials;

/**
 * Stand-in for the answer of Google's Credentials API: the credential found.
 */
public class CredentialRequestResponse {

    private final Credential credential;

    public CredentialRequestResponse(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return credential;
    }
}
