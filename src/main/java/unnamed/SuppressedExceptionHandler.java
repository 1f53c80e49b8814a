/*
 * Overrides addSuppressed with an empty body, so both throwables go unused.
 */
package unnamed;

public final class SuppressedExceptionHandler extends SuppressionHandler {
    @Override
    public final void addSuppressed(Throwable th, Throwable th2) {
    }
}
