/*
 * Records suppressed exceptions in per-throwable lists kept by a ThrowableSuppressionCache.
 */
package unnamed;

import java.util.Objects;

public final class ThrowableSuppressor extends SuppressionHandler {
    public final ThrowableSuppressionCache strategy = new ThrowableSuppressionCache();

    @Override
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        if (suppressed == throwable) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }

        // Self-suppression is tested first, so both arguments null raises
        // IllegalArgumentException, not NullPointerException.
        Objects.requireNonNull(suppressed, "The suppressed exception cannot be null.");

        strategy.getSuppressedList(throwable).add(suppressed);
    }
}
