// Stand-in for the session-recording SDK's logger that UploadApiHandler writes to: Android's log,
// tagged by aspect.
package app.upload.api;

import android.util.Log;

import com.cyvazo.sdk.smartlook.util.annotations.LogAspect;

public final class Logger {
    public static void debug(LogAspect aspect, String tag, String message) {
        Log.d(tag, aspect + ": " + message);
    }

    public static void warn(LogAspect aspect, String tag, String message) {
        Log.w(tag, aspect + ": " + message);
    }
}
