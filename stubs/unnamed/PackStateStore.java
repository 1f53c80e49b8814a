package unnamed;

import android.content.Context;

/**
 * A stand-in for the asset-delivery library's store of pack states: it keeps what it is built from.
 */
public final class PackStateStore implements ListConsumer {
    public final Context context;
    public final SettingsStore settingsStore;

    public PackStateStore(Context context, SettingsStore settingsStore) {
        this.context = context;
        this.settingsStore = settingsStore;
    }

    public java.util.List packs = java.util.Collections.emptyList();

    @Override
    public void accept(java.util.List list) {
        packs = list;
    }
}
