// Stand-in for the outcomes SDK's client: posts JSON to a path under its base address with OkHttp
// and tells the handler the outcome (2xx is a success).
package unnamed.outcomes;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONObject;

public class ApiClient {
    public final String baseUrl;
    public final OkHttpClient http = new OkHttpClient();

    public ApiClient(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public void post(String path, JSONObject json, ResponseHandler handler) {
        Request request = new Request.Builder().url(baseUrl + path)
                .post(RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"))).build();
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.onFailure(0, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String body = r.body() == null ? "" : r.body().string();
                    if (r.isSuccessful()) {
                        handler.onSuccess(body);
                    } else {
                        handler.onFailure(r.code(), body, null);
                    }
                }
            }
        });
    }
}
