package unnamed;

/**
 * A stand-in for the asset-delivery library's clock: it keeps what it is built from.
 */
public final class ClockHolder {
}
