/*
 * Opens one chunk of an asset pack slice as an InputStream. It asks the service in a ServiceHolder
 * for a ParcelFileDescriptor and blocks on the returned task. A missing descriptor, a failed task
 * or an interruption is rethrown as bk carrying the session id.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.play.core.assetpacks.bk;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class ChunkStreamOpener {

  public final ServiceHolder<ChunkService> service;

  public ChunkStreamOpener(ServiceHolder<ChunkService> service) {
    this.service = service;
  }

  public final InputStream openChunkStream(
      int sessionId, String packName, String sliceId, int chunkNumber) {
    // The service call returns at once; the blocking happens in TaskAwaiter.await.
    Task<ParcelFileDescriptor> task = this.service.get().openChunkFile(sessionId, packName, sliceId, chunkNumber);
    try {
      ParcelFileDescriptor parcelFileDescriptor = TaskAwaiter.await(task);
      // Both an absent descriptor and one without a file descriptor are treated as corrupt.
      if (parcelFileDescriptor == null || parcelFileDescriptor.getFileDescriptor() == null) {
        throw new bk(
            String.format(
                "Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s",
                Integer.valueOf(sessionId), packName, sliceId, Integer.valueOf(chunkNumber)),
            sessionId);
      }
      // The stream takes over the descriptor, so closing the stream also closes the descriptor.
      return new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
    } catch (ExecutionException e) {
      throw new bk(
          String.format(
              "Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s",
              Integer.valueOf(sessionId), packName, sliceId, Integer.valueOf(chunkNumber)),
          e,
          sessionId);
    } catch (InterruptedException e) {
      throw new bk(
          "Extractor was interrupted while waiting for chunk file.",
          e,
          sessionId);
    }
  }
}
