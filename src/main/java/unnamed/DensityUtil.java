/*
 * Converts density-independent sizes to pixels with the display metrics, sets tint lists through
 * the androidx compat helpers, and draws a laid-out view into a new bitmap.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

/**
 * Size conversion, tinting and view capture helpers.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static float dpToPx(float dp, DisplayMetrics metrics) {
        // The pixel count is dp times the density, so 16 dp at density 2.0 gives 32.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /** Whole pixels, for layout sizes. */
    public static int dpToPx(Resources resources, float dp) {
        // The result is rounded to the nearest pixel, so 10 dp at density 1.5 gives 15 and 1 dp at
        // 0.75 gives 1.
        return Math.round(dpToPx(dp, resources.getDisplayMetrics()));
    }

    /** Tints the view's background (an input field's underline); null restores the default. */
    public static void setTint(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }

    /** Tints the text view's compound drawables; null restores them. */
    public static void setDrawableTint(TextView view, ColorStateList tint) {
        TextViewCompat.setCompoundDrawableTintList(view, tint);
    }

    /** Draws the view into a bitmap of its size; null when it has not been laid out. */
    public static Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 view needs 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view as it stands now, children included, onto a canvas backed by the bitmap.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
