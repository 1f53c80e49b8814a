/*
 * Offers Glide a loader for media-store video URIs that serves only thumbnail-sized requests,
 * fetching them through ThumbFetcher's video fetcher. The factory passes its context to each
 * loader, and the loader keeps only the application context. For other sizes, or when the
 * TARGET_FRAME option is not exactly -1, buildLoadData returns null, so this loader contributes
 * nothing to that request.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

    public final Context context ;

    public static class UriStreamFactory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context context;

        public UriStreamFactory(Context context) {
            this.context = context;
        }

          @NonNull
          @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {

              return new UriStreamLoader(context);
          }
    }

    public UriStreamLoader(Context context) {

        // Keeping the application context avoids holding an Activity for as long as the loader
        // lives.
        this.context = context.getApplicationContext() ;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                               @NonNull Options options) {

        final LoadData<InputStream> result;

        if (MediaStoreUtil.isThumbnailSize(width, height) && isUnsetTimeout(options)) {

            result = new LoadData<>(new ObjectKey(model), ThumbFetcher.buildVideoFetcher(context, model));

        } else {

            result = null;
        }
        return result;
    }

    @Override
    public boolean handles(@NonNull Uri model) {

        return MediaStoreUtil.isMediaStoreVideoUri(model) ;
    }

    /**
     * True only when the timeout option is exactly -1. An absent option reads as its default, -1.
     */
    public final boolean isUnsetTimeout(Options options) {

        Long timeoutMicros = options.get(VideoDecoder.TARGET_FRAME);

        // A null option value fails the test, so the thumbnail path needs an explicit -1; checking
        // null first keeps the unboxing comparison from throwing.
        return timeoutMicros != null && timeoutMicros == -1;
    }

}
