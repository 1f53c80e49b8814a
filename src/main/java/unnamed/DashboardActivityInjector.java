/*
 * Writes the given AppPreferences straight into the dashboard activity's preferences field and
 * sets nothing else.
 */
package unnamed;

import com.melremex.admenotapp.dashboard.DashboardActivity;

/**
 * Sets the dashboard's injected fields.
 */
public final class DashboardActivityInjector {

    private DashboardActivityInjector() {
    }

    public static void injectSessionManager(DashboardActivity instance, AppPreferences preferences) {
        instance.preferences = preferences;
    }
}
