/*
 * Contract for checking whether shadows are enabled, setting shadow padding on four sides, and
 * setting a background drawable that may be null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface CardDelegate {

    boolean isShadowEnabled();

    void setShadowPadding(int left, int top, int right, int bottom);

    void setBackgroundDrawable(@Nullable Drawable drawable);
}
