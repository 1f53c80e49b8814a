package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the ad network's app-event logger (an ad service, not rebuilt here): it writes each
 * event to the debug log and sends nothing.
 */
public final class EventLogger {

    private static EventLogger instance;

    private EventLogger() {
    }

    public static synchronized EventLogger getInstance(Context context) {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("EventLogger", name + " " + params);
    }
}
