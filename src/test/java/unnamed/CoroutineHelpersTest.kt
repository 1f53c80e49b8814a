/*
 * Exercises the coroutine helpers with no dispatcher thread. QueueingInterceptor parks every
 * resumption in a list, so the test decides when each one runs, and Recorder captures the final
 * result. The tests cover eager versus lazy launch and withContext suspending when the target
 * interceptor differs. They also check how context composition orders and replaces elements, and
 * that the lock-free queue keeps order and refuses items once closed.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutineHelpersTest {

    /**
     * Each resumeWith is parked as a Runnable in queued instead of running; nothing moves until
     * the test drains the list, which makes the suspension observable.
     */
    private class QueueingInterceptor : ContinuationInterceptor {
        val queued = ArrayList<Runnable>()
        override val key: CoroutineContext.Key<*> get() = ContinuationInterceptor
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = object : Continuation<T> {
            override val context: CoroutineContext get() = continuation.context
            override fun resumeWith(result: Result<T>) {
                queued.add(Runnable { continuation.resumeWith(result) })
            }
        }
    }

    /**
     * result stays null until resumeWith is called, so null means the coroutine has not completed
     * yet.
     */
    private class Recorder<T>(override val context: CoroutineContext = EmptyContext) : Continuation<T> {
        var result: Result<T>? = null
        override fun resumeWith(result: Result<T>) {
            this.result = result
        }
    }

    private val scope = object : CoroutineScope {
        override val coroutineContext: CoroutineContext = EmptyContext
    }

    @Test
    fun launchRunsTheBlockUnlessLazy() {
        var runs = 0
        // With the default start the block runs at once on the caller, so runs is already 1 and
        // the finished job is no longer active.
        val job = launch(scope, block = { _, _ -> runs++ })
        assertEquals(1, runs)
        assertFalse(job.isActive)

        // LAZY does not run the block: runs stays 1 and the job stays active, waiting to be
        // started.
        val lazy = launch(scope, start = CoroutineStart.LAZY, block = { _, _ -> runs++ })
        assertEquals(1, runs)
        assertTrue(lazy.isActive)
    }

    @Test
    fun withContextOnAnotherInterceptorSuspendsUntilDispatched() {
        val interceptor = QueueingInterceptor()
        val completion = Recorder<String>()

        val result = withContext(interceptor, { _, _ -> "done" }, completion)

        // A different interceptor means the block cannot finish in place: the call returns the
        // suspension marker and the completion holds no result yet.
        assertSame(COROUTINE_SUSPENDED, result)
        assertNull(completion.result)
        // Drains in FIFO order; a queued resumption may queue more, and the loop keeps running
        // until the list is empty.
        while (interceptor.queued.isNotEmpty()) interceptor.queued.removeAt(0).run()
        assertEquals("done", completion.result!!.getOrThrow())
        // on the same context the block runs in place and its value comes back at once
        assertEquals("here", withContext(EmptyContext, { _, _ -> "here" }, Recorder<String>()))
    }

    @Test
    fun contextKeepsTheInterceptorLastAndDropsReplacedKeys() {
        val interceptor = QueueingInterceptor()
        val first = StandaloneCoroutine(EmptyContext, true)
        val second = StandaloneCoroutine(EmptyContext, true)

        // Adding second after first replaces the Job key, while the interceptor added between them
        // is kept.
        val context = (first + interceptor) + second

        assertSame(second, context[Job])
        assertSame(interceptor, context[ContinuationInterceptor])
        // Fold visits elements in order, and the interceptor comes out last even though second was
        // added after it.
        assertSame(interceptor, context.fold(ArrayList<CoroutineContext.Element>()) { acc, e -> acc.apply { add(e) } }.last())
        // Removing Job leaves a single element, so the context collapses to the interceptor
        // itself.
        assertSame(interceptor, context.minusKey(Job))
        // Cancelling the context reaches its Job, which is second after the replacement.
        cancel(context)
        assertFalse(second.isActive)
    }

    @Test
    fun queueKeepsOrderAcrossSegmentsAndRefusesAfterClose() {
        val queue = LockFreeQueue<Int>(true)
        // addLast reports success with true while the queue is open; after close it returns false
        // instead of throwing.
        for (i in 1..20) assertTrue(queue.addLast(i))
        assertEquals((1..20).toList(), (1..20).map { queue.removeFirst() })
        queue.close()
        assertFalse(queue.addLast(21))
    }
}
