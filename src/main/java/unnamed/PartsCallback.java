/*
 * Completes a multipart upload from sendParts: errors reach onFailure, and responses report only
 * their status code, with null data, because the body is never read.
 */
package unnamed;

import app.sdk.core.internal.network.http.HttpClient;

public final class PartsCallback implements HttpClient.ResponseListener {
    public PartsCallback(RecognitionApi.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Exception exception) {
        callback.onFailure(exception);
    }

    @Override
    public void onResponse(Response2 response) {
        callback.onResponse(response.getCode(), (Void) null);
    }
    public final RecognitionApi.Callback callback;
}
