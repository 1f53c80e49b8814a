package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for the asset-delivery library's client of the app store's pack service. The store
 * is not on this host, so no service is bound: requests that need it fail their task.
 */
public final class BundleLoader implements ConfigService {
    private static final Logger LOGGER = new Logger();
    public final Context context;
    public final ClockHolder clock;
    private final Connection connection = new Connection();

    public BundleLoader(Context context, ClockHolder clock) {
        this.context = context;
        this.clock = clock;
    }

    public static Connection getConnection(BundleLoader loader) {
        return loader.connection;
    }

    public static String getClientName(BundleLoader loader) {
        return loader.context.getPackageName();
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    /** One bundle holding each pack's name and installed version. */
    public static Bundle convertPacks(Map packs) {
        Bundle bundle = new Bundle();
        ArrayList<String> names = new ArrayList<>();
        for (Object entry : packs.entrySet()) {
            Map.Entry pack = (Map.Entry) entry;
            String name = String.valueOf(pack.getKey());
            names.add(name);
            bundle.putLong("installed_asset_module_version:" + name, ((Number) pack.getValue()).longValue());
        }
        bundle.putStringArrayList("installed_asset_module_names", names);
        return bundle;
    }

    /** The pack names that the service's answer lists. */
    public static List<String> toStringList(BundleLoader loader, List<Bundle> data) {
        List<String> names = new ArrayList<>();
        for (Bundle bundle : data) {
            names.add(bundle.getString("module_name"));
        }
        return names;
    }

    @Override
    public Task<ParcelFileDescriptor> openChunkFile(int sessionId, String packName, String sliceId, int chunkNumber) {
        Task2<ParcelFileDescriptor> task = new Task2<>();
        task.setException(new IllegalStateException("The app store's pack service is not bound"));
        return task;
    }

    /** The binding to the store's service; nothing binds it here. */
    public static final class Connection {
        private IInterface service;

        public IInterface getService() {
            return service;
        }
    }

    /** Logs the client's requests. */
    public static final class Logger {
        public void logError(Throwable error, String request) {
            Log.e("AssetPackService", request, error);
        }

        public void logInfo(String message, Object... args) {
            Log.i("AssetPackService", message + " " + java.util.Arrays.toString(args));
        }
    }
}
