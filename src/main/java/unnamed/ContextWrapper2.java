/*
 * Prefers the application context, which lasts as long as the process, over the one given; when
 * getApplicationContext returns null, the argument comes back unchanged.
 */
package unnamed;

import android.content.Context;

/** Gives the application context of a context, or the context itself when it has none. */
public final class ContextWrapper2 {
    private ContextWrapper2() {
    }

    public static Context wrap(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
