package unnamed;

/**
 * Both methods receive the Call they report on, typed with T.
 */
public interface ResponseCallback<T> {
    void onResponse2(Call<T> call, Response3<T> response);

    void onFailure2(Call<T> call, Throwable t);
}
