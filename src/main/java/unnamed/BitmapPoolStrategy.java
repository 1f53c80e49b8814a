package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Strategy for keeping and reusing bitmaps in a pool.
 */
public interface BitmapPoolStrategy {

    /**
     * Insert a bitmap into the pool
     */
    void put(Bitmap bitmap);

    /**
     * Get bitmap from pool
     *
     * @param width  inputImage width
     * @param height inputImage height
     * @return reusable bitmap
     */
    @Nullable
    Bitmap get(int width, int height, Bitmap.Config config);

    /**
     * Get size of given bitmap
     *
     * @param bitmap inputImage bitmap
     * @return size of bitmap
     */
    int getSize(Bitmap bitmap);


    /**
     * Removes the last bitmap from the pool
     *
     * @return bitmap
     */
    @Nullable
    Bitmap removeLast();

    /**
     * Returns a String describing the given bitmap.
     */
    String logBitmap(Bitmap bitmap);

    /**
     * Takes the same arguments as get, so a key can be built for a lookup before any bitmap
     * exists.
     */
    String getKey(int width, int height, Bitmap.Config config);

}
