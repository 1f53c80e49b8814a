/*
 * The two traversal directions: from the top down, or from the bottom up.
 */
package unnamed

internal enum class TraversalOrder {
    TOP_DOWN,
    BOTTOM_UP,
}
