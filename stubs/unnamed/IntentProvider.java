package unnamed;

/**
 * A stand-in for the asset-delivery library's intent provider: it keeps what it is built from.
 */
public final class IntentProvider {
}
