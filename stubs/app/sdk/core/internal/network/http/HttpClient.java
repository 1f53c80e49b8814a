// Stand-in for the session-recording SDK's HTTP client, handing the work to OkHttp: requests are
// sent in the background and their outcome is delivered on the main looper.
package app.sdk.core.internal.network.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.FileUploadPart;
import unnamed.MultipartRequest;
import unnamed.Response2;
import unnamed.TextUploadPart;
import unnamed.UploadPart;

public class HttpClient {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    public final OkHttpClient client = new OkHttpClient();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void enqueue(HttpRequest request, ResponseListener listener) {
        Request.Builder builder = new Request.Builder()
                .url(withQueries(request.url, request.queries))
                .post(RequestBody.create(request.body, JSON));
        send(builder, request.headers, request.timeout, listener);
    }

    public void enqueueMultipart(MultipartRequest request, ResponseListener listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (UploadPart part : request.parts) {
            if (part instanceof FileUploadPart) {
                FileUploadPart filePart = (FileUploadPart) part;
                body.addFormDataPart(part.name, filePart.file.getName(), RequestBody.create(filePart.file, OCTET_STREAM));
            } else {
                body.addFormDataPart(part.name, ((TextUploadPart) part).text);
            }
        }
        Request.Builder builder = new Request.Builder()
                .url(withQueries(request.url, request.queries))
                .post(body.build());
        send(builder, request.headers, HttpRequest.DEFAULT_TIMEOUT, listener);
    }

    public void send(Request.Builder builder, Map<String, String> headers, int timeout, ResponseListener listener) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpClient timed = client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        timed.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Response2 result;
                try (Response r = response) {
                    result = new Response2(r.code(), r.body() == null ? "" : r.body().string());
                }
                mainHandler.post(() -> listener.onResponse(result));
            }
        });
    }

    public static HttpUrl withQueries(String url, List<QueryParam> queries) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (QueryParam query : queries) {
            builder.addQueryParameter(query.name, query.value);
        }
        return builder.build();
    }

    /** Joins a base address and a path with exactly one slash between them. */
    public static String join(String base, String path) {
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    public interface ResponseListener {
        void onError(Exception exception);

        void onResponse(Response2 response);
    }
}
