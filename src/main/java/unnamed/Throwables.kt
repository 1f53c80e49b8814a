/*
 * Records exception as suppressed through the current platform support, skipping self-suppression.
 */
package unnamed

internal fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) {
        PlatformSupport.current.addSuppressed(this, exception)
    }
}
