/*
 * Adapts Retrofit's Callback so implementers write onResponse2 and onFailure2; the default
 * onResponse and onFailure forward each call to them unchanged.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface ResponseCallback<T> extends Callback<T> {
    void onResponse2(Call<T> call, Response<T> response);

    void onFailure2(Call<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        onResponse2(call, response);
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        onFailure2(call, t);
    }
}
