/*
 * Decodes data into a transcoded resource by trying each decode path in order until one returns a
 * result. load borrows an error list from a pool, passes it to loadWithExceptionList and returns
 * it to the pool in finally, so the list must not be kept after the call. Each GlideException
 * thrown by a path is collected, and if no path succeeds the collected errors go into a new
 * GlideException whose message names the data, resource and transcode classes.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * Tries a series of {@link DecodePath DecodePaths} in order and returns the first resource that
 * one of them produces.
 *
 * @param <Transcode>  The type of resource that will be returned after the load.
 */
public class LoadPath<Data, ResourceType, Transcode> {
  public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
  public final Pools.Pool<List<Throwable>> listPool;
  /**
   * Built once in the constructor, e.g. "Failed LoadPath{InputStream->Bitmap->Drawable}", so
   * failures reuse the same string.
   */
  public final String failureMessage;

  public LoadPath(Class<Data> dataClass, Class<ResourceType> resourceClass,
                  Class<Transcode> transcodeClass,
                  List<DecodePath<Data, ResourceType, Transcode>> decodePaths,
                  Pools.Pool<List<Throwable>> listPool) {
    this.listPool = listPool;
    // With no paths the loop would never run and every load would fail with no causes, so an empty
    // list is rejected here.
    Preconditions.checkNotEmpty(decodePaths);
    this.decodePaths = decodePaths;
    failureMessage =
        "Failed LoadPath{" + dataClass.getSimpleName() + "->" + resourceClass.getSimpleName() + "->"
            + transcodeClass.getSimpleName() + "}";
  }

  public Resource<Transcode> load(unnamed.Resource<Data> rewinder, @NonNull Options options,
                                  int width, int height, DecodeCallback<ResourceType> decodeCallback)
      throws GlideException {
    List<Throwable> throwables = listPool.acquire();
    // Fails fast if the pool hands back null, instead of failing later when an exception is added.
    Preconditions.checkNotNull(throwables);
    try {
      return loadWithExceptionList(rewinder, options, width, height, decodeCallback, throwables);
    } finally {
      listPool.release(throwables);
    }
  }

  public final Resource<Transcode> loadWithExceptionList(unnamed.Resource<Data> rewinder,
                                                    @NonNull Options options,
                                                    int width, int height,
                                                    DecodeCallback<ResourceType> decodeCallback, List<Throwable> exceptions)
      throws GlideException {
    Resource<Transcode> result = null;
    // Example: with three paths where the first throws and the second returns null, the third is
    // still tried, and the first exception stays in the list for the failure report.
    for (int i = 0, size = decodePaths.size(); i < size; i++) {
      DecodePath<Data, ResourceType, Transcode> path = decodePaths.get(i);
      try {
        result = path.decode(rewinder, width, height, options, decodeCallback);
      } catch (GlideException e) {
        exceptions.add(e);
      }
      // A path that returns null without throwing counts as a miss but adds nothing to the
      // exception list.
      if (result != null) {
        break;
      }
    }

    if (result == null) {
      // The list is copied because load gives the pooled list back for reuse as soon as this
      // method returns.
      throw new GlideException(failureMessage, new ArrayList<>(exceptions));
    }

    return result;
  }

  @Override
  public String toString() {
    return "LoadPath{"
        + "decodePaths=" + Arrays.toString(decodePaths.toArray())
        + '}';
  }
}
