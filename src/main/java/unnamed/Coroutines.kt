/*
 * Implements coroutines as jobs that are also their block's continuation. resumeWith stores the
 * first result once and then calls onCompleted, which each subclass overrides to decide where the
 * value goes. StandaloneCoroutine reports failures to the thread's handler, and ScopeCoroutine
 * forwards the value to a waiting continuation. DispatchedCoroutine races completion against
 * getResult, so its caller either reads the value at once or suspends.
 */
package unnamed

import java.util.concurrent.CancellationException

/** A coroutine: a job that is also the continuation of its block, completing with its value. */
abstract class AbstractCoroutine<T>(parentContext: CoroutineContext, active: Boolean) : Job, Continuation<T>, CoroutineScope {
    override val key: CoroutineContext.Key<*> get() = Job
    /**
     * plus replaces any Job in the parent context with this coroutine, so context[Job] is this
     * object.
     */
    override val context: CoroutineContext = parentContext + this
    override val coroutineContext: CoroutineContext get() = context

    @Volatile
    private var state: Any? = if (active) ACTIVE else NEW

    @Volatile
    private var cancelCause: CancellationException? = null

    /**
     * A requested cancellation makes isActive false even before completion, and
     * resumeCancellableWith and checkCompletion see this through context[Job].
     */
    override val isActive: Boolean get() = (state === ACTIVE || state === NEW) && cancelCause == null

    val isCompleted: Boolean get() = state !== ACTIVE && state !== NEW

    /** Cancels this coroutine with its parent's job. */
    fun initParentJob() {
        val parent = context.minusKey(Job)[Job]
        if (parent != null && !parent.isActive) cancel()
    }

    override fun cancel(cause: CancellationException?) {
        synchronized(this) {
            // A coroutine that is completed or already cancelled keeps its first cause; cancel
            // only records the cause and does not stop the running block.
            if (isCompleted || cancelCause != null) return
            cancelCause = cause ?: CancellationException("Job was cancelled")
        }
    }

    override fun resumeWith(result: Result<T>) {
        val cancelled = cancelCause
        // A success that arrives after cancellation becomes a failure with the recorded cause,
        // while a failure keeps its own exception; for example, cancel() followed by success(5)
        // completes as a CancellationException failure.
        val outcome = if (cancelled != null && result.exceptionOrNull() == null) Result.failure<T>(cancelled) else result
        synchronized(this) {
            // Only the first resume is stored and reported, later ones return here, and
            // onCompleted runs outside the lock.
            if (isCompleted) return
            state = outcome
        }
        onCompleted(outcome)
    }

    protected open fun onCompleted(result: Result<T>) {}

    fun <R> start(start: CoroutineStart, receiver: R, block: Function2<in R, in Continuation<T>, out Any?>) {
        start(block, receiver, this)
    }

    private companion object {
        val NEW = Any()
        val ACTIVE = Any()
    }
}

/** A coroutine started on its own; a failure goes to the thread's uncaught exception handler. */
open class StandaloneCoroutine(parentContext: CoroutineContext, active: Boolean) : AbstractCoroutine<Unit>(parentContext, active) {
    override fun onCompleted(result: Result<Unit>) {
        val failure = result.exceptionOrNull()
        // Cancellation is not reported as an error, and when the thread has no handler the failure
        // is dropped.
        if (failure != null && failure !is CancellationException) {
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler?.uncaughtException(thread, failure)
        }
    }
}

/** A coroutine that runs its block only when [start] is called. */
class LazyCoroutine(
    parentContext: CoroutineContext,
    private val block: Function2<in CoroutineScope, in Continuation<Unit>, out Any?>
) : StandaloneCoroutine(parentContext, false) {
    fun start() {
        // This coroutine is both the scope the block receives and the completion that gets the
        // block's value.
        block.startCoroutineCancellable(this, this)
    }
}

/** A coroutine whose value goes on to the continuation that waits for it. */
open class ScopeCoroutine<T>(context: CoroutineContext, private val completion: Continuation<T>) : AbstractCoroutine<T>(context, true) {
    override fun onCompleted(result: Result<T>) {
        // The waiting continuation is resumed through its interceptor, so it runs wherever that
        // interceptor places it.
        completion.intercepted().resumeWith(result)
    }

    /** Runs the block here; returns its value, or [COROUTINE_SUSPENDED] when it suspended. */
    fun <R> startUndispatchedOrReturn(receiver: R, block: Function2<in R, in Continuation<T>, out Any?>): Any? {
        return block(receiver, this)
    }
}

class UndispatchedCoroutine<T>(context: CoroutineContext, completion: Continuation<T>) : ScopeCoroutine<T>(context, completion)

/** A coroutine started elsewhere: its caller takes the value when it is ready, or suspends. */
class DispatchedCoroutine<T>(context: CoroutineContext, completion: Continuation<T>) : ScopeCoroutine<T>(context, completion) {
    private var decided = false
    private var result: Result<T>? = null

    override fun onCompleted(result: Result<T>) {
        synchronized(this) {
            // Whichever of onCompleted and getResult takes the lock first sets decided. If
            // completion comes first, the value is parked for getResult to return. If getResult
            // comes first, it returns COROUTINE_SUSPENDED, and this later completion resumes the
            // waiting continuation.
            if (!decided) {
                decided = true
                this.result = result
                return
            }
        }
        super.onCompleted(result)
    }

    fun getResult(): Any? {
        synchronized(this) {
            if (!decided) {
                decided = true
                return COROUTINE_SUSPENDED
            }
        }
        return result!!.getOrThrow()
    }
}
