/*
 * Forwards the outcome of the init request to its RecognitionApi callback, parsing every response
 * body into an InitResponse and reporting exceptions through onFailure.
 */
package unnamed;

import app.sdk.core.internal.network.http.HttpClient;

public final class InitCallback implements HttpClient.ResponseListener {

    public InitCallback(RecognitionApi.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Exception exception) {
        callback.onFailure(exception);
    }

    @Override
    public void onResponse(Response2 response) {
        InitResponse data = InitResponse.DESERIALIZER.deserialize(response.getBody());
        // The status code is passed on unchanged.
        callback.onResponse(response.getCode(), data);
    }

    public final RecognitionApi.Callback callback;
}
