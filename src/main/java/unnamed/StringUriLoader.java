package unnamed;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * A wrapper class that translates a String to a Uri, checks if the String is a file path and if
 * so uses {@link android.net.Uri#fromFile(java.io.File)}, and then delegates all calls to an
 * wrapped Uri loader.
 *
 * @param <Data> The type of data that will be loaded once the Uri is translated.
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {

  public final ModelLoader<Uri, Data> uriLoader;

  public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
    this.uriLoader = uriLoader;
  }

  /**
   * Turns a string into a Uri. Null or empty gives null, which buildLoadData passes on as "no
   * load".
   */
  @Nullable
  public static Uri parseUri(String model) {
    if (TextUtils.isEmpty(model)) {
      return null;
    }

    Uri fuzzyUri;

    fuzzyUri =
        model.startsWith("/") ? toFileUri(model) : Uri.parse(model);

    String scheme = fuzzyUri.getScheme();
    // A string without a scheme, such as "images/a.png", is also read as a file path.
    if (scheme == null) {
      fuzzyUri = toFileUri(model);
    }

    return fuzzyUri;
  }

  public static Uri toFileUri(String path) {
    return Uri.fromFile(new File(path));
  }

  @Override
  public LoadData<Data> buildLoadData(String model, int width, int height, Options options) {
    Uri uri = parseUri(model);
    if (uri == null) {
      return null;
    }
    return uriLoader.buildLoadData(uri, width, height, options);
  }

  @Override
  public boolean handles(String model) {
    // Accepts every string; an unusable one only fails later, when the Uri loader runs.
    return true;
  }

  /**
   * Loads {@link java.io.InputStream}s from Strings.
   */
  public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {
    @Override
    public ModelLoader<String, InputStream> build(
        MultiModelLoaderFactory multiFactory) {
      // Each factory wraps whatever Uri loader the registry yields for that data type.
      return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
    }
  }

  /**
   * Loads {@link ParcelFileDescriptor}s from Strings.
   */
  public static class FileDescriptorFactory
      implements ModelLoaderFactory<String, ParcelFileDescriptor> {
    @Override
    public ModelLoader<String, ParcelFileDescriptor> build(
        MultiModelLoaderFactory multiFactory) {
      return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
    }
  }
}
