/*
 * Lets Glide turn MediaStore Uris into local Files. The loader accepts only Uris that
 * MediaStoreUtil recognises as MediaStore Uris, and for each it builds LoadData keyed on the Uri.
 * Its fetcher asks the content resolver for the DATA column of the first row and reports a File
 * for that path. The factory only creates loaders bound to its Context.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * A {@link ModelLoader} to convert media store {@link android.net.Uri}s into {@link java.io.File}s.
 */
public final class UriFileModelLoader implements ModelLoader<Uri, File> {
  public final Context context;

  public UriFileModelLoader(Context context) {
    this.context = context;
  }

  @Override
  public LoadData<File> buildLoadData(Uri uri, int width, int height, Options options) {
    // Because the key is the Uri alone, width, height and options play no part in this source key.
    return new LoadData<>(new ObjectKey(uri), new UriFileFetcher(context, uri));
  }

  @Override
  public boolean handles(Uri uri) {
    return MediaStoreUtil.isMediaStoreUri(uri);
  }

  public static class UriFileFetcher implements DataFetcher<File> {
    public static final String[] PROJECTION = new String[] {MediaStore.MediaColumns.DATA};

    public final Context context;
    public final Uri uri;

    public UriFileFetcher(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super File> callback) {
      String path = null;
      // The query runs on the calling thread. A null cursor leaves path null, which is reported
      // below as a failure.
      Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null, null);
      if (cursor != null) {
        try {
          if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            path = cursor.getString(columnIndex);
          }
        } finally {
          // Closed in finally, so the cursor is released even when getColumnIndexOrThrow throws
          // for a missing DATA column.
          cursor.close();
        }
      }

      // A missing row, a null DATA value or an empty string all end here as FileNotFoundException.
      // No check is made that the file exists.
      if (TextUtils.isEmpty(path)) {
        callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + uri));
      } else {
        callback.onDataReady(new File(path));
      }
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<File> getDataClass() {
      return File.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  /**
   * Factory for loading {@link File}s from {@link android.net.Uri}s.
   */
  public static final class UriFileLoaderFactory implements ModelLoaderFactory<Uri, File> {
    public final Context context;

    public UriFileLoaderFactory(Context context) {
      this.context = context;
    }

    @Override
    public ModelLoader<Uri, File> build(MultiModelLoaderFactory multiFactory) {
      return new UriFileModelLoader(context);
    }
  }

 }
