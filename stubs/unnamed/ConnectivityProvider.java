package unnamed;

/**
 * A stand-in for the asset-delivery library's connectivity check: it keeps what it is built from.
 */
public final class ConnectivityProvider {
}
