// Stand-in for the session-recording SDK's multipart request: parts posted to a full URL.
package unnamed;

import app.sdk.core.internal.network.http.QueryParam;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MultipartRequest {
    public static final Companion Companion = new Companion();

    public final String url;
    public final List<? extends UploadPart> parts;
    public final List<QueryParam> queries;
    public final Map<String, String> headers;

    public MultipartRequest(String url, List<? extends UploadPart> parts, List<QueryParam> queries, Map<String, String> headers) {
        this.url = url;
        this.parts = parts;
        this.queries = queries == null ? Collections.emptyList() : queries;
        this.headers = headers == null ? Collections.emptyMap() : headers;
    }

    public static final class Companion {
        /** Kotlin's form with defaults: bit 2 of mask leaves queries, bit 3 headers at their default. */
        public static MultipartRequest fromUrl$default(Companion companion, String url, List parts, List queries, Map headers, int mask, Object marker) {
            return new MultipartRequest(url, parts, (mask & 4) != 0 ? null : queries, (mask & 8) != 0 ? null : headers);
        }
    }
}
