/*
 * Holds a context handed in at construction and offers a static lookup of a local testing folder
 * under the app's external files directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/** The asset-pack component's module: it holds the app's context. */
public final class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    /**
     * The folder of packs installed for local testing, when the app has one; with it the
     * component serves packs from that folder instead of the store's service.
     */
    public static File appOverride(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "local_testing");
        // Null whenever local_testing is missing or is a plain file.
        return dir != null && dir.isDirectory() ? dir : null;
    }
}
