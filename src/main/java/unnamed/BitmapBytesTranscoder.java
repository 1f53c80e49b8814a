/*
 * Turns a bitmap resource into a byte-array resource by compressing it with a format and quality
 * fixed at construction; the no-argument constructor picks JPEG at quality 100. transcode reads
 * the bitmap, compresses it into an in-memory stream, recycles the source resource and wraps the
 * bytes in a new resource.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into byte arrays using the
 * {@link
 * Bitmap#compress(android.graphics.Bitmap.CompressFormat, int, java.io.OutputStream)} method.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  public BitmapBytesTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapBytesTranscoder(Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Override
  public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
    Bitmap bitmap = toTranscode.get();
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    bitmap.compress(format, quality, os);
    // The compressed bytes already sit in os, so the source bitmap resource can be recycled before
    // they are returned.
    toTranscode.recycle();
    return new ByteArrayResource(os.toByteArray());
  }
}
