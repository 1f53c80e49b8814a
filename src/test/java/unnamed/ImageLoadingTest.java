/*
 * Tests the custom Glide loading pieces under Robolectric. A string model is resolved through the
 * registry to the asset loader, and a multi-loader falls through its loaders and fetchers. A real
 * PNG is loaded into an ImageView, and a bitmap is transcoded to bytes. Received stores whatever a
 * fetcher delivers, so a synchronous fetcher's outcome can be checked right after loadData
 * returns.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.pool.FactoryPools;
import com.melremex.admenotapp.LoggedInServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Records what a fetcher hands back. */
  static final class Received<T> implements DataFetcher.DataCallback<T> {
    /**
     * Both fields stay null until the matching callback fires; a failed load leaves data null.
     */
    T data;
    Exception failure;

    @Override public void onDataReady(T data) { this.data = data; }

    @Override public void onLoadFailed(Exception e) { failure = e; }
  }

  @Test
  public void stringModelOfAnAssetGoesThroughTheUriLoaderToAnAssetFetcher() {
    // The String entry hands the parsed Uri on to the Uri entry, so both must be registered for
    // the string model to reach the asset fetcher.
    Registry registry = new Registry()
        .append(Uri.class, InputStream.class, new AssetUriLoader.AssetStreamFactory(context.getAssets()))
        .append(String.class, InputStream.class, new StringUriLoader.StreamFactory());
    String model = "file:///android_asset/images/logo.png";

    @SuppressWarnings("unchecked")
    ModelLoader<String, InputStream> loader =
        (ModelLoader<String, InputStream>) registry.getModelLoaders(model).get(0);
    // getModelLoaders returns only loaders that handle the model, and the first is the string
    // loader built from the registered factory.
    ModelLoader.LoadData<InputStream> loadData = loader.buildLoadData(model, 64, 64, new Options());

    assertTrue(loadData.fetcher instanceof StreamAssetPathFetcher);
    assertEquals(new ObjectKey(Uri.parse(model)), loadData.sourceKey);
    AssetUriLoader<InputStream> assetLoader = new AssetUriLoader<>(context.getAssets(), null);
    // A bare root, an android_asset folder that is not the first path segment, and a content URI
    // are all refused.
    assertFalse(assetLoader.handles(Uri.parse("file:///")));
    assertFalse(assetLoader.handles(Uri.parse("file:///sdcard/android_asset/logo.png")));
    assertFalse(assetLoader.handles(Uri.parse("content://media/android_asset/logo.png")));
  }

  @Test
  public void multiFetcherFallsBackToTheNextLoaderAndReportsEveryFailure() throws IOException {
    byte[] bytes = {1, 2, 3};
    ModelLoader<byte[], InputStream> yieldsNothing = new ByteArrayLoader<>(
        new ByteArrayLoader.ByteArrayDecoder<InputStream>() {
          // Returning null makes this loader yield nothing, so the multi-fetcher must move on to
          // the next one.
          @Override public InputStream decode(byte[] model) { return null; }

          @Override public Class<InputStream> getDataClass() { return InputStream.class; }
        });
    ModelLoader<byte[], InputStream> streams = new ByteArrayLoader.ByteArrayStreamFactory().build(null);
    // Loaders are tried in list order; the pool supplies the list that gathers failures.
    MultiModelLoader<byte[], InputStream> multi = new MultiModelLoader<>(
        Arrays.asList(yieldsNothing, streams), FactoryPools.<Throwable>threadSafeList());

    Received<InputStream> stream = new Received<>();
    // Both fetchers here run synchronously, so stream.data is already set when it is read below.
    multi.buildLoadData(bytes, 10, 10, new Options()).fetcher.loadData(Priority.NORMAL, stream);
    ByteArrayOutputStream read = new ByteArrayOutputStream();
    // Reads one byte at a time until -1; the result must equal the model because the stream
    // factory wraps the array itself.
    for (int b; (b = stream.data.read()) != -1; ) {
      read.write(b);
    }
    assertArrayEquals(bytes, read.toByteArray());

    // Both media store lookups find no row, so each fails and the causes are collected.
    List<DataFetcher<File>> fetchers = new ArrayList<>();
    fetchers.add(new UriFileModelLoader.UriFileFetcher(context, Uri.parse("content://media/external/images/media/1")));
    fetchers.add(new UriFileModelLoader.UriFileFetcher(context, Uri.parse("content://media/external/images/media/2")));
    Received<File> file = new Received<>();
    // With every fetcher failing, the callback gets one GlideException instead of the first cause
    // alone.
    new MultiModelLoader.MultiFetcher<>(fetchers, FactoryPools.<Throwable>threadSafeList())
        .loadData(Priority.NORMAL, file);
    assertTrue(file.failure instanceof GlideException);
    // One root cause per fetcher: two URIs give two causes.
    assertEquals(2, ((GlideException) file.failure).getRootCauses().size());
  }

  @Test
  public void aPictureLoadedIntoAViewIsDecodedByGlide() throws Exception {
    File picture = new File(context.getCacheDir(), "logo.png");
    // Writes a 24 by 16 solid blue PNG into the cache directory so there is a file URI to load.
    try (FileOutputStream out = new FileOutputStream(picture)) {
      Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
      bitmap.eraseColor(Color.BLUE);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ImageView view = new ImageView(context);
    ImageLoader.load(context, Uri.fromFile(picture).toString(), android.R.drawable.ic_delete, view, 24, 16);

    // Glide decodes off the main thread, so the drawable is polled until it is set.
    LoggedInServer.await(() -> view.getDrawable() != null);
    Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
    assertEquals(24, shown.getWidth());
    assertEquals(16, shown.getHeight());
  }

  @Test
  public void bitmapIsTranscodedToBytesAndTheSourceRecycled() {
    Bitmap bitmap = Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888);
    // The source is wrapped in a BitmapResource with a pool adapter; the transcoder compresses it
    // to PNG bytes.
    Resource<byte[]> bytes = new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100)
        .transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter()), new Options());

    Bitmap decoded = BitmapFactory.decodeByteArray(bytes.get(), 0, bytes.getSize());
    assertEquals(12, decoded.getWidth());
    assertEquals(7, decoded.getHeight());
    // The bytes decode to the 12 by 7 source, and the source bitmap has been recycled once
    // transcoding returned.
    assertTrue(bitmap.isRecycled());
  }
}
