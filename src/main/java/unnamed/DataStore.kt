/*
 * Contract for a store of DataEntry items: adding at a position, removing, deleting, saving,
 * renaming keys, query lookup and ignored keys.
 */
package unnamed

interface DataStore {
    val entries: List<DataEntry>
    var ignoredKeys: Set<String>

    fun addEntry(queryType: String, position: Int, entry: DataEntry, origin: Origin)
    fun removeEntry(entry: DataEntry)
    fun renameKey(oldKey: String, newKey: String)
    fun saveEntry(value: DataEntry)
    fun findByQuery(queryType: String, data: List<Match>): List<Match>
    fun deleteEntry(entry: DataEntry)
}
