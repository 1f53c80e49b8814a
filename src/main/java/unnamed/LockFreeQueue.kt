/*
 * Keeps the current segment in _cur and changes it only by compare-and-set through updater. Each
 * operation works on the segment it reads. When that segment signals it cannot serve the call, the
 * queue tries to advance to next() and loops.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lock-free queue backed by a chain of [QueueSegment]s; whenever the current
 * segment cannot take the operation, the queue moves on to the next one.
 */
internal open class LockFreeQueue<E>(
    single: Boolean,
) {
    private companion object {
        private val updater: AtomicReferenceFieldUpdater<LockFreeQueue<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }

    @Volatile
    private var _cur: Any = QueueSegment<E>(8, single)

    fun addLast(element: E): Boolean {
        while (true) {
            val cur = _cur as QueueSegment<E>
            // 0 means added, 1 means this segment cannot take the element so the queue moves on,
            // and 2 means the element is refused.
            when (cur.tryAdd(element)) {
                0 -> return true
                // A failed compare-and-set means another thread already moved _cur; the loop just
                // reads it again.
                1 -> updater.compareAndSet(this, cur, cur.next())
                2 -> return false
            }
        }
    }

    fun close() {
        while (true) {
            val cur = _cur as QueueSegment<E>
            if (cur.isClosed) return
            updater.compareAndSet(this, cur, cur.next())
        }
    }

    val size: Int get() = (_cur as QueueSegment<E>).size

    fun removeFirst(): E {
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val cur = _cur as QueueSegment<E>
            val result = cur.popFirst()
            if (result !== QueueSegment.REMOVED) return result as E
            updater.compareAndSet(this, cur, cur.next())
        }
    }
}
