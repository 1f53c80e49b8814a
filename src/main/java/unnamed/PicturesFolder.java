/*
 * Builds a File for a subdirectory called name under the shared public Pictures directory; the
 * File is only named here, not created on disk.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** A directory of the shared Pictures folder. */
public final class PicturesFolder extends CacheDirectoryFactory {
    @Override
    public File getCacheDirectory(Context context, String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
    }
}
