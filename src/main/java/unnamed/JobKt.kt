/*
 * Cancels the Job found in the context; without a Job, nothing happens.
 */
package unnamed

import java.util.concurrent.CancellationException

internal fun cancel(context: CoroutineContext, cause: CancellationException? = null) {
    context[Job]?.cancel(cause)
}
