/*
 * Flips the given container between VISIBLE and GONE on each click. A container that is INVISIBLE
 * counts as hidden, so a click makes it VISIBLE.
 */
package com.melremex.admenotapp.reply

import android.view.View
import android.widget.LinearLayout

class ToggleClickListener(val emailContainer: LinearLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (emailContainer.visibility == View.VISIBLE) {
            emailContainer.visibility = View.GONE
        } else {
            emailContainer.visibility = View.VISIBLE
        }
    }
}
