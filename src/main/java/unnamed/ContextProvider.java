/*
 * Asks the module for its context, and Dagger's checkNotNullFromProvides throws
 * NullPointerException if the module returns null.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * The application context that the component's factories are given.
 */
public final class ContextProvider {

    private ContextProvider() {
    }

    public static Context provideContext(ApplicationContextModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideContext());
    }
}
