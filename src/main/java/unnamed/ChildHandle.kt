package unnamed

/**
 * A handle to a [Job] child. A parent job can cancel its children via this handle.
 */
public interface ChildHandle : Job {
    /**
     * Notifies this child that its parent was cancelled.
     */
    public fun parentCancelled(parent: CancellableJob)
}
