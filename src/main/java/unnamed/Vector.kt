/*
 * Mutable 2D float vector; add methods change this instance in place.
 */
package unnamed

data class Vector(
        var x: Float = 0f,
        var y: Float = 0f) {


    fun add(v: Vector) {
        x += v.x
        y += v.y
    }

    fun addScaled(v: Vector, factor: Float) {
        x += v.x * factor
        y += v.y * factor
    }

}
