/*
 * Subclasses supply the three actions. The listener returns their boolean, which tells the gesture
 * detector whether the event was consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns flings on a view into left and right swipes, and single taps into taps. A swipe is a
 * mostly horizontal fling of at least a tenth of the view's width.
 */
public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final View view;

    public SwipeGestureListener(View view) {
        this.view = view;
    }

    public abstract boolean onSwipeLeft();

    public abstract boolean onSwipeRight();

    public abstract boolean onTap();

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return onTap();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Without both events there is no distance to measure, so the fling is ignored.
        if (e1 == null || e2 == null) return false;
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // A view 400 wide gives a 40-pixel threshold: dx -60 with dy 20 is a left swipe, dx 30 is
        // ignored, and equal dx and dy never count.
        if (Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < view.getWidth() / 10f) return false;
        return dx < 0 ? onSwipeLeft() : onSwipeRight();
    }
}
