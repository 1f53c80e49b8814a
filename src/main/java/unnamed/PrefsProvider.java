/*
 * Reads the package name from the supplied context on every get, with nothing cached, and throws
 * NullPointerException if it is null.
 */
package unnamed;

import android.content.Context;

/** Provides the app's package name, under which its packs are known. */
public final class PrefsProvider implements ResultSupplier<String> {
    private final ResultSupplier<Context> contextProvider;

    public PrefsProvider(ResultSupplier<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return Preconditions2.checkNotNull(contextProvider.get().getPackageName());
    }
}
