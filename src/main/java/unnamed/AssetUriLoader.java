/*
 * Glide model loader for URIs that point into the app's asset folder. handles() accepts only a
 * "file" URI whose first path segment is "android_asset". buildLoadData() then cuts off the fixed
 * prefix and asks an AssetFetcherFactory for a fetcher over the remaining asset path. Each of the
 * two nested factories builds a loader that uses the factory itself as its fetcher factory: one
 * yields ParcelFileDescriptor fetchers and the other InputStream fetchers, both reading through
 * the same AssetManager.
 */
package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * 加载从Asset目录下的文件
 **/
public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {

  // "file:///android_asset/".length()
  public static final int ASSET_PREFIX_LENGTH = 22;

  public final AssetManager assetManager;
  public final AssetFetcherFactory<Data> factory;

  /**
   * Keeping fetcher creation behind this interface lets one loader class serve any data type; the
   * loader passes its own AssetManager and the prefix-stripped path.
   */
  public interface AssetFetcherFactory<Data> {
    DataFetcher<Data> createFetcher(AssetManager assetManager, String assetPath);
  }

  public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
    this.assetManager = assetManager;
    this.factory = factory;
  }

  @Override
  public LoadData<Data> buildLoadData(
      Uri model,
      int width,
      int height,
      Options options
  ) {
    return new LoadData<>(new ObjectKey(model),
        factory.createFetcher(assetManager, model.toString().substring(ASSET_PREFIX_LENGTH)));
  }

  @Override
  public boolean handles(Uri model) {
    return "file".equals(model.getScheme())
        && !model.getPathSegments().isEmpty()
        && "android_asset".equals(model.getPathSegments().get(0));
  }

  public static class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
      AssetFetcherFactory<ParcelFileDescriptor> {

    public final AssetManager assetManager;

    public AssetFileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // Passing this makes the factory the loader's fetcher factory, so build() and
      // createFetcher() share one AssetManager.
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> createFetcher(AssetManager assetManager,
        String assetPath) {
      return new AssetFileDescriptorLoader(assetManager, assetPath);
    }
  }

  public static class AssetStreamFactory
      implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {

    public final AssetManager assetManager;

    public AssetStreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Same wiring as the descriptor factory, but the fetchers it hands out deliver an
      // InputStream opened from the asset path.
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public DataFetcher<InputStream> createFetcher(AssetManager assetManager, String assetPath) {
      return new StreamAssetPathFetcher(assetManager, assetPath);
    }
  }
}
