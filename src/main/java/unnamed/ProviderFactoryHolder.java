/*
 * Creates one ProviderFactory2 when the class initializes and returns that same object from every
 * instance() call.
 */
package unnamed;

/** Holds the single {@link ProviderFactory2}. */
public final class ProviderFactoryHolder {
    private static final ProviderFactory2 INSTANCE = new ProviderFactory2();

    private ProviderFactoryHolder() {
    }

    public static ProviderFactory2 instance() {
        return INSTANCE;
    }
}
