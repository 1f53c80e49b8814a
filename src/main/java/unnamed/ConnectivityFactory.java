/*
 * Hands out a supplier that builds a new ConnectivityProvider on every get.
 */
package unnamed;

/** Provides the asset-pack connectivity check. */
public final class ConnectivityFactory {
    private ConnectivityFactory() {
    }

    public static ResultSupplier<ConnectivityProvider> create() {
        return () -> new ConnectivityProvider();
    }
}
