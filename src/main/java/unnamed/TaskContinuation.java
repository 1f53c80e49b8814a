/*
 * Continuation that hands the stored pair and the finished task to the owner's handleResult, then
 * returns the same task as its result.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class TaskContinuation implements Continuation {

  public final TaskResultHandler owner;
  public final Pair pair;

  public TaskContinuation(TaskResultHandler dataSourceImpl, Pair pair) {
    this.owner = dataSourceImpl;
    this.pair = pair;
  }

  @Override
  public Object then(Task task) throws Exception {
    owner.handleResult(pair, task);
    return task;
  }
}
