package unnamed

/**
 * A data stack that can be used to store arbitrary Java objects.
 */
public class ObjectStack internal constructor(val context: CoroutineContext, elements: Int) {

    private var items = arrayOfNulls<Any>(elements)
    private var size = 0

    /**
     * Moves the position back to the start of this stack.
     */
    public fun reset() {
        // Items are kept, so pop then returns them in push order.
        size = 0
    }

    /**
     * Returns the item at the current position and moves the position forward.
     *
     * @return an [Object] retrieved from this stack.
     */
    public fun pop(): Any? = items[size++]

    /**
     * Adds a new item at the current position of this stack.
     *
     * @param value an [Object] to be added.
     */
    public fun push(value: Any?) {
        // The array never grows, so pushing past the constructor's element count throws
        // ArrayIndexOutOfBoundsException.
        items[size++] = value
    }

}
