/*
 * Hands failed tasks to a FailureNotifier, calling its run() directly rather than through an
 * executor.
 */
package unnamed;

/** Tells a task's owner of its outcome. */
public final class TaskDispatcher {
    private TaskDispatcher() {
    }

    /** A failed task goes to the owner's failure listener; a successful one needs no word. */
    public static void dispatch(TaskOwner owner, TaskArgument argument) {
        // Unfinished tasks are skipped as well.
        if (argument.task.isComplete() && !argument.task.g()) {
            new FailureNotifier(owner, argument.task).run();
        }
    }
}
