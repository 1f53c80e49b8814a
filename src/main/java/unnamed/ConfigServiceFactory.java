/*
 * Supplies a ConfigService: get() reads the context from its first supplier and wraps the other
 * two lazily. It then calls AppModule.appOverride with that context, takes the prefs-backed
 * supplier's value when that returns null and the api supplier's otherwise, and checks that the
 * result is non-null.
 */
package unnamed;

import android.content.Context;

public final class ConfigServiceFactory implements ResultSupplier {

    public final ResultSupplier<Context> contextProvider;
    public final ResultSupplier<BundleLoader> prefsProvider;
    public final ResultSupplier<LocalTestingService> apiProvider;

    public ConfigServiceFactory(ResultSupplier<Context> contextProvider,
                                ResultSupplier<BundleLoader> prefsProvider,
                                ResultSupplier<LocalTestingService> apiProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        // The cast requires a ContextSupplier, and any other supplier type throws
        // ClassCastException here.
        Context context = ((ContextSupplier) contextProvider).get();
        LazyProvider prefs = Providers.lazyOf(prefsProvider);
        LazyProvider api = Providers.lazyOf(apiProvider);
        // Without an override for the context the first provider is used
        ConfigService result = (ConfigService) (AppModule.appOverride(context) == null ? prefs.get() : api.get());
        Preconditions2.checkNotNull(result);
        return result;
    }
}
