/*
 * Serves asset-pack chunk files from a folder on the device. Each request becomes a file path that
 * is opened read-only on the executor, and the caller gets a task at once that completes later.
 */
package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

/**
 * The asset-pack service for local testing: chunk files are read from the local testing folder,
 * as packName/sliceId/chunkNumber.
 */
public final class LocalTestingService implements ConfigService {
    public final String packageName;
    public final Context context;
    public final Executor executor;

    public LocalTestingService(String packageName, ServiceHolder serviceHolder, ClockHolder clock,
                               Context context, SettingsStore settingsStore, Executor executor) {
        this.packageName = packageName;
        this.context = context;
        this.executor = executor;
    }

    @Override
    public Task<ParcelFileDescriptor> openChunkFile(int sessionId, String packName, String sliceId, int chunkNumber) {
        // The task is returned before the file is opened, so callers must wait on it for a result.
        Task2<ParcelFileDescriptor> task = new Task2<>();
        executor.execute(() -> {
            File dir = AppModule.appOverride(context);
            // E.g. pack "p", slice "s" and chunk 3 open p/s/3 under the folder.
            File chunk = new File(new File(new File(dir, packName), sliceId), String.valueOf(chunkNumber));
            try {
                task.setResult(ParcelFileDescriptor.open(chunk, ParcelFileDescriptor.MODE_READ_ONLY));
            } catch (FileNotFoundException e) {
                // A missing chunk fails the task instead of throwing on the executor's thread.
                task.setException(e);
            }
        });
        return task;
    }
}
