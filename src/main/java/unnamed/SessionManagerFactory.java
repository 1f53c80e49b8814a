/*
 * Adds no logic of its own; the component gets whatever AppPreferences.getInstance returns for the
 * context.
 */
package unnamed;

import android.content.Context;

/**
 * Creates the component's session store: the app's preferences, where the login state and token
 * live.
 */
public final class SessionManagerFactory {

    private SessionManagerFactory() {
    }

    public static AppPreferences newInstance(Context context) {
        return AppPreferences.getInstance(context);
    }
}
