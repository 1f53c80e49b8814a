/*
 * Passes the context and theme resource straight to BottomSheetDialog and adds no behaviour, so
 * the corners depend wholly on the theme given.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet dialog of the app's sheets; the theme given rounds its top corners.
 */
public class RoundCornerDialog extends BottomSheetDialog {
    public RoundCornerDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
}
