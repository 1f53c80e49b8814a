/*
 * Keeps key-value entries in an in-memory list: it inserts entries by position, saves them by key,
 * renames keys, and filters query matches against a set of ignored keys. Nothing is persisted, and
 * entries hands out a copy, so changing that copy leaves the list as it was.
 */
package unnamed

/** A stored entry: a key and its value. */
data class DataEntry(val key: String, val value: String?)

/** Where an entry came from. */
enum class Origin { LOCAL, REMOTE }

/** A match of a query: the query's type and the key it matched. */
data class Match(val queryType: String, val key: String)

/** A [DataStore] kept in memory. */
class DefaultDataStore : DataStore {
    private val stored = ArrayList<DataEntry>()

    override val entries: List<DataEntry> get() = stored.toList()
    override var ignoredKeys: Set<String> = emptySet()

    /** Inserts at [position], kept within the list's bounds. */
    override fun addEntry(queryType: String, position: Int, entry: DataEntry, origin: Origin) {
        // Positions out of range are clamped, so with two entries -3 inserts first and 99 appends.
        stored.add(position.coerceIn(0, stored.size), entry)
    }

    override fun removeEntry(entry: DataEntry) {
        // Removes the first entry equal in both key and value, and deleteEntry does the same.
        stored.remove(entry)
    }

    override fun renameKey(oldKey: String, newKey: String) {
        stored.replaceAll { if (it.key == oldKey) it.copy(key = newKey) else it }
    }

    /** Replaces the entry of the same key, or adds it. */
    override fun saveEntry(value: DataEntry) {
        val index = stored.indexOfFirst { it.key == value.key }
        // Only the first entry with that key is replaced.
        if (index >= 0) stored[index] = value else stored.add(value)
    }

    /** The matches of that query type whose key is not ignored. */
    override fun findByQuery(queryType: String, data: List<Match>): List<Match> =
        data.filter { it.queryType == queryType && it.key !in ignoredKeys }

    override fun deleteEntry(entry: DataEntry) {
        removeEntry(entry)
    }
}
