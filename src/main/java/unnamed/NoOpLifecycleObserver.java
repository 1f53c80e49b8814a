package unnamed;

/**
 * Every callback is empty, so subclasses override only the ones they need.
 */
public class NoOpLifecycleObserver implements ToggleCallbacks {
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
