/*
 * A ViewPager that can have swiping switched off and that detects drags past the first or last
 * page. onInterceptTouchEvent records x on ACTION_DOWN and compares later moves against it,
 * storing the verdict in touchAction. Out-of-range drags go to the optional gestureDetector. With
 * swipeDisabled set, both touch methods return false without calling ViewPager, so the pager
 * neither intercepts nor consumes events.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import unnamed.Logger2;

public class CustomViewPager extends ViewPager {

    public static final String TAG = CustomViewPager.class.getSimpleName();
    public float lastTouchX;
    public GestureDetector gestureDetector;
    public boolean swipeDisabled = false;
    public String touchAction = "NOT_ACTION_MOVE";

    public CustomViewPager(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (!swipeDisabled) {

            float currentTouchX = event.getX();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchX = currentTouchX;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // A drag toward larger x on page 0, or toward smaller x on the last page, marks
                // "ACTION_MOVE"; for example, down at x 100 then a move to 160 on page 0. Any
                // other move resets the flag.
                if (lastTouchX < currentTouchX && getCurrentItem() == 0) {
                    Logger2.log(TAG + " swipe out at start detected");
                    touchAction = "ACTION_MOVE";
                } else if (lastTouchX > currentTouchX && getCurrentItem() == getAdapter().getCount() - 1) {
                    Logger2.log("swipe out at end detected");
                    touchAction = "ACTION_MOVE";
                } else {
                    touchAction = "NOT_ACTION_MOVE";
                }
            }

            // touchAction persists across events and is not reset on ACTION_DOWN, so the verdict
            // of the last move also governs later up and down events until another move changes
            // it.
            if (touchAction.equalsIgnoreCase("NOT_ACTION_MOVE")) {
                try {
                    return super.onInterceptTouchEvent(event);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from the parent is swallowed and reported as not
                    // intercepted, since swipeDisabled is false on this path.
                    return swipeDisabled;
                }

            } else {
                Logger2.log("out of bounds");
                if (gestureDetector != null) {
                    // Out-of-range drags go to the gestureDetector when one is set; without it,
                    // the parent handles them as usual.
                    return gestureDetector.onTouchEvent(event);
                } else {
                    return super.onInterceptTouchEvent(event);
                }


            }
        }

        // Never allow swiping to switch between pages
        return !swipeDisabled;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        if (swipeDisabled) {

            // Only dispatch event (onClick for e.g) to current item when swipe is disabled.
            return !swipeDisabled;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {

        return super.performClick();
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }


    /**
     * Takes effect on the next touch event, since both touch methods read the flag on every call.
     */
    public void setSwipeDisabled(boolean swipeDisabled) {
        this.swipeDisabled = swipeDisabled;
        Logger2.log(TAG + " setSwipeDisabled() " + this.swipeDisabled);

    }
}
