package unnamed;

import android.content.Context;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms a resource for the given target width and height.
 */
public interface ResourceTransformation<T> extends Key {
  /**
   * Returns the transformed resource. Implementations must also define equals and hashCode,
   * because a transformation is a Key.
   */
  Resource<T> transform(Context context, Resource<T> resource, int width, int height);

  @Override
  boolean equals(Object object);

  @Override
  int hashCode();
}
