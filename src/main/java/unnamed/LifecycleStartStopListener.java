/*
 * Forwards each start event to the owner's onStart; stop events are ignored.
 */
package unnamed;

public class LifecycleStartStopListener implements LifecycleListener {

    @Override public void onStart(LifecycleOwner lifecycle) {
        lifecycle.onStart();
    }

    @Override public void onStop(LifecycleOwner lifecycle) {}
}
