package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.util.Preconditions;

/**
 * A resource wrapping a {@link BitmapDrawable}, where the {@link BitmapDrawable} wraps a {@link
 * Bitmap}.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {

  public final Resources resources;
  public final Resource<Bitmap> bitmapResource;

  /**
   * Returns a resource wrapping the given {@link Bitmap} resource, or null if there is none.
   *
   * @param resources The {@link Resources} used to create the drawable.
   * @param bitmapResource The Resource containing the {@link Bitmap} wrapped by the {@link
   *     android.graphics.drawable.BitmapDrawable} object returned by this Resource.
   */
  @Nullable
  public static Resource<BitmapDrawable> create(
      @NonNull Resources resources, @Nullable Resource<Bitmap> bitmapResource) {
    // A null bitmap resource gives a null result instead of an exception.
    if (bitmapResource == null) {
      return null;
    }

    return new BitmapDrawableResource(resources, bitmapResource);
  }

  public BitmapDrawableResource(Resources resources, Resource<Bitmap> bitmapResource) {
    Preconditions.checkNotNull(resources);
    this.resources = resources;
    Preconditions.checkNotNull(bitmapResource);
    this.bitmapResource = bitmapResource;
  }

  /**
   * Returns the size of the wrapped {@link Bitmap} resource.
   */
  @Override
  public int getSize() {
    // Reports the bitmap's size; the drawable wrapper adds nothing to it.
    return bitmapResource.getSize();
  }

  @Override
  public void initialize() {
    // Forwards only when the wrapped resource supports initialization; otherwise this does
    // nothing.
    if (bitmapResource instanceof Initializable) {
      ((Initializable) bitmapResource).initialize();
    }
  }

  /**
   * Returns {@link BitmapDrawable}.
   */
  @Override
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  /**
   * Returns a {@link BitmapDrawable} wrapping the {@link Bitmap} wrapped by the child resource.
   */
  @Override
  public BitmapDrawable get() {
    // Builds a new drawable on every call; all of them share the one bitmap, so recycling it
    // affects every drawable handed out.
    return new BitmapDrawable(resources, bitmapResource.get());
  }

  /**
   * Recycles the wrapped Resource wrapping the {@link Bitmap}.
   */
  @Override
  public void recycle() {
    bitmapResource.recycle();
  }
}
