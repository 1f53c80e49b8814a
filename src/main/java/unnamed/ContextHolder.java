/*
 * Serves the context held in an AppModule's field, both statically and as a supplier, so one
 * instance can fill a ResultSupplier or a ContextSupplier slot. get and getContext() return that
 * field after Preconditions2.checkNotNull. provideContext only forwards to ContextProvider.
 */
package unnamed;

import android.content.Context;

/** Provides the context of an {@link AppModule}. */
public final class ContextHolder implements ResultSupplier<Context>, ContextSupplier {
    private final AppModule appModule;

    public ContextHolder(AppModule appModule) {
        this.appModule = appModule;
    }

    public static Context getContext(AppModule appModule) {
        return Preconditions2.checkNotNull(appModule.context);
    }

    /** The component's other name for ContextProvider.provideContext. */
    public static Context provideContext(ApplicationContextModule module) {
        return ContextProvider.provideContext(module);
    }

    public Context getContext() {
        return getContext(appModule);
    }

    @Override
    public Context get() {
        return getContext();
    }
}
