// Stand-in for the session-recording SDK's callback that UploadApiHandler gives the events upload:
// a 2xx reply is a success, any other code or a transport error a failure.
package app.upload.api;

import unnamed.RecognitionApi;

public class ResponseCallback<T> implements RecognitionApi.Callback<T> {
    public final Listener<? super T> listener;

    public ResponseCallback(Listener<? super T> listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Exception exception) {
        listener.onFailure();
    }

    @Override
    public void onResponse(int statusCode, T data) {
        if (statusCode >= 200 && statusCode < 300) {
            listener.onSuccess(data);
        } else {
            listener.onFailure();
        }
    }

    public interface Listener<T> {
        void onFailure();

        void onSuccess(T responseBody);
    }
}
