/*
 * Callback for a Subscriber task that ends, either completed with its TaskData or failed with a
 * Key.
 */
package unnamed;

import com.bumptech.glide.load.Key;

public interface TaskStateListener {
    void onTaskCompleted(Subscriber<?> task, Key assetPackName, TaskData<?> state);

    void onTaskFailed(Subscriber<?> task, Key state);
}
