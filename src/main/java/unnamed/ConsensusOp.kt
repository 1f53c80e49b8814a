/*
 * An atomic operation whose outcome is fixed exactly once: _consensus starts as NO_DECISION, and
 * the first successful compare-and-set in decide stores the winning decision. Every later reader
 * gets that same value. resolve proposes only while undecided, then passes the winning decision to
 * complete.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

private typealias Proposal = Any

internal abstract class ConsensusOp<T : Any> : AtomicOp() {
    @Volatile
    private var _consensus: Any? = NO_DECISION

    override val self get(): ConsensusOp<*> = this

    abstract fun propose(affected: T): Proposal?

    override fun resolve(affected: Proposal): Any? {
        val current = _consensus
        // If two threads resolve at once, both may propose, but only one CAS wins, and both call
        // complete with that same winner.
        val decision = if (current === NO_DECISION) decide(propose(affected as T)) else current
        complete(affected as T, decision)
        return decision
    }

    fun decide(decision: Any?): Any? {
        if (Debug.assertionsEnabled && decision === NO_DECISION) throw AssertionError()
        val current = _consensus
        // a decision was already made
        if (current !== NO_DECISION)
            return current
        // A failed CAS means another thread decided first, so the stored field is re-read and
        // returned instead of this decision.
        return if (CONSENSUS_UPDATER.compareAndSet(this, NO_DECISION, decision))
            decision
        else
            _consensus
    }

    abstract fun complete(affected: T, failure: Any?)

    open val opSequence: Long get() = 0L

    companion object {
        private val CONSENSUS_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(ConsensusOp::class.java, Any::class.java, "_consensus")
    }
}
