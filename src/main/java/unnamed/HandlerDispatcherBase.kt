package unnamed

/**
 * Resumes continuations through [dispatch] when [isDispatchNeeded] says so, and in place
 * otherwise.
 */
internal abstract class HandlerDispatcherBase : ContinuationInterceptor {
    override val key: CoroutineContext.Key<*> get() = ContinuationInterceptor

    abstract val immediate: HandlerDispatcherBase

    abstract fun isDispatchNeeded(context: CoroutineContext): Boolean

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /** A name given by a subclass, or null for the default. */
    open fun toStringInternal(): String? = null

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = object : Continuation<T> {
        override val context: CoroutineContext get() = continuation.context
        override fun resumeWith(result: Result<T>) {
            if (isDispatchNeeded(context)) {
                dispatch(context, Runnable { continuation.resumeWith(result) })
            } else {
                continuation.resumeWith(result)
            }
        }
    }
}
