/*
 * An immutable holder of the produced resource; null is stored as given.
 */
package unnamed;

/** The resource that a finished {@link Subscriber} job produced. */
public final class TaskData<Z> {
    public final Z resource;

    public TaskData(Z resource) {
        this.resource = resource;
    }
}
