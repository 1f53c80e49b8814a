/*
 * Segments form a chain: when one fills, tryAdd freezes it, the caller asks next() for the
 * successor, and every element moves there in order. Each method locks only its own segment, so a
 * frozen segment answers with 1 or REMOVED and sends callers along the chain.
 */
package unnamed

/**
 * One segment of a [LockFreeQueue]: holds up to [capacity] elements. Once full it is frozen and
 * its elements move on to the next, larger segment; a closed segment takes no more elements.
 */
internal class QueueSegment<E>(private val capacity: Int, private val single: Boolean) {
    private val items = ArrayList<E>(capacity)
    private var frozen = false
    private var closed = false
    private var next: QueueSegment<E>? = null

    /** 0: added; 1: this segment can't take it, move on; 2: the queue is closed. */
    @Synchronized
    fun tryAdd(element: E): Int {
        if (closed) return 2
        // Full and frozen both freeze it: a capacity-4 segment holding 4 elements refuses the
        // fifth and every later one.
        if (frozen || items.size >= capacity) {
            frozen = true
            return 1
        }
        items.add(element)
        return 0
    }

    /** Freezes this segment and gives the one that holds its elements now. */
    @Synchronized
    fun next(): QueueSegment<E> {
        frozen = true
        // The successor doubles the capacity (4 gives 8) and inherits the closed flag; it is made
        // only once, and later calls return the same segment.
        return next ?: QueueSegment<E>(capacity * 2, single).also {
            it.items.addAll(items)
            it.closed = closed
            items.clear()
            next = it
        }
    }

    /** Closes this segment, unless it is frozen: then the queue must close the next one. */
    val isClosed: Boolean
        @Synchronized get() {
            // Reading this property has a side effect; a frozen segment stays open and gives
            // false.
            if (frozen) return false
            closed = true
            return true
        }

    val size: Int @Synchronized get() = items.size

    /** The first element, null when empty, or [REMOVED] when this segment is frozen. */
    @Synchronized
    fun popFirst(): Any? {
        if (frozen) return REMOVED
        return if (items.isEmpty()) null else items.removeAt(0)
    }

    companion object {
        val REMOVED = Any()
    }
}
