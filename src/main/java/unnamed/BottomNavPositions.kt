/*
 * Maps a selected bottom-navigation position to a pair of indices into layoutIds. The first index
 * is for the newly selected item; the second is for the previously selected one, or -1 when there
 * is none. Positions 1 and 3 switch to their unread or dot variants when firstActive or
 * secondActive is set. While enabled is false, only the selected item's inactive layout is chosen
 * and lastPosition is left untouched.
 */
package unnamed

import com.melremex.admenotapp.R

class BottomNavPositions {
    lateinit var pair: Pair<Int, Int>
    var firstActive = false
    var secondActive = false
    private var lastPosition = -1
    var enabled = true

    /**
     * Indices 0-3 are the inactive and 4-7 the active layouts for positions 0 to 3; 8-9 and 10-11
     * are the inactive/active variants for positions 1 and 3.
     */
    private val layoutIds =
        intArrayOf(
            R.layout.view_btm_nav_first_inactive,
            R.layout.view_btm_nav_second_inactive,
            R.layout.view_btm_nav_third_inactive,
            R.layout.view_btm_nav_fourth_inactive,
            R.layout.view_btm_nav_first_active,
            R.layout.view_btm_nav_second_active,
            R.layout.view_btm_nav_third_active,
            R.layout.view_btm_nav_fourth_active,
            R.layout.view_btm_nav_second_inactive_unread,
            R.layout.view_btm_nav_second_active_unread,
            R.layout.view_btm_nav_fourth_inactive_with_dot,
            R.layout.view_btm_nav_fourth_active_with_dot,
        )

    fun calculatePositions2(position: Int): Pair<Int, Int> {
        Logger2.log(" calculatePositions() $position $firstActive : $secondActive : $enabled")
        pair =
            if (!enabled) {
                val pos =
                    if (position == 1) {
                        if (firstActive) {
                            position + 7
                        } else {
                            position
                        }
                    } else {
                        if (secondActive && position == 3) {
                            position + 7
                        } else {
                            position
                        }
                    }
                Pair(pos, -1)
            } else {
                if (firstActive && position == 1) {
                    if (secondActive && lastPosition == 3) {
                        // This change is temporary, since lastPosition is overwritten at the end;
                        // it points the previous fourth item at its inactive-with-dot index. For
                        // example, firstActive, secondActive, last 3 and position 1 give (9, 10).
                        lastPosition += 7
                    }
                    Pair(position + 8, lastPosition)
                } else if (secondActive && position == 3) {
                    if (firstActive && lastPosition == 1) {
                        lastPosition += 7
                    }
                    Pair(position + 8, lastPosition)
                } else if (firstActive && lastPosition == 1) {
                    // For example, firstActive, last 1 and position 2 give (6, 8): third item
                    // active, second item inactive unread.
                    Pair(position + 4, lastPosition + 7)
                } else if (secondActive && lastPosition == 3) {
                    Pair(position + 4, lastPosition + 7)
                } else {
                    Pair(position + 4, lastPosition)
                }
            }
        if (enabled) {
            lastPosition = position
        }
        return pair
    }

    fun getLayoutIds(position: Int): Pair<Int, Int> {
        calculatePositions2(position)
        // Negative indices, such as the initial -1, pass through unchanged instead of indexing the
        // table.
        return Pair(
            if (pair.first < 0) pair.first else layoutIds[pair.first],
            if (pair.second < 0) pair.second else layoutIds[pair.second],
        )
    }
}
