/*
 * Bridges a remote callback to a task. onError reads the error code from the bundle and fails the
 * task with it, while onResult here only logs the item count.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Completes a task with the answer of a remote request: an error fails the task, a result is
 * logged here and turned into the task's result by subclasses.
 */
public class BaseLoaderCallback<T> implements RemoteMailServiceCallback {
    public final BundleLoader loader;
    public final Task2<T> task;

    public BaseLoaderCallback(BundleLoader loader, Task2<T> task) {
        this.loader = loader;
        this.task = task;
    }

    @Override
    public void onResult(List<Bundle> data) {
        BundleLoader.getLogger().logInfo("onResult", data.size());
    }

    @Override
    public void onError(Bundle error) {
        int code = error.getInt("error_code");
        BundleLoader.getLogger().logInfo("onError", code);
        // Bundle.getInt returns 0 for a missing key, so an error bundle without error_code reports
        // error 0.
        task.setException(new RuntimeException("Remote request failed with error " + code));
    }
}
