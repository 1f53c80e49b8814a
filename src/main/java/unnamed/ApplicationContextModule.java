/*
 * Keeps the context given at construction and returns that same instance each time provideContext
 * is called.
 */
package unnamed;

import android.content.Context;

/**
 * Hands the application context to the application component.
 */
public final class ApplicationContextModule {

    private final Context applicationContext;

    public ApplicationContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context provideContext() {
        return applicationContext;
    }
}
