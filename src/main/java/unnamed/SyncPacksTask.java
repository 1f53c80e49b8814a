/*
 * Sends one remote request over the BundleLoader connection, passing the client name and the
 * converted packs map to requestMailCount. Results come back through a StringListLoaderCallback
 * that wraps callback2.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Map;

public final class SyncPacksTask extends TaskRunnable {
    private final BundleLoader packManager;
    private final Map packs;
    private final Task2 callback2;

    public SyncPacksTask(BundleLoader packManager, Task2 callback, Map packs, Task2 callback2) {
        super(callback);
        this.packManager = packManager;
        this.packs = packs;
        this.callback2 = callback2;
    }

    @Override
    public final void execute() {
        try {
            ((RemoteMailService) BundleLoader.getConnection(packManager).getService()).requestMailCount(BundleLoader.getClientName(packManager),
                    BundleLoader.convertPacks(packs), new StringListLoaderCallback(packManager,
                        callback2));
        } catch (RemoteException e) {
            BundleLoader.getLogger().logError(e, "syncPacks");
            // A failed binder call is logged under "syncPacks" and reaches callback2 wrapped in a
            // RuntimeException.
            callback2.setException(new RuntimeException(e));
        }
    }
}
