/*
 * Base for bitmap transformations. The final transform checks the requested size, replaces
 * Integer.MIN_VALUE with the source bitmap's own width or height, takes the bitmap pool from
 * ImageLoader for the context, and calls the abstract pool-based transform that subclasses supply.
 * If the subclass returns the same bitmap, the original resource is returned. Otherwise the new
 * bitmap is wrapped in a pool-backed resource. The deprecated constructors ignore their arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class SizedBitmapTransformation implements ResourceTransformation<Bitmap> {
    public SizedBitmapTransformation() {
    }

    @Deprecated
    public SizedBitmapTransformation(Context context) {
    }

    @Deprecated
    public SizedBitmapTransformation(BitmapPool bitmapPool) {
    }

    @Override
    public final Resource<Bitmap> transform(
            Context context, Resource<Bitmap> toTransform, int outWidth, int outHeight) {
        // As the message states, a size of zero or less other than Target.SIZE_ORIGINAL is
        // rejected, so 0 x 100 throws before any bitmap is read.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException(
                    "Cannot apply transformation on width: "
                            + outWidth
                            + " or height: "
                            + outHeight
                            + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = ImageLoader.get(context).getBitmapPool();
        Bitmap toTransformBitmap = toTransform.get();

        // Integer.MIN_VALUE asks for the size of the source bitmap
        if (outWidth == Integer.MIN_VALUE) {
            outWidth = toTransformBitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            outHeight = toTransformBitmap.getHeight();
        }

        Bitmap transformed = transform(bitmapPool, toTransformBitmap, outWidth, outHeight);

        final Resource<Bitmap> result;
        // Handing back the input resource when the bitmap is unchanged keeps the same bitmap from
        // being wrapped in a second resource.
        if (toTransformBitmap.equals(transformed)) {
            result = toTransform;
        } else {
            // The new bitmap is wrapped in a resource tied to the same pool the subclass drew
            // from.
            result = BitmapResource.obtain(transformed, bitmapPool);
        }
        return result;
    }

    /**
     * Transforms the given bitmap to the requested size.
     *
     * @param pool          The {@link BitmapPool} of the image loader.
     * @param toTransform   The {@link android.graphics.Bitmap} to transform.
     * @param outWidth      The requested width.
     * @param outHeight     The requested height.
     */
    public abstract Bitmap transform(
            @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);
}
