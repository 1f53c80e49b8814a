/*
 * Both fields are private and final, and the static getters are the only way to reach them, so all
 * code that synchronizes on getLock shares one monitor per owner.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/** Holds a task's failure listener, guarded by its own lock. */
public final class TaskOwner {
    private final Object lock = new Object();
    private final OnFailureListener listener;

    public TaskOwner(OnFailureListener listener) {
        this.listener = listener;
    }

    public static Object getLock(TaskOwner owner) {
        return owner.lock;
    }

    public static OnFailureListener getListener(TaskOwner owner) {
        return owner.listener;
    }
}
