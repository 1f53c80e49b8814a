package unnamed

import java.util.concurrent.CancellationException

/**
 * A cancellable Job interface.
 */
public interface CancellableJob : Job {
    /**
     * A plain java.util.concurrent exception type, not a Kotlin one.
     */
    val cancellationException: CancellationException
}
