/*
 * Abstract hook that resolves a cache directory from a context and a name.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class CacheDirectoryFactory {
    public abstract File getCacheDirectory(Context context, String name);
}
