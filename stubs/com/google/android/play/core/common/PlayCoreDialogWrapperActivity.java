package com.google.android.play.core.common;

import android.app.Activity;
import android.content.Context;

/**
 * A stand-in for the app-store library's activity that shows its flows' dialogs. The review
 * stand-in shows none, so a(), which readies the activity for a flow, has nothing to do.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
    public static void a(Context context) {
    }
}
