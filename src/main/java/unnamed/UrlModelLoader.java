package unnamed;

import java.io.InputStream;
import java.net.URL;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A general {@link ModelLoader} for loading data for {@link URL}s. Wraps the {@link URL} in a
 * {@link UrlModel} and delegates to a {@link ModelLoader} that produces an {@link InputStream}
 * from it in {@link #buildLoadData(URL, int, int, DecodeOptions)}
 */
public class UrlModelLoader implements ModelLoader<URL, InputStream> {
  public final ModelLoader<GlideUrl, InputStream> delegate;

  public UrlModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
    this.delegate = urlLoader;
  }

  @Override
  public LoadData<InputStream> buildLoadData(URL url, int width, int height,
      Options options) {
    // Each call wraps the URL in a new UrlModel before delegating.
    return delegate.buildLoadData(new GlideUrl(url), width, height, options);
  }

  /**
   * Accepts every URL; the delegate decides what can actually load.
   */
  @Override
  public boolean handles(URL url) {
    return true;
  }

  /**
   * Factory for loading {@link InputStream}s from {@link URL}s.
   */
  public static class UrlModelLoaderFactory implements
      ModelLoaderFactory<URL, InputStream> {
    @Override
    public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The delegate comes from multiFactory for UrlModel to InputStream when build runs.
      return new UrlModelLoader(
          multiFactory.build(GlideUrl.class, InputStream.class));
    }
  }
}
