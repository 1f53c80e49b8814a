/*
 * Support for lock-free operations: a shared sentinel meaning undecided, an operation any racing
 * thread may resolve, and small debug helpers.
 */
package unnamed

/** Marks that no decision has been made yet. */
internal val NO_DECISION: Any = Any()

/** An operation that one of several racing threads completes, for all of them. */
internal abstract class AtomicOp {
    abstract val self: AtomicOp
    abstract fun resolve(affected: Any): Any?
}

internal object Debug {
    val assertionsEnabled: Boolean = Debug::class.java.desiredAssertionStatus()
}

internal object DebugUtils {
    fun getClassSimpleName(value: Any): String = value::class.java.simpleName
    /**
     * An identity hash printed in hex; it tells objects apart in debug text but is not a memory
     * address.
     */
    fun getHexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}
