/*
 * A client for the recognition endpoints. Each public call serializes its request with the shared
 * Serializer, builds an HTTP or multipart request, and enqueues it on the shared HttpClient with a
 * listener that parses the reply and hands it to the caller's Callback. Both collaborators come
 * from ServiceLocator through lazy holders, so the first request triggers their lookup. Calls
 * return at once, and results arrive only through the Callback.
 */
package unnamed;

import app.sdk.core.internal.network.http.HttpClient;
import app.sdk.core.internal.network.http.HttpRequest;
import app.sdk.core.internal.network.http.QueryParam;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class RecognitionApi {

    public final void init(InitRequest initRequest, List<QueryParam> queries, Callback<InitResponse> callback) {
        String json = getSerializer().serialize(initRequest);
        String path = "rec/init/mobile/";
        // The int before the trailing null is a Kotlin mask of the arguments left at their defaults
        HttpRequest request = HttpRequest.Companion.fromPath$default(HttpRequest.Companion, path, json, 0, queries, null, 20, null);
        getHttpClient().enqueue(request, new InitCallback(callback));
    }

    public final void identify(IdentifyRequest identifyRequest, Callback<IdentifyResponse> callback) {
        String payload = getSerializer().serialize(identifyRequest);
        // Unlike init, this call sends no query parameters; the path is relative, as with init and
        // checkMobile.
        HttpRequest request = HttpRequest.Companion.fromPath$default(HttpRequest.Companion, "rec/identify/", payload,0,null,null,28,null);
        getHttpClient().enqueue(request, new IdentifyCallback(callback));
    }

    /**
     * update reuses IdentifyResponse as its result type but is routed through UpdateCallback.
     */
    public final void update(UpdateRequest updateRequest, Callback<IdentifyResponse> callback){
        String payload = getSerializer().serialize(updateRequest);
        HttpRequest request = HttpRequest.Companion.fromPath$default(HttpRequest.Companion, "rec/update/", payload,0,null,null,28,null);
        getHttpClient().enqueue(request, new UpdateCallback(callback));
    }

    /**
     * Takes a full URL instead of a path; the whole events list is serialized as one JSON payload,
     * and the reply is parsed as an IdentifyResponse.
     */
    public final void sendEvents(String url, List<? extends RecordedEvent> events, List<QueryParam> queries, Callback<IdentifyResponse> callback) {
        String payload = getSerializer().serialize(events);
        HttpRequest request = HttpRequest.Companion.fromUrl$default(HttpRequest.Companion, url, payload,0, queries,null,20,null);
        getHttpClient().enqueue(request, new EventsCallback(callback));
    }

    /**
     * The parts are handed to a multipart request without serialization, and the callback receives
     * only the status code, with null data.
     */
    public final void sendParts(String url, List<? extends UploadPart> parts, List<QueryParam> queries, Callback<Void> callback) {
        MultipartRequest request = MultipartRequest.Companion.fromUrl$default(MultipartRequest.Companion, url, parts, queries, null, 8, null);
        getHttpClient().enqueueMultipart(request, new PartsCallback(callback));
    }

    public final void checkMobile(CheckRequest checkRequest, Callback<CheckResponse> callback) {
        String payload = getSerializer().serialize(checkRequest);
        HttpRequest request = HttpRequest.Companion.fromPath$default(HttpRequest.Companion, "rec/check/mobile/", payload,0,null,null,28,null);
        getHttpClient().enqueue(request, new CheckCallback(callback));
    }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls look up the client only
     * once.
     */
    public final HttpClient getHttpClient() {
        return (HttpClient)httpClient.getValue();
    }

    public final Serializer getSerializer() {
        return (Serializer)serializer.getValue();
    }

    // Both are created on first use
    public final Lazy httpClient = LazyKt.lazy(HttpClientProvider.INSTANCE);
    public final Lazy serializer = LazyKt.lazy(SerializerProvider.INSTANCE);

    /**
     * This is the result contract for every call. onResponse receives any HTTP status, including
     * error codes, because the listeners never check the code.
     */
    public interface Callback<T> {
        void onFailure(Exception exception);
        void onResponse(int statusCode, T data);
    }
}
