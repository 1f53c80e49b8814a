package unnamed

/**
 * Whether the profile tab shows its dot (an incomplete profile); the dashboard keeps it current.
 */
object ProfileDotFlag {
    @JvmField
    var flag = false
}
