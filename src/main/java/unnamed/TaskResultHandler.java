/*
 * The caller gets back the Pair it started with alongside the finished Task, both as raw types.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.tasks.Task;

/** Receives a finished task together with the pair it was started for. */
public interface TaskResultHandler {
    void handleResult(Pair pair, Task task);
}
