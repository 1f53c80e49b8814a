/*
 * Lets Retrofit service methods return CompletableFuture: the factory reads a method's declared
 * return type, and its adapters enqueue the call and complete a future from the asynchronous
 * callback. For CompletableFuture<Foo> the future completes with the body of a successful response
 * and fails with HttpException otherwise. For CompletableFuture<Response<Foo>> it completes with
 * the Response itself, whatever the status code. Both adapters return a CancelableFuture that
 * keeps the Call, so cancelling the future with interruption also cancels the HTTP request, and
 * transport failures complete either future exceptionally with the thrown error.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

@IgnoreJRERequirement
public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Shared instance; the factory has no fields, so one instance can be registered with any
     * number of Retrofit builders.
     */
    public static final CallAdapter.Factory FACTORY = new CompletableFutureCallAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so the next
        // registered factory is asked.
        if (getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        // A raw CompletableFuture gives no body type to convert to, so it is rejected here with an
        // explanatory message.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "CompletableFuture return type must be parameterized"
                            + " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        // The upper bound resolves wildcards: CompletableFuture<? extends User> yields User, and
        // CompletableFuture<Response<User>> yields Response<User>.
        Type innerType = getParameterUpperBound(0, (ParameterizedType) returnType);

        // Any inner type other than Response means the caller wants only the body.
        if (getRawType(innerType) != Response.class) {
            return new CompletableFutureCallAdapter<>(innerType);
        }
        // Generic type is inner type of Response
        if (!(innerType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "Response must be parameterized" + " as Response<Foo> or Response<? extends Foo>");
        }
        // Unwraps one more level: Response<User> gives User, the type the converter must produce.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) innerType);
        return new ResponseFutureCallAdapter<>(responseType);
    }

    @IgnoreJRERequirement
    public static final class CompletableFutureCallAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {

        public final Type responseType;

        public CompletableFutureCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override public Type responseType() {
            return responseType;
        }

        @Override public CompletableFuture<R> adapt(final Call<R> call) {
            CompletableFuture<R> future = new CancelableFuture<>(call);
            // enqueue is asynchronous, so the future is returned at once and completed later from
            // the callback.
            call.enqueue(new CompletableFutureCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        public class CompletableFutureCallback implements ResponseCallback<R> {
            public final CompletableFuture<R> future;

            public CompletableFutureCallback(CompletableFuture<R> future) {
                this.future = future;
            }

            @Override public void onFailure2(Call<R> call, Throwable throwable) {
                future.completeExceptionally(throwable);
            }

            @Override public void onResponse2(Call<R> call, Response<R> response) {
                // Non-2xx responses become HttpException failures, which carry the Response so
                // callers can still read its code and error body.
                if (response.isSuccessful()) {
                    future.complete(response.body());
                } else {
                    future.completeExceptionally(new HttpException(response));
                }
            }
        }
    }

    @IgnoreJRERequirement
    public static final class ResponseFutureCallAdapter<R>
            implements CallAdapter<R, CompletableFuture<Response<R>>> {
        public final Type responseType;

        public ResponseFutureCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override public Type responseType() {
            return responseType;
        }

        @Override public CompletableFuture<Response<R>> adapt(final Call<R> call) {
            CompletableFuture<Response<R>> future = new CancelableFuture<>(call);
            call.enqueue(new ResponseFutureCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        public class ResponseFutureCallback implements ResponseCallback<R> {
            public final CompletableFuture<Response<R>> future;

            public ResponseFutureCallback(CompletableFuture<Response<R>> future) {
                this.future = future;
            }

            @Override public void onFailure2(Call<R> call, Throwable throwable) {
                future.completeExceptionally(throwable);
            }

            @Override public void onResponse2(Call<R> call, Response<R> response) {
                // Completes normally even for error status codes; callers check
                // Response.isSuccessful themselves.
                future.complete(response);
            }
        }
    }

    @IgnoreJRERequirement
    public static final class CancelableFuture<T> extends CompletableFuture<T> {
        public final Call<?> call;

        public CancelableFuture(Call<?> call) {
            this.call = call;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Only cancel(true) aborts the underlying Call; cancel(false) marks the future
            // cancelled while the request keeps running, and its later result is dropped because
            // completing an already cancelled CompletableFuture has no effect.
            if (mayInterruptIfRunning) {
                call.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }
}
