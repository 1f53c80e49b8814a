package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Implementations are also CacheKey values alongside transform.
 */
public interface ImageTransformation<T> extends CacheKey {

    @NonNull
    TransformableResource<T> transform(@NonNull Context context, @NonNull TransformableResource<T> resource, int outWidth, int outHeight);
}
