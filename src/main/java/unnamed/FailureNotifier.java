package unnamed;

/**
 * Runnable that, while holding the owner's lock, passes the task's exception to the owner's
 * listener, doing nothing when no listener is set.
 */
public final class FailureNotifier implements Runnable {

  public final TaskOwner owner;
  public final Task2 task;

  public FailureNotifier(TaskOwner taskOwner, Task2 task2) {
    this.owner = taskOwner;
    this.task = task2;
  }

  @Override
  public final void run() {
    synchronized (TaskOwner.getLock(this.owner)) {
      if (TaskOwner.getListener(owner) != null) {
        TaskOwner.getListener(owner).onFailure(task.getException());
      }
    }
  }
}
