/*
 * Immutable holder that pairs an index and an offset with an ItemMeta; all three are set once, in
 * the constructor.
 */
package unnamed;

public final class ItemPosition {

    public final int index;
    public final int offset;
    public final ItemMeta meta;

    public ItemPosition(int index, int offset, ItemMeta meta) {
        this.index = index;
        this.offset = offset;
        this.meta = meta;
    }
}
