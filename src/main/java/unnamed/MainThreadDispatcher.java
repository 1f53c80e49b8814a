/*
 * Holds the bitmap pool passed at construction in a public final field; no other constructor
 * argument is kept.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import com.bumptech.glide.load.DecodeFormat;

public final class MainThreadDispatcher {
    public final BitmapPool bitmapPool;

    public MainThreadDispatcher(
            final ResourceCache resourceCache,
            final BitmapPool bitmapPool,
            final DecodeFormat appSettings
    ) {
        // The main-thread handler is created but not kept
        new Handler(Looper.getMainLooper());
        this.bitmapPool = bitmapPool;
    }
}
