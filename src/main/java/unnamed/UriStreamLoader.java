package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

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

        // Keeps only the application context, so the loader never holds on to an Activity.
        this.context = context.getApplicationContext() ;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                               @NonNull DecodeOptions options) {

        final LoadData<InputStream> result;

        // Null means this loader declines the request.
        if (UriUtil.isSupportedSize(width, height) && isUnsetTimeout(options)) {

            result = new LoadData<>(new UriObjectKey(model), UriInputStreams.open(context, model));

        } else {

            result = null;
        }
        return result;
    }

    @Override
    public boolean handles(@NonNull Uri model) {

        return UriUtil.isLocalUri(model) ;
    }

    /**
     * True only when the timeout option is set to exactly -1. An absent option counts as set, so
     * buildLoadData returns null.
     */
    public final boolean isUnsetTimeout(DecodeOptions options) {

        Long timeoutMicros = options.get(VideoDecoder.TIMEOUT);

        return timeoutMicros != null && timeoutMicros == -1;
    }

}
