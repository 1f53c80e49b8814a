// Stand-in for the session-recording SDK's screen names: an activity is known by its class's name.
package unnamed;

import android.app.Activity;

public final class ActivityNames {
    private ActivityNames() {
    }

    public static String getName(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
