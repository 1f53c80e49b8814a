/*
 * Supplies the coroutine machinery the coroutine classes build on: continuations, the interceptor
 * and job context elements, the combined context, and the start functions.
 * createCoroutineUnintercepted wraps a block in a continuation. startCoroutine sends that
 * continuation through the context's interceptor, while startCoroutineUndispatched resumes it on
 * the calling thread. Cancellation is seen by reading the context's Job, and checkCompletion and
 * resumeCancellableWith fail with CancellationException once that job is inactive.
 */
package unnamed

import java.util.concurrent.CancellationException

/** Tells that a block has suspended and will resume its continuation later. */
val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A continuation: what runs on when a suspended block resumes. */
interface Continuation<in T> {
    val context: CoroutineContext
    fun resumeWith(result: Result<T>)
}

interface CoroutineScope {
    val coroutineContext: CoroutineContext
}

/** Intercepts continuations, for example to resume them on another thread. */
interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The companion object is itself the key, so context[ContinuationInterceptor] finds the
     * interceptor by the interface's name.
     */
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>
}

/** A cancellable piece of work in a context. */
interface Job : CoroutineContext.Element {
    /**
     * As with the interceptor, the companion object is the key that context[Job] uses.
     */
    companion object Key : CoroutineContext.Key<Job>

    val isActive: Boolean
    fun cancel(cause: CancellationException? = null)
}

/** A handler that runs when its job completes. */
abstract class JobNode(val job: Job) {
    abstract fun invoke(cause: Throwable?)
}

/** A context of two parts; the element on the right. */
internal class CombinedContext(private val left: CoroutineContext, private val element: CoroutineContext.Element) : CoroutineContext {
    /**
     * The rightmost element is checked first and then the chain to its left, so when keys repeat
     * the newest element wins.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        element[key] ?: left[key]

    /**
     * The left part is folded before the element, so elements are visited in the order they were
     * added.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * There are three outcomes. If the key was the right element, the left part is the result. If
     * the key was nowhere, this same object comes back. If it was on the left, the result is the
     * element alone or the element over a shorter chain.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Two contexts are equal when each holds every element of the other under the same key, so the
     * order of the chain does not matter.
     */
    override fun equals(other: Any?): Boolean =
        other is CombinedContext && fold(true) { same, e -> same && other[e.key] == e } &&
            other.fold(true) { same, e -> same && this[e.key] == e }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()
}

fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext =
    scope.coroutineContext + context

/** Throws when the context's job is no longer active. */
fun CoroutineContext.checkCompletion() {
    val job = this[Job]
    if (job != null && !job.isActive) throw CancellationException("Job was cancelled")
}

/** No element of these contexts carries thread state, so there is nothing to set or restore. */
fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? = null

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {}

/** A hook for debuggers; nothing listens here. */
fun probeCoroutineSuspended(frame: Continuation<*>) {}

fun <T> Continuation<T>.intercepted(): Continuation<T> =
    context[ContinuationInterceptor]?.interceptContinuation(this) ?: this

/** Resumes unless the context's job was cancelled, in which case the continuation fails. */
fun <T> Continuation<T>.resumeCancellableWith(result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    val job = context[Job]
    // For example, a job cancelled before a resume turns a success into
    // Result.failure(CancellationException), after onCancellation has received the same cause.
    if (job != null && !job.isActive) {
        val cause = CancellationException("Job was cancelled")
        onCancellation?.invoke(cause)
        resumeWith(Result.failure(cause))
    } else {
        resumeWith(result)
    }
}

/** A continuation that, when resumed, runs the block and hands its value on to [completion]. */
fun <R, T> Function2<R, Continuation<T>, Any?>.createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    val block = this
    return object : Continuation<Unit> {
        override val context: CoroutineContext get() = completion.context
        override fun resumeWith(result: Result<Unit>) {
            val value = try {
                // getOrThrow rethrows a failure passed in, and the catch hands that failure to
                // completion instead of running the block.
                result.getOrThrow()
                block(receiver, completion)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                return
            }
            @Suppress("UNCHECKED_CAST")
            if (value !== COROUTINE_SUSPENDED) completion.resumeWith(Result.success(value as T))
        }
    }
}

fun <R, T> Function2<in R, in Continuation<T>, out Any?>.startCoroutine(receiver: R, completion: Continuation<T>) {
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}

/** Runs the block at once on this thread, without its interceptor. */
fun <R, T> Function2<in R, in Continuation<T>, out Any?>.startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    createCoroutineUnintercepted(receiver, completion).resumeWith(Result.success(Unit))
}
