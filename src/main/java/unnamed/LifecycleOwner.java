/*
 * Declares only a start callback and no stop counterpart.
 */
package unnamed;

/** Something that is told when its lifecycle starts. */
public interface LifecycleOwner {
    void onStart();
}
