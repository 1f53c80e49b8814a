/*
 * The result arrives as a plain Object, so receivers must cast it themselves.
 */
package unnamed;

/** Receives the result of a successful operation. */
public interface SuccessCallback {
    void onSuccess(Object result);
}
