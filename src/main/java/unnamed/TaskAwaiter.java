/*
 * Waits on a one-count latch that a completion listener releases, then returns the result or
 * throws an ExecutionException wrapping getException().
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** Blocks the calling thread until a {@link Task} completes. */
public final class TaskAwaiter {
    private TaskAwaiter() {
    }

    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        // Skips the latch when the task is already complete; otherwise it relies on
        // addOnCompleteListener calling back even if completion lands just before it.
        if (!task.isComplete()) {
            CountDownLatch latch = new CountDownLatch(1);
            task.addOnCompleteListener(t -> latch.countDown());
            latch.await();
        }
        if (task.g()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
