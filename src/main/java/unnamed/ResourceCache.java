package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Contract for a memory cache of resources keyed by Key, where put and remove may return a
 * resource or null, memory can be trimmed by level or cleared, and a listener is told of removed
 * resources.
 */
public interface ResourceCache {

  void setResourceRemovedListener(ResourceRemovedListener listener);

  @Nullable
  Resource<?> remove(Key key);

  @Nullable
  Resource<?> put(Key key, Resource<?> resource);

  void trimMemory(int level);

  void clearMemory();

  interface ResourceRemovedListener {
    void onResourceRemoved(@NonNull Resource<?> removed);
  }
}
