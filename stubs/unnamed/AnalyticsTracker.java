// Stand-in for the app's product-analytics client (an outside analytics service, not rebuilt):
// it writes each tracked event, with the user it belongs to, to the debug log and sends nothing.
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private long userId;

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /** Sets the client up for the app; the stand-in needs nothing from the context. */
    public static void initialize(Context context) {
    }

    public void trackEvent(String eventName) {
        trackEvent(eventName, null);
    }

    public void trackEvent(String eventName, JSONObject properties) {
        Logger2.log("analytics user " + userId + ": " + eventName + (properties == null ? "" : " " + properties));
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /** Forgets the user, as at sign-out. */
    public void reset() {
        userId = 0;
    }
}
