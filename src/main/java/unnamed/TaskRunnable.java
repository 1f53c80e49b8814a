/*
 * Runnable base that runs execute() and sends any thrown Exception to an optional Task2 callback
 * through setException; without a callback the exception is dropped.
 */
package unnamed;

import androidx.annotation.Nullable;

public abstract class TaskRunnable implements Runnable {
    @Nullable
    public final Task2<?> callback;

    public TaskRunnable() {
        callback = null;
    }

    public TaskRunnable(@Nullable Task2<?> callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only Exception is caught, so Errors still propagate out of run().
        try {
            execute();
        } catch (Exception e) {
            notifyError(e);
        }
    }

    public final void notifyError(Exception e) {
        if(callback != null){
            callback.setException(e);
        }
    }

    public abstract void execute();

    @Nullable
    public final Task2<?> getCallback() {
        return callback;
    }
}
