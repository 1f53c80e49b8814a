package unnamed

/** The confetti library's particle system, which a [ConfettiAnimator] hears of. */
typealias ConfettiParty = nl.dionsegijn.konfetti.ParticleSystem
