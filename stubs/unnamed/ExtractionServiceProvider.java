package unnamed;

import android.content.Context;

/**
 * A stand-in for the asset-delivery library's extraction service binder: it keeps what it is built from.
 */
public final class ExtractionServiceProvider {
    public final Context context;
    public final ListConsumer packState;

    public ExtractionServiceProvider(Context context, ListConsumer packState) {
        this.context = context;
        this.packState = packState;
    }
}
