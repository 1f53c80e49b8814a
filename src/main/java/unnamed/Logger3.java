/*
 * Writes debug lines under the caller's tag, each message prefixed with the aspect in brackets.
 */
package unnamed;

import android.util.Log;

import com.cyvazo.sdk.smartlook.util.annotations.LogAspect;

/** The recording SDK's log: each line names the part of the SDK it is about. */
public final class Logger3 {
    private Logger3() {
    }

    public static void log(LogAspect aspect, String tag, String message) {
        Log.d(tag, "[" + aspect + "] " + message);
    }
}
