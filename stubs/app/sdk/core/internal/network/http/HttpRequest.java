// Stand-in for the session-recording SDK's JSON request: a POST of a JSON body to a full URL, or to
// a path under the server host that ServiceLocator's ServerHostStore holds.
package app.sdk.core.internal.network.http;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.ServiceLocator;

public final class HttpRequest {
    public static final Companion Companion = new Companion();
    public static final int DEFAULT_TIMEOUT = 30_000;

    public final String url;
    public final String body;
    public final int timeout;
    public final List<QueryParam> queries;
    public final Map<String, String> headers;

    public HttpRequest(String url, String body, int timeout, List<QueryParam> queries, Map<String, String> headers) {
        this.url = url;
        this.body = body;
        this.timeout = timeout;
        this.queries = queries == null ? Collections.emptyList() : queries;
        this.headers = headers == null ? Collections.emptyMap() : headers;
    }

    public static final class Companion {
        public HttpRequest fromUrl(String url, String body, int timeout, List<QueryParam> queries, Map<String, String> headers) {
            return new HttpRequest(url, body, timeout, queries, headers);
        }

        public HttpRequest fromPath(String path, String body, int timeout, List<QueryParam> queries, Map<String, String> headers) {
            return fromUrl(HttpClient.join(ServiceLocator.INSTANCE.serverHostStore().getHost(), path), body, timeout, queries, headers);
        }

        /** Kotlin's form with defaults: bit 2 of mask leaves timeout, bit 3 queries, bit 4 headers at their default. */
        public static HttpRequest fromUrl$default(Companion companion, String url, String body, int timeout, List queries, Map headers, int mask, Object marker) {
            return companion.fromUrl(url, body, (mask & 4) != 0 ? DEFAULT_TIMEOUT : timeout, (mask & 8) != 0 ? null : queries, (mask & 16) != 0 ? null : headers);
        }

        public static HttpRequest fromPath$default(Companion companion, String path, String body, int timeout, List queries, Map headers, int mask, Object marker) {
            return companion.fromPath(path, body, (mask & 4) != 0 ? DEFAULT_TIMEOUT : timeout, (mask & 8) != 0 ? null : queries, (mask & 16) != 0 ? null : headers);
        }
    }
}
