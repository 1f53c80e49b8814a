/*
 * Accepts file names of the form prefix-anything.apk, case-sensitively; prefix "app" accepts
 * "app-v2.apk" but rejects "app.apk".
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixApkFilter implements FilenameFilter {
    public final String prefix;

    public PrefixApkFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith(String.valueOf(prefix).concat("-")) && name.endsWith(".apk");
    }
}
