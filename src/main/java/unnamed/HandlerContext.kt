/*
 * Coroutine dispatcher that runs blocks by posting them to an Android Handler. The immediate
 * variant skips dispatch when the caller already runs on that handler's looper. Equality depends
 * only on the handler, so both variants of one handler compare equal.
 */
package unnamed

import android.os.Handler
import android.os.Looper

internal class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcherBase() {
    constructor(
        handler: Handler,
        name: String? = null
    ) : this(handler, name, false)

    /** Caches a value of [HandlerDispatcherBase.immediate] property. */
    @Volatile
    private var cachedImmediate: HandlerContext? = if (invokeImmediately) this else null

    /**
     * On a plain instance this builds a partner with invokeImmediately set to true. That partner's
     * cachedImmediate is itself, so its own immediate returns itself and construction stops there.
     */
    override val immediate: HandlerContext = cachedImmediate ?: HandlerContext(handler, name, true).also {
        cachedImmediate = it
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // A plain instance always dispatches. The immediate one dispatches only when called from a
        // thread whose looper differs from handler.looper.
        return !invokeImmediately || Looper.myLooper() != handler.looper
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun equals(other: Any?): Boolean =
        other is HandlerContext && other.handler === handler

    override fun hashCode(): Int =
        System.identityHashCode(handler)

    override fun toString(): String = toStringInternal() ?: run {
        val str = name ?: handler.toString()
        if (invokeImmediately) "$str.immediate" else str
    }
}
