/*
 * Contract for starting and stopping a confetti party on a KonfettiView.
 */
package unnamed

import nl.dionsegijn.konfetti.KonfettiView

interface ConfettiAnimator {
    fun start(view: KonfettiView, party: ConfettiParty, i: Int)

    fun stop(view: KonfettiView, party: ConfettiParty, i: Int)
}
