/*
 * Adapts a java.util.Random to BaseRandom, passing float and int requests to it.
 */
package unnamed

import java.util.Random

abstract class RandomSource: BaseRandom() {
    abstract val random: Random
    override fun nextFloat(): Float = random.nextFloat()
    override fun nextInt(): Int = random.nextInt()
}
