package unnamed

/**
 * [Disposable] is an entity that can be released.
 */
public fun interface Disposable {
    /**
     * Disposes of the underlying entity.
     */
    public fun dispose()
}
