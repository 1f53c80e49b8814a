package unnamed;

import android.content.Context;

/**
 * A stand-in for the asset-delivery library's pack manager: it keeps what it is built from.
 */
public final class PackManager {
    public final ConfigProvider config;
    public final Context context;

    public PackManager(ConfigProvider config, Context context) {
        this.config = config;
        this.context = context;
    }
}
