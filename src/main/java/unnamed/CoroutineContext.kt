/*
 * Defines an immutable set of elements indexed by key. get finds an element by key, fold visits
 * every element, minusKey drops one, and plus merges two sets. A single Element is itself a
 * one-element context, and CombinedContext builds larger ones as a chain that grows to the left.
 */
package unnamed

public interface CoroutineContext {
    public operator fun <E : Element> get(key: Key<E>): E?
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R
    /**
     * Elements of the right side replace same-key ones on the left. Any interceptor is moved
     * outermost: (A + I) + B gives CombinedContext(CombinedContext(A, B), I).
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext {
        // Adding the empty context returns this unchanged.
        if (context === EmptyContext) return this
        // plus goes through the argument's elements in fold order, and before each is appended the
        // accumulator loses any element of the same key, so the newer one wins; for example, (A1 +
        // B) + A2 gives B + A2, with A2 now on the right.
        return context.fold(this) { acc, element ->
            val removed = acc.minusKey(element.key)
            // Nothing left besides the new key, so the element alone is the result.
            if (removed === EmptyContext) element else {
                // keep the interceptor last in the context
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) CombinedContext(removed, element) else {
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyContext) CombinedContext(element, interceptor) else
                        CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
    }

    /**
     * When the key is absent, implementations return the very same object, and
     * CombinedContext.minusKey compares by identity to see that nothing was removed.
     */
    public fun minusKey(key: Key<*>): CoroutineContext

    public interface Key<E : Element>

    public interface Element : CoroutineContext {
        public val key: Key<*>
        /**
         * A single element is a context holding only itself.
         */
        public override operator fun <E : Element> get(key: Key<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * A key that matches leaves nothing behind; any other key leaves the element as it is.
         */
        public override fun minusKey(key: Key<*>): CoroutineContext =
            if (this.key == key) EmptyContext else this
    }
}
