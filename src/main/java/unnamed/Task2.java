/*
 * One lock guards the completion flag, result, exception and pending list. complete moves the
 * pending listeners out under the lock and calls them after releasing it, so each listener runs
 * exactly once and may call back into the task.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A task completed from outside with setResult or setException; listeners added before completion
 * run when it completes, later ones at once.
 */
public class Task2<ResultT> extends Task<ResultT> {
    private final Object lock = new Object();
    private final List<OnCompleteListener<ResultT>> listeners = new ArrayList<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    @Override
    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        synchronized (lock) {
            // The check and the add happen under one lock, so a listener cannot arrive after the
            // list has been copied and be missed.
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Called outside the lock, on the adding thread, because a completed task has nothing left
        // to wait for.
        listener.onComplete(this);
        return this;
    }

    public void setResult(ResultT value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    private void complete(ResultT value, Exception e) {
        List<OnCompleteListener<ResultT>> toCall;
        synchronized (lock) {
            if (complete) {
                // A second setResult or setException throws, so only the first outcome sticks.
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<ResultT> listener : toCall) {
            listener.onComplete(this);
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean g() {
        synchronized (lock) {
            // So setException(null) counts as success with a null result.
            return complete && exception == null;
        }
    }

    @Override
    public ResultT getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failed task's exception comes back wrapped in a RuntimeException; check g() or
                // getException() first.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }
}
