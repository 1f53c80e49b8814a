/*
 * Configures a disk LRU cache under the app's internal cache directory, by default in a subfolder
 * named image_manager_disk_cache with a 262144000-byte size limit. The directory is resolved by
 * the getter only when the cache asks for it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

/**
 * Creates a disk cache in the application's internal cache directory.
 */
public final class InternalDiskCacheFactory extends DiskLruCacheFactory {

    public InternalDiskCacheFactory(Context context) {
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public InternalDiskCacheFactory(final Context context, final String cacheName, long diskCacheSize) {
        super(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDirectory = context.getCacheDir();
                if (cacheDirectory != null) {
                    // A null cacheName puts the cache directly in the cache directory; a null
                    // cache directory makes the getter return null.
                    if (cacheName != null) {
                        return new File(cacheDirectory, cacheName);
                    }
                    return cacheDirectory;
                }
                return null;
            }
        }, diskCacheSize);
    }
}
