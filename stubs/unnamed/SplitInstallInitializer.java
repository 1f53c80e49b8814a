package unnamed;

import android.content.Context;

/**
 * A stand-in for the asset-delivery library's split install initializer: it keeps what it is built from.
 */
public final class SplitInstallInitializer {
    public final Context context;

    public SplitInstallInitializer(Context context) {
        this.context = context;
    }
}
