/*
 * Maps a storage name and a folder name, both compared ignoring case, to a CacheDirectoryFactory.
 * Only "ext_storage" with the Pictures or DCIM directory gets one.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

public class StorageFolderResolver {

    public CacheDirectoryFactory resolveFolder(Context context, String storage, String folder, String fileName) {
        if (storage.equalsIgnoreCase("ext_storage")) {
            if (folder.equalsIgnoreCase(Environment.DIRECTORY_PICTURES))
                return new PicturesFolder();
            else if (folder.equalsIgnoreCase(Environment.DIRECTORY_DCIM))
                return new DcimFileResolver();
        }

        // Any other combination yields null, so callers must check the result.
        return null;
    }


}
