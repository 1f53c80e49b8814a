/*
 * A LinearLayoutManager whose smooth scroll brings the target item to the centre of the list, with
 * the inherited scroll speed and no item scaling.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManagerSec extends LinearLayoutManager {

    public CenterLayoutManagerSec(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManagerSec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
        RecyclerView.SmoothScroller smoothScroller = new SecondCenterSmoothScroller(recyclerView.getContext());

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class SecondCenterSmoothScroller extends LinearSmoothScroller {

        public SecondCenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Distance from the view midpoint to the box midpoint, whatever snapPreference says.
            // Example: box 0..800 and view 100..300 give 400 - 200 = 200, moving the view 200 px
            // toward the end.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }


}
