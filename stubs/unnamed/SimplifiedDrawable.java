// Stand-in for the recording SDK's SimplifiedDrawable that DrawableUtilsKt builds: a plain drawable
// with an optional gravity. The constructor is Kotlin's defaults form: bit 1 of mask leaves gravity
// null, bit 2 leaves flag false.
package unnamed;

import android.graphics.drawable.Drawable;

public final class SimplifiedDrawable {
  public final Drawable drawable;
  public Integer gravity;
  public final boolean flag;

  public SimplifiedDrawable(Drawable drawable, Integer gravity, boolean flag, int mask, Object marker) {
    this.drawable = drawable;
    this.gravity = (mask & 2) != 0 ? null : gravity;
    this.flag = (mask & 4) == 0 && flag;
  }

  public void setGravity(Integer gravity) {
    this.gravity = gravity;
  }
}
