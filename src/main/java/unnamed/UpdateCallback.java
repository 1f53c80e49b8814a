/*
 * Forwards the outcome of an update request to its RecognitionApi callback, sending exceptions to
 * onFailure and responses as the status code plus a deserialized IdentifyResponse.
 */
package unnamed;

import app.sdk.core.internal.network.http.HttpClient;

public final class UpdateCallback implements HttpClient.ResponseListener {
    public UpdateCallback(RecognitionApi.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Exception exception) {
        callback.onFailure(exception);
    }

    @Override
    public void onResponse(Response2 response) {
        // The body is parsed for every status code.
        IdentifyResponse data = IdentifyResponse.DESERIALIZER.deserialize(response.getBody());
        callback.onResponse(response.getCode(), data);
    }
    public final RecognitionApi.Callback callback;
}
