/*
 * The private constructor blocks instances; newInstance returns a new empty implementation of the
 * interface on every call.
 */
package unnamed;

/**
 * Creates the retained component's own singleton.
 */
public final class ActivityRetainedSingletonFactory {

    private ActivityRetainedSingletonFactory() {
    }

    public static ActivityRetainedComponentApi newInstance() {
        return new ActivityRetainedComponentApi() {
        };
    }
}
