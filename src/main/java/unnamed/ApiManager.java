/*
 * getInstance compares the host from ServerHostStore with the one the current client was built
 * for. When they differ, it rebuilds the whole OkHttp and Retrofit stack, so a server change takes
 * effect on the next call. The interceptor reads the token from AppPreferences on each request
 * rather than at build time, so logging in or out needs no rebuild. Callers that kept an earlier
 * AdBoxApi keep using the old host.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.melremex.admenotapp.AdkaddyApplication;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client over AdBoxApi. It talks to the server that ServerHostStore names, sends
 * the token stored at log-in ("USER_JWT_TOKEN") as a bearer header, and delivers callbacks on the
 * main thread. getApi, getService and getApiService are the callers' names for the same API.
 */
public class ApiManager {

    private static ApiManager instance;

    private final String host;
    private final AdBoxApi api;

    private ApiManager(String host) {
        this.host = host;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String token = AppPreferences.getInstance(AdkaddyApplication.getInstance()).getString("USER_JWT_TOKEN", "");
            // A missing or empty token sends the request unchanged, with no Authorization header.
            if (token != null && !token.isEmpty()) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        }).build();
        Handler main = new Handler(Looper.getMainLooper());
        // Callbacks run through the main-thread handler, the RxJava2 adapter lets AdBoxApi methods
        // return Rx types, and Gson converts the bodies.
        api = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                .callbackExecutor(main::post)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AdBoxApi.class);
    }

    /** The client for the current server setting; a new one when the setting has changed. */
    public static synchronized ApiManager getInstance() {
        // Read again on every call; this lookup is what makes a server change visible.
        String host = new ServerHostStore().getHost();
        if (instance == null || !instance.host.equals(host)) {
            instance = new ApiManager(host);
        }
        return instance;
    }

    public AdBoxApi getApi() {
        return api;
    }

    public AdBoxApi getService() {
        return api;
    }

    public AdBoxApi getApiService() {
        return api;
    }
}
