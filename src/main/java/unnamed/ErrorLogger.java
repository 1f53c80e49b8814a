package unnamed;

import android.util.Log;

import com.cyvazo.sdk.smartlook.util.annotations.LogAspect;

/** Logs exceptions that the session recorder catches and goes on after. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logException(LogAspect aspect, String tag, Exception exception) {
        Log.w(tag, "[" + aspect + "] " + exception, exception);
    }
}
