package unnamed;

import android.content.Context;

/**
 * Transforms a resource for the given target width and height.
 */
public interface ResourceTransformation<T> extends Key {
  /**
   * Returns the transformed resource. Implementations must also define equals and hashCode,
   * because a transformation is a Key.
   */
  Resource2<T> transform(Context context, Resource2<T> resource, int width, int height);

  @Override
  boolean equals(Object object);

  @Override
  int hashCode();
}
