/*
 * Reports how many processors the Java runtime can use at the moment of the call.
 */
package unnamed;

/** Counts the processors available to the app. */
public final class CounterModule {
    private CounterModule() {
    }

    public static int count() {
        return Runtime.getRuntime().availableProcessors();
    }
}
