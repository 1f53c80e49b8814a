/*
 * Wraps a Retrofit callback so that failed HTTP responses reach the delegate's onFailure with a
 * readable message, while successes and network failures pass straight through after being logged.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErrorHandlingCallback<T> implements ResponseCallback<T> {

    public static final String TAG = "t6";

    public final Callback<T> delegate;

    public ErrorHandlingCallback(Callback<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure2(@NonNull Call<T> call, Throwable t) {
        Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
        delegate.onFailure(call, t);
    }

    @Override
    public void onResponse2(@NonNull Call<T> call, @NonNull Response<T> response) {
        Logger2.log(TAG + " onResponse() " + response.toString() + " " + response.isSuccessful());
        if (response.isSuccessful()) {
            delegate.onResponse(call, response);
        } else {
            try {
                JSONObject ob = new JSONObject(response.errorBody().string());
                // The message falls back to a generic text when the JSON body has no message
                // field.
                String message = ob.has("message") ? ob.getString("message") : "Some error occured, Please try again";
                if (ob.has("title")) {
                    // A title field, when present, overrides any message.
                    message = ob.getString("title");
                }

                // Integer division picks the status class: 404 gives 4, 503 gives 5, and 302 falls
                // to the generic branch.
                if (response.code() / 100 == 4) {
                    if (message.startsWith("Unable to resolve host")) {
                        delegate.onFailure(call, new Throwable("Server is currently busy, Please try again later"));
                    } else {
                        delegate.onFailure(call, new Throwable(message));
                    }
                } else if (response.code() / 100 == 5) {
                    delegate.onFailure(call, new Throwable("Server is currently busy, Please try again later"));
                } else {
                    delegate.onFailure(call, new Throwable("Some error occured, Please try again"));
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
                // If the error body cannot be read or is not JSON, the unsuccessful response goes
                // to onResponse unchanged, so the delegate must check isSuccessful itself.
                delegate.onResponse(call, response);
            }

        }
    }
}
