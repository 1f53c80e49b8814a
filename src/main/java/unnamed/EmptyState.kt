/*
 * A q22 whose value is always zero and whose reset does nothing.
 */
package unnamed

internal object EmptyState : q22 {
    const val ZERO = 0

    override val value: Int get() = ZERO

    override fun reset() {} // Do nothing
}
