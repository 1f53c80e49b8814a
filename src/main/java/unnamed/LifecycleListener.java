/*
 * Each callback passes the owner, so one listener can serve several owners.
 */
package unnamed;

/** Hears the start and stop of a {@link LifecycleOwner}. */
public interface LifecycleListener {
    void onStart(LifecycleOwner lifecycle);

    void onStop(LifecycleOwner lifecycle);
}
