package unnamed;

import android.content.Context;

/**
 * A stand-in for the asset-delivery library's settings store of the packs: it keeps what it is built from.
 */
public final class SettingsStore {
    public final Context context;

    public SettingsStore(Context context) {
        this.context = context;
    }
}
