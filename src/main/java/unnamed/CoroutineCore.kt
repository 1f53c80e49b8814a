package unnamed

import java.util.concurrent.CancellationException

/** Tells that a block has suspended and will resume its continuation later. */
val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A continuation: what runs on when a suspended block resumes. */
interface Context<in T> {
    val context: Context2
    fun resumeWith(result: Result<T>)
}

interface CoroutineScope {
    val coroutineContext: Context2
}

/** Intercepts continuations, for example to resume them on another thread. */
interface ContinuationInterceptor : Context2.Element {
    companion object Key : Context2.Key<ContinuationInterceptor>

    fun <T> interceptContinuation(continuation: Context<T>): Context<T>
}

/** A cancellable piece of work in a context. */
interface Job : Context2.Element {
    companion object Key : Context2.Key<Job>

    val isActive: Boolean
    fun cancel(cause: CancellationException? = null)
}

/** A handler that runs when its job completes. */
abstract class JobNode(val job: Job) {
    abstract fun invoke(cause: Throwable?)
}

/** A context of two parts; the element on the right. */
internal class CombinedContext(private val left: Context2, private val element: Context2.Element) : Context2 {
    override fun <E : Context2.Element> get(key: Context2.Key<E>): E? =
        element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, Context2.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Context2.Key<*>): Context2 {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun equals(other: Any?): Boolean =
        other is CombinedContext && fold(true) { same, e -> same && other[e.key] == e } &&
            other.fold(true) { same, e -> same && this[e.key] == e }

    override fun hashCode(): Int = left.hashCode() + element.hashCode()
}

fun newCoroutineContext(scope: CoroutineScope, context: Context2): Context2 =
    scope.coroutineContext + context

/** Throws when the context's job is no longer active. */
fun Context2.checkCompletion() {
    val job = this[Job]
    if (job != null && !job.isActive) throw CancellationException("Job was cancelled")
}

/** No element of these contexts carries thread state, so there is nothing to set or restore. */
fun updateThreadContext(context: Context2, countOrElement: Any?): Any? = null

fun restoreThreadContext(context: Context2, oldState: Any?) {}

/** A hook for debuggers; nothing listens here. */
fun probeCoroutineSuspended(frame: Context<*>) {}

fun <T> Context<T>.intercepted(): Context<T> =
    context[ContinuationInterceptor]?.interceptContinuation(this) ?: this

/** Resumes unless the context's job was cancelled, in which case the continuation fails. */
fun <T> Context<T>.resumeCancellableWith(result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    val job = context[Job]
    if (job != null && !job.isActive) {
        val cause = CancellationException("Job was cancelled")
        onCancellation?.invoke(cause)
        resumeWith(Result.failure(cause))
    } else {
        resumeWith(result)
    }
}

/** A continuation that, when resumed, runs the block and hands its value on to [completion]. */
fun <R, T> Function2<R, Context<T>, Any?>.createCoroutineUnintercepted(receiver: R, completion: Context<T>): Context<Unit> {
    val block = this
    return object : Context<Unit> {
        override val context: Context2 get() = completion.context
        override fun resumeWith(result: Result<Unit>) {
            val value = try {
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

fun <R, T> Function2<in R, in Context<T>, out Any?>.startCoroutine(receiver: R, completion: Context<T>) {
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeWith(Result.success(Unit))
}

/** Runs the block at once on this thread, without its interceptor. */
fun <R, T> Function2<in R, in Context<T>, out Any?>.startCoroutineUndispatched(receiver: R, completion: Context<T>) {
    createCoroutineUnintercepted(receiver, completion).resumeWith(Result.success(Unit))
}
