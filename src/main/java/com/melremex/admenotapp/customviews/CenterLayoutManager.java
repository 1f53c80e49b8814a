/*
 * A LinearLayoutManager for horizontal lists that shrinks items by their distance from the centre
 * and smooth-scrolls a target item to the middle. Every horizontal scroll rescales the visible
 * children, and so does each layout pass, through a zero-pixel scroll. In vertical orientation
 * horizontal scrolling reports 0, so nothing is rescaled.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {


    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The base layout runs first; the zero-distance horizontal scroll then reruns the scaling
        // loop so freshly laid-out children are scaled before any user scroll.
        super.onLayoutChildren(recycler, state);

        //playing with the scale
        scrollHorizontallyBy(0, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getOrientation() == RecyclerView.HORIZONTAL) {

            //update the scale.
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            float mid = getWidth() / 2.f;

            float d0 = 0.f;
            float d1 = 0.90f * mid;
            float s0 = 1.f;
            float s1 = 0.65f;

            for (int i = 0; i < getChildCount(); i++) {

                View child = getChildAt(i);

                float childMid = (float) (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.f;

                // Scale falls linearly from 1 at the centre to 0.65 at 90% of the half-width and
                // stays at 0.65 beyond. Example: width 1000 gives mid 500 and d1 450, so a child
                // centred 225 px off gets 1 - 0.35 * 225/450 = 0.825.
                float diff = Math.min(d1, Math.abs(mid - childMid));
                float scale = s0 + (s1 - s0) * (diff - d0) / (d1 - d0);

                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;

        } else {
            // Vertical orientation consumes no horizontal distance, so 0 pixels are reported.
            return 0;

        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        return super.scrollVerticallyBy(dy, recycler, state);
    }


    //        When you want the current position to be centered
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                // 2 ms per inch of travel, expressed per pixel: at 320 dpi each pixel takes 2/320
                // = 0.00625 ms.
                return 2f / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Shift that lines up the view's midpoint with the box's midpoint, ignoring
            // snapPreference. Example: box 0..1000 and view 700..900 give 500 - 800 = -300, moving
            // the view 300 px toward the start.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }


}
