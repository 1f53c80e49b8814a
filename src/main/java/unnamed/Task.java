/*
 * An abstract contract only: subclasses decide how completion happens, and g() tells success from
 * failure once isComplete() is true.
 */
package unnamed;

/**
 * The result of an asynchronous operation: listeners hear of its completion, and g() tells
 * whether it succeeded.
 */
public abstract class Task<ResultT> {
    public abstract Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener);

    public abstract boolean isComplete();

    /** Whether the task completed with a result. */
    public abstract boolean g();

    public abstract ResultT getResult();

    public abstract Exception getException();
}
