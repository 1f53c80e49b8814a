/*
 * Three lifecycle hooks that an implementer receives for start, stop and destroy.
 */
package unnamed;

/** Start, stop and destroy callbacks of a lifecycle. */
public interface BaseCallbacks {
    void onStart();

    void onStop();

    void onDestroy();
}
