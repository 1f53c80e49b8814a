/*
 * A Kotlin zero-argument function that fetches the HttpClient from ServiceLocator; RecognitionApi
 * passes its single INSTANCE to LazyKt.lazy, so the lookup runs on first use.
 */
package unnamed;

import app.sdk.core.internal.network.http.HttpClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HttpClientProvider extends Lambda<HttpClient> implements Function0<HttpClient> {
    @Override
    public final HttpClient invoke() {
        return ServiceLocator.INSTANCE.httpClient();
    }

    public HttpClientProvider() {
        super(0);
    }
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();
}
