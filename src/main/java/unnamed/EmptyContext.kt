package unnamed

import java.io.Serializable

/**
 * Context with no elements: adding another context yields that context, and removing a key leaves
 * it unchanged.
 */
object EmptyContext : Context2, Serializable {
    private const val serialVersionUID: Long = 0
    /**
     * Keeps a single instance after deserialization.
     */
    private fun readResolve(): Any = EmptyContext

    override fun <E : Context2.Element> get(key: Context2.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, Context2.Element) -> R): R = initial
    override fun plus(context: Context2): Context2 = context
    override fun minusKey(key: Context2.Key<*>): Context2 = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
