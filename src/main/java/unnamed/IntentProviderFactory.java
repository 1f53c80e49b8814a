/*
 * Hands out a supplier whose every call builds a new IntentProvider, never a shared one.
 */
package unnamed;

/** Provides the asset-pack intent provider. */
public final class IntentProviderFactory {
    private IntentProviderFactory() {
    }

    public static ResultSupplier<IntentProvider> create() {
        return () -> new IntentProvider();
    }
}
