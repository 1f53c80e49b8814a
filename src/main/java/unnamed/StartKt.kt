/*
 * Starts continuations through their interceptor with cancellable resumption. Any Throwable thrown
 * while creating, intercepting or resuming is not rethrown but delivered as a failure to the given
 * completion.
 */
package unnamed

public fun Continuation<Unit>.startCancellable(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWith(Result.failure(e))
    }
}

public fun <R, T> Function2<in R, in Continuation<T>, out Any?>.startCoroutineCancellable(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        // onCancellation is passed on unchanged to resumeCancellableWith.
        val coroutine = createCoroutineUnintercepted(receiver, completion).intercepted()
        coroutine.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}
