package unnamed

/**
 * Resumes continuations through [dispatch] when [isDispatchNeeded] says so, and in place
 * otherwise.
 */
internal abstract class HandlerDispatcherBase : ContinuationInterceptor {
    override val key: Context2.Key<*> get() = ContinuationInterceptor

    abstract val immediate: HandlerDispatcherBase

    abstract fun isDispatchNeeded(context: Context2): Boolean

    abstract fun dispatch(context: Context2, block: Runnable)

    /** A name given by a subclass, or null for the default. */
    open fun toStringInternal(): String? = null

    override fun <T> interceptContinuation(continuation: Context<T>): Context<T> = object : Context<T> {
        override val context: Context2 get() = continuation.context
        override fun resumeWith(result: Result<T>) {
            if (isDispatchNeeded(context)) {
                dispatch(context, Runnable { continuation.resumeWith(result) })
            } else {
                continuation.resumeWith(result)
            }
        }
    }
}
