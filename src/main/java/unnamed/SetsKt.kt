/*
 * Shrinks read-only sets: empty becomes EmptySet, one element becomes a singleton set.
 */
package unnamed

public fun <T> emptySet(): Set<T> = EmptySet

internal fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
    0 -> emptySet()
    1 -> setOf(iterator().next())
    else -> this
}
