/*
 * Static entry points that end in two places. The many log names reach android.util.Log under one
 * tag, at debug, info, warning or error level. The many message names reach one short toast.
 * logError does both. Beside these there are a blocking spinner dialog and a network check.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

/**
 * The app's log and message helper: log lines go to logcat under one tag, messages for the user
 * are shown as toasts. A null context (a fragment that is no longer attached) shows nothing.
 */
public final class Logger2 {

    public static final String TAG = "AdKaddy";

    private Logger2() {
    }

    public static void log(String message) {
        // String.valueOf writes a null message as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Context context, String message) {
        log(message);
    }

    public static void debug(String message) {
        log(message);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logDebug(Context context, String message) {
        log(message);
    }

    public static void logWithContext(Context context, String message) {
        log(message);
    }

    public static void logWithActivity(Context context, String message) {
        log(message);
    }

    public static void logWithTag(String tag, String message) {
        // The given tag goes into the message text, not the logcat tag, so every line stays under
        // TAG. E.g. tag "Net" and message "ok" log "Net ok".
        Log.d(TAG, tag + " " + message);
    }

    public static void logJson(String prefix, String json) {
        Log.d(TAG, prefix + json);
    }

    public static void info(String tag, String message) {
        Log.i(TAG, tag + " " + message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** An error the user must see: logged and shown. */
    public static void logError(Context context, String message) {
        error(message);
        // Logging comes first, so the line is written even when the toast is skipped for a null
        // context.
        showToast(context, message);
    }

    public static void showToast(Context context, String message, int duration) {
        // A null message is skipped too, rather than shown as "null".
        if (context != null && message != null) {
            Toast.makeText(context, message, duration).show();
        }
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showError(Context context, String message) {
        showToast(context, message);
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void toast(Context context, String message) {
        showToast(context, message);
    }

    /** Shows a spinner that the user cannot cancel; the caller dismisses it. */
    public static ProgressDialog showProgress(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Not cancelable, so back presses and outside taps leave it up until a caller dismisses
        // it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static boolean isNetworkConnected(Context context) {
        // context must not be null here, unlike in the toast helpers.
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service and no active network both read as not connected.
        return info != null && info.isConnected();
    }
}
