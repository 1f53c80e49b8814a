/*
 * Fixed set of nine open targets, OPEN_NONE among them, with no data or behavior.
 */
package unnamed

enum class OpenTarget {
    OPEN_SHARED_EMAIL, OPEN_BRAND_TILES, OPEN_MAGAZINE, OPEN_DISCOVERY, OPEN_BRAND_LANDING,
    OPEN_GLOBAL_SHIPMENTS, OPEN_GLOBAL_RECEIPTS, OPEN_BRAND_SETTINGS, OPEN_NONE
}
