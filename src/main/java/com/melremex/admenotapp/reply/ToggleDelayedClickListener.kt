/*
 * After a 400 ms delay, flips mainView's visibility and gives expandedView the opposite state, so
 * exactly one of the two ends up shown.
 */
package com.melremex.admenotapp.reply

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import unnamed.Logger2

class ToggleDelayedClickListener(
    val mainView: LinearLayout,
    val expandedView: LinearLayout
) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        Logger2.debug(ReplyActivity.TAG + " onClick()")

        // The Handler uses the looper of the clicking thread; two clicks within 400 ms post two
        // flips, and both are applied.
        Handler().postDelayed({
            if (mainView.visibility == View.VISIBLE) {
                mainView.visibility = View.GONE
            } else {
                mainView.visibility = View.VISIBLE
            }

            if (mainView.visibility == View.VISIBLE) {
                expandedView.visibility = View.GONE
            } else {
                expandedView.visibility = View.VISIBLE
            }
        }, 400)
    }
}
