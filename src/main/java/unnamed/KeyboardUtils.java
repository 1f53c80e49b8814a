/*
 * Static helpers that open and close the soft keyboard through the system InputMethodManager, and
 * that colour a window's status bar. The Activity form of hideKeyboard picks a view and passes it
 * to the Context form, which does the work; hide is the same call under a shorter name. A null
 * activity, context or view makes these calls do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard and status bar helpers for screens; showMessage is Logger2's, under the name a
 * screen calls it by here.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showMessage(Context context, String message) {
        Logger2.showMessage(context, message);
    }

    /** Hides the keyboard from the focused view, or from the window when nothing has focus. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // The decor view stands in when nothing has focus, because hiding needs the window token
        // of some view.
        hideKeyboard(activity, view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    /** Focuses the view and opens the keyboard on it. */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus comes first, since the keyboard opens on the focused view.
        view.requestFocus();
        InputMethodManager manager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        // The colour only shows when the window draws its own system bar backgrounds and the
        // translucent status flag is off; window must not be null.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }
}
