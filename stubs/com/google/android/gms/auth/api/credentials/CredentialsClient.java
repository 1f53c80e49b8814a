package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the client of Google's Credentials API. No Google account and no saved password
 * exist on this host, so every request fails with Play services' ApiException, status 4 (sign-in
 * required): it signs nobody in.
 */
public class CredentialsClient {

    CredentialsClient() {
    }

    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        // The request's flags are never read, while Play services looks up saved credentials of
        // the kinds the request asks for.
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No saved credentials")));
    }
}
