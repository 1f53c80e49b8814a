/*
 * Small standalone types for the Kotlin code; none of them calls another, except that
 * PlatformSupport fixes one suppression handler for the whole process.
 */
package unnamed

import java.io.Serializable

/** A class seen through its Java class. */
interface ClassContainer {
    val jClass: Class<*>
}

/** A function of known type, whatever its number of parameters. */
interface FunctionBase<out R> : Function<R>

/** A source of random numbers. */
abstract class BaseRandom {
    abstract fun nextFloat(): Float
    abstract fun nextInt(): Int
}

/** A value that can be read and reset. */
interface q22 {
    val value: Int
    fun reset()
}

/** The base of [ContextBase]. */
open class ContextBaseParent

/** The platform's support, here for suppressed exceptions. */
internal object PlatformSupport {
    val current: SuppressionHandler = ThrowableSuppressor()
}

/**
 * Holds nothing: contains is always false, containsAll is true only for an empty collection, and
 * it equals any empty Set, with hash 0 as every empty Set has.
 */
internal object EmptySet : Set<Nothing>, Serializable {
    private const val serialVersionUID: Long = 3406603774387020532
    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true
    override fun contains(element: Nothing): Boolean = false
    override fun containsAll(elements: Collection<Nothing>): Boolean = elements.isEmpty()
    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
    override fun equals(other: Any?): Boolean = other is Set<*> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "[]"
    /**
     * Deserializing returns this same object, so only one EmptySet ever exists.
     */
    private fun readResolve(): Any = EmptySet
}
