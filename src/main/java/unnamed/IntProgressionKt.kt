package unnamed

/**
 * Returns the difference of [a] and [b] modulo [c].
 */
internal fun differenceModulo(a: Int, b: Int, c: Int): Int {
    return mod(mod(a, c) - mod(b, c), c)
}

/**
 * Returns the remainder of [a] divided by [b], shifted by [b] when it is negative.
 */
fun mod(a: Int, b: Int):Int {
    // Kotlin % keeps the dividend's sign, so -7 % 3 is -1, shifted to 2.
    val mod = a % b
    return if (mod >= 0) mod else mod + b
}

/**
 * Calculates the final element of a progression from [start] to [end] with the given [step].
 */
internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // For 0 to 10 step 3: 10 - differenceModulo(10, 0, 3) = 10 - 1 = 9, the last of 0, 3, 6, 9.
    step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
    step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
    else -> throw IllegalArgumentException("Step is zero.")
}
