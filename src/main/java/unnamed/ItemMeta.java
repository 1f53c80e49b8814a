package unnamed;

/**
 * What an ItemPosition carries about its item beside index and offset; its holders read nothing
 * from it.
 */
public final class ItemMeta {
}
