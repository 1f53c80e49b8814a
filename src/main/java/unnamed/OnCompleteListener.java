/*
 * Receives the finished Task itself, whatever its outcome, so the listener inspects it.
 */
package unnamed;

/** Called once a {@link Task} has completed, successfully or not. */
public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
