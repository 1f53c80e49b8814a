/*
 * Implementors answer isSessionScoped; the type R names the resource being awaited.
 */
package unnamed;

/** A job that waits for one resource; it may be kept for the session only. */
public interface Subscriber<R> {
    boolean isSessionScoped();
}
