/*
 * Zero-argument function singleton that returns ServiceHub's API client when invoked;
 * UploadApiHandler hands INSTANCE to LazyKt.lazy, so the client is looked up on first use rather
 * than at construction.
 */
package app.upload.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.RecognitionApi;
import unnamed.ServiceHub;

public final class NetworkClientProvider extends Lambda<RecognitionApi> implements Function0<RecognitionApi> {
    public static final NetworkClientProvider INSTANCE;

    static {
        NetworkClientProvider obj = new NetworkClientProvider();
        INSTANCE = obj;
    }

    public NetworkClientProvider() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public final RecognitionApi invoke() {
        return ServiceHub.INSTANCE.getApiClient();
    }
}
