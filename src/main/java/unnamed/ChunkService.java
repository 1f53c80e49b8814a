/*
 * Asynchronously opens one chunk file, chosen by session, pack, slice and chunk number.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

/** Opens the chunk files of pack slices. */
public interface ChunkService {
    Task<ParcelFileDescriptor> openChunkFile(int sessionId, String packName, String sliceId, int chunkNumber);
}
