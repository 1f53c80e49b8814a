/*
 * Static helpers that operate on Android drawables. They render a vector or colour-filtered bitmap
 * into a new ARGB_8888 bitmap, copy a drawable through its ConstantState, and tint or fade a
 * drawable in place. getSimplifiedDrawables dispatches on the drawable's runtime type and recurses
 * through insets, state lists and layers. It reduces bitmap, vector and drawer-arrow content to
 * one ColorDrawable and copies plain colours and shapes whole. Its result is a list of
 * SimplifiedDrawable, empty when nothing usable is found, and API-level checks skip calls that
 * older platforms lack.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class DrawableUtilsKt {
   public static final Bitmap getCorrectlyColoredBitmap(BitmapDrawable $this$getCorrectlyColoredBitmap) {
      Intrinsics.checkNotNullParameter($this$getCorrectlyColoredBitmap, "$this$getCorrectlyColoredBitmap");
      // Below API 21 the colour filter cannot be read, so it counts as absent and the original
      // bitmap is returned.
      ColorFilter colorFilter = Build.VERSION.SDK_INT >= 21 ? $this$getCorrectlyColoredBitmap.getColorFilter() : null;
      Bitmap source = $this$getCorrectlyColoredBitmap.getBitmap();
      if (colorFilter != null) {
         Paint paint = new Paint();
         paint.setColorFilter(colorFilter);
         Bitmap original = source;
         Intrinsics.checkNotNullExpressionValue(original, "bitmap");
         int width = original.getWidth();
         Intrinsics.checkNotNullExpressionValue(original, "bitmap");
         // The filter is applied by drawing the source through a filtered Paint into a new bitmap
         // of the same size, for example 48x48 in and 48x48 out, leaving the source bitmap
         // unchanged.
         Bitmap bitmap = Bitmap.createBitmap(width, original.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         canvas.drawBitmap(source, 0.0F, 0.0F, paint);
         source = bitmap;
      }

      Bitmap result = source;
      // Throws NullPointerException when the drawable holds no bitmap and no filter was applied.
      Intrinsics.checkNotNullExpressionValue(result, "bitmap");
      return result;
   }

   public static final Bitmap toBitmap(VectorDrawable $this$toBitmap) {
      Intrinsics.checkNotNullParameter($this$toBitmap, "$this$toBitmap");
      // The size comes from the intrinsic dimensions; createBitmap throws IllegalArgumentException
      // when either one is zero or negative, as for a drawable reporting -1.
      Bitmap bitmap = Bitmap.createBitmap($this$toBitmap.getIntrinsicWidth(), $this$toBitmap.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      // This overwrites the drawable's bounds with the bitmap size, so callers that need the old
      // bounds must save and restore them, as getSimplifiedDrawables does.
      $this$toBitmap.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      $this$toBitmap.draw(canvas);
      return bitmap;
   }

   public static final Drawable cloneDrawable(Drawable $this$cloneDrawable) {
      Intrinsics.checkNotNullParameter($this$cloneDrawable, "$this$cloneDrawable");
      Drawable clonedDrawable = null;
      // A drawable without a ConstantState cannot be copied, and null is returned.
      Drawable.ConstantState constantState = $this$cloneDrawable.getConstantState();
      if (constantState != null) {
         clonedDrawable = constantState.newDrawable();
      }

      if (clonedDrawable != null) {
         // The copy is given the source's bounds so it draws in the same area.
         clonedDrawable.setBounds($this$cloneDrawable.getBounds());
      }

      return clonedDrawable;
   }

   // Reduces a drawable to simple drawables: clones of plain shapes or solid colours taken from its content.
   public static final List<SimplifiedDrawable> getSimplifiedDrawables(final Drawable $this$getSimplifiedDrawables, boolean copyRipple) {
      Intrinsics.checkNotNullParameter($this$getSimplifiedDrawables, "$this$getSimplifiedDrawables");
      if (Build.VERSION.SDK_INT >= 21 && $this$getSimplifiedDrawables instanceof RippleDrawable) {
         // Nested calls pass mask 1 through the default overload, so a ripple inside an inset,
         // state list or layer is always dropped, and only a top-level ripple can be kept.
         if (!copyRipple) {
            return CollectionsKt.emptyList();
         } else {
            Drawable clonedRipple = cloneDrawable($this$getSimplifiedDrawables);
            return clonedRipple != null ? (List)CollectionsKt.listOf(new SimplifiedDrawable(clonedRipple, (Integer)null, false, 6, null)) : CollectionsKt.emptyList();
         }
      } else if (Build.VERSION.SDK_INT >= 23 && $this$getSimplifiedDrawables instanceof InsetDrawable) {
         // The inset itself is dropped, and only the wrapped drawable is simplified.
         Drawable maybeDrawable = ((InsetDrawable)$this$getSimplifiedDrawables).getDrawable();
         if (maybeDrawable != null) {
            List simplified = getSimplifiedDrawables$default(maybeDrawable, false, 1, (Object)null);
            if (simplified != null) {
               return simplified;
            }
         }

         return CollectionsKt.emptyList();
      } else if ($this$getSimplifiedDrawables instanceof StateListDrawable) {
         // Only the currently selected state is simplified, so the result reflects the drawable
         // state at the time of the call.
         Drawable current = ((StateListDrawable)$this$getSimplifiedDrawables).getCurrent();
         Intrinsics.checkNotNullExpressionValue(current, "this.current");
         return getSimplifiedDrawables$default(current, false, 1, (Object)null);
      } else if ($this$getSimplifiedDrawables instanceof BitmapDrawable) {
         // When ColorExtractor finds no dominant colour, the result is an empty list.
         Integer dominantColor = ColorExtractor.dominantColor$default(getCorrectlyColoredBitmap((BitmapDrawable)$this$getSimplifiedDrawables), null, 0, 0, 7, (Object)null);
         if (dominantColor != null) {
            int color = dominantColor;
            ColorDrawable colorDrawable = new ColorDrawable(color);
            colorDrawable.setBounds($this$getSimplifiedDrawables.getBounds());
            // The bitmap's gravity is carried into the result so the colour is placed as the
            // bitmap was.
            Integer gravity = ((BitmapDrawable)$this$getSimplifiedDrawables).getGravity();
            return CollectionsKt.listOf(new SimplifiedDrawable((Drawable)colorDrawable, gravity, false, 4, null));
         } else {
            return CollectionsKt.emptyList();
         }
      } else if (!($this$getSimplifiedDrawables instanceof ColorDrawable) && !($this$getSimplifiedDrawables instanceof GradientDrawable) && !($this$getSimplifiedDrawables instanceof ShapeDrawable) && !($this$getSimplifiedDrawables instanceof NinePatchDrawable) && !StringsKt.contains($this$getSimplifiedDrawables.getClass().getSimpleName(), "MaterialShapeDrawable", false)) {
         if ($this$getSimplifiedDrawables instanceof DrawerArrowDrawable) {
            DrawerArrowDrawable drawerArrow = (DrawerArrowDrawable)$this$getSimplifiedDrawables;
            // A drawer arrow is reduced to the colour of its paint, filling the arrow's bounds.
            Paint paint = drawerArrow.getPaint();
            Intrinsics.checkNotNullExpressionValue(paint, "this.paint");
            int color = paint.getColor();
            ColorDrawable colorDrawable = new ColorDrawable(color);
            colorDrawable.setBounds($this$getSimplifiedDrawables.getBounds());
            return CollectionsKt.listOf(new SimplifiedDrawable((Drawable)colorDrawable, (Integer)null, false, 6, null));
         } else if (Build.VERSION.SDK_INT >= 21 && $this$getSimplifiedDrawables instanceof VectorDrawable) {
            // Bounds are saved and restored because toBitmap resets them to the intrinsic size.
            Rect originalBounds = $this$getSimplifiedDrawables.copyBounds();
            Bitmap bitmap = toBitmap((VectorDrawable)$this$getSimplifiedDrawables);
            $this$getSimplifiedDrawables.setBounds(originalBounds);
            if (bitmap != null) {
               Integer dominantColor = ColorExtractor.dominantColor$default(bitmap, null, 0, 0, 7, (Object)null);
               if (dominantColor != null) {
                  int color = dominantColor;
                  ColorDrawable colorDrawable = new ColorDrawable(color);
                  colorDrawable.setBounds($this$getSimplifiedDrawables.getBounds());
                  return CollectionsKt.listOf(new SimplifiedDrawable((Drawable)colorDrawable, (Integer)null, false, 6, null));
               }
            }

            return CollectionsKt.emptyList();
         } else if ($this$getSimplifiedDrawables instanceof LayerDrawable) {
            // Each layer is copied before recursing, so work on a layer never touches the drawable
            // that the layer list holds.
            final List collector = (List)(new ArrayList());
            LayerDrawable layeredDrawable = (LayerDrawable)$this$getSimplifiedDrawables;
            Iterator layerIndices = RangesKt.until(0, layeredDrawable.getNumberOfLayers()).iterator();

            // Keeps the first simplified drawable of every layer that can be cloned.
            while (layerIndices.hasNext()) {
               int layerIndex = ((IntIterator)layerIndices).nextInt();
               Drawable layer = layeredDrawable.getDrawable(layerIndex);
               Drawable clonedLayer = layer != null ? cloneDrawable(layer) : null;
               if (clonedLayer != null) {
                  // Only the first result per layer is kept, and layers that cannot be copied or
                  // simplify to nothing are skipped; three layers with one uncopyable layer give
                  // at most two entries.
                  SimplifiedDrawable simplified = (SimplifiedDrawable)CollectionsKt.firstOrNull(getSimplifiedDrawables$default(clonedLayer, false, 1, (Object)null));
                  if (simplified != null) {
                     if (Build.VERSION.SDK_INT >= 23) {
                        // On API 23 and higher the layer's gravity replaces any gravity the
                        // simplification set, such as a bitmap's.
                        simplified.setGravity(layeredDrawable.getLayerGravity(layerIndex));
                     }

                     collector.add(simplified);
                  }
               }
            }

            return (List)collector;
         } else {
            return CollectionsKt.emptyList();
         }
      } else {
         // Copying fails for drawables without a ConstantState, giving an empty list.
         Drawable cloned = cloneDrawable($this$getSimplifiedDrawables);
         return cloned != null ? (List)CollectionsKt.listOf(new SimplifiedDrawable(cloned, (Integer)null, false, 6, null)) : CollectionsKt.emptyList();
      }
   }

   // Uses false for copyRipple when bit 0 of mask is set.
   public static List getSimplifiedDrawables$default(Drawable drawable, boolean copyRipple, int mask, Object marker) {
      if ((mask & 1) != 0) {
         copyRipple = false;
      }

      return getSimplifiedDrawables(drawable, copyRipple);
   }

   public static final void tintCompat(Drawable $this$tintCompat, @ColorInt int color) {
      Intrinsics.checkNotNullParameter($this$tintCompat, "$this$tintCompat");
      // API 21 and higher tint in place; older versions apply the tint through the DrawableCompat
      // wrapper.
      if (Build.VERSION.SDK_INT >= 21) {
         $this$tintCompat.setTint(color);
      } else {
         Drawable wrapped = DrawableCompat.wrap($this$tintCompat);
         DrawableCompat.setTint(wrapped, color);
      }

   }

   public static final void applyViewAlpha(Drawable $this$applyViewAlpha, View view) {
      Intrinsics.checkNotNullParameter($this$applyViewAlpha, "$this$applyViewAlpha");
      Intrinsics.checkNotNullParameter(view, "view");
      if (Build.VERSION.SDK_INT >= 19) {
         float currentAlpha = $this$applyViewAlpha.getAlpha();
         // Scales the drawable's 0 to 255 alpha by the view's 0 to 1 alpha and truncates: 255
         // times 0.3 gives 76. Below API 19 nothing changes.
         $this$applyViewAlpha.setAlpha((int)(view.getAlpha() * (float)currentAlpha));
      }

   }
}
