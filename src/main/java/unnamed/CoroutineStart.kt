/*
 * Start modes for coroutines; invoke maps each mode to one way of starting a block with its
 * receiver and completion.
 */
package unnamed

public enum class CoroutineStart {
    DEFAULT, LAZY, ATOMIC, UNDISPATCHED;

    public val isLazy: Boolean get() = this === LAZY

    public operator fun <R, T> invoke(block: Function2<in R, in Continuation<T>, out Any?>, receiver: R, completion: Continuation<T>) =
        when (this) {
            DEFAULT -> block.startCoroutineCancellable(receiver, completion)
            ATOMIC -> block.startCoroutine(receiver, completion)
            UNDISPATCHED -> block.startCoroutineUndispatched(receiver, completion)
            // LAZY runs nothing here; the block is not started by this call.
            LAZY -> {  }
        }
}
