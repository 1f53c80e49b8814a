/*
 * A FrameLayout that turns horizontal drags into sideways movement of its topmost child. On
 * release the child rests in one of three places: closed at 0, or a third of the width to either
 * side. onInterceptTouchEvent leaves touches with the children until the finger passes the touch
 * slop. After that, onTouchEvent moves the surface, and on release settle chooses open or closed.
 * openDirection holds the open state. Listeners hear onOpen on every open and onClose only when an
 * open row closes.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose last child (the surface) slides sideways over the children beneath it (the menus).
 * A drag past a third of the width opens the row in that direction; a shorter one closes it.
 */
public class SwipeLayout extends FrameLayout {

    /** The surface moved to the right, showing the left menu. */
    public static final int DIRECTION_RIGHT = 1;
    /** The surface moved to the left, showing the right menu. */
    public static final int DIRECTION_LEFT = 2;

    public interface SwipeListener {
        /** isContinuous: the drag went on past two thirds of the width. */
        void onOpen(int direction, boolean isContinuous);

        void onClose();
    }

    /**
     * Holds at most one listener, because setSwipeListener replaces the list's contents instead of
     * adding.
     */
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    /**
     * downX and startTranslation are recorded on each down event. Every later move then places the
     * surface relative to where it was when the finger landed.
     */
    private float downX;
    private float startTranslation;
    private boolean dragging;
    /**
     * 0 when closed, otherwise DIRECTION_RIGHT or DIRECTION_LEFT. close reads it so that onClose
     * fires once per open.
     */
    private int openDirection;

    public SwipeLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // The platform's touch slop, scaled to pixels: the horizontal travel needed before a move
        // counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    /** Opens the row: rightMenu true shows the right menu, false the left one. */
    public void open(boolean rightMenu) {
        // Showing the right menu means sliding the surface left, so the mapping is inverted.
        openTo(rightMenu ? DIRECTION_LEFT : DIRECTION_RIGHT, false);
    }

    public void openMenu(boolean rightMenu) {
        open(rightMenu);
    }

    public void setOpened(boolean opened) {
        if (opened) {
            // setOpened(true) always opens toward the right menu.
            open(true);
        } else {
            close();
        }
    }

    public void close() {
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(0f);
        }
        // Closing a row that is already closed resets the translation but notifies no one.
        if (openDirection != 0) {
            openDirection = 0;
            // Loops over a copy, so a listener that changes the list during its callback does not
            // break the loop.
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onClose();
            }
        }
    }

    public void closeSwipe() {
        close();
    }

    public void reset() {
        close();
    }

    private View surface() {
        // The last child is drawn on top, so it is the surface. With no children, open and close
        // change only the state and the callbacks.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void openTo(int direction, boolean isContinuous) {
        View surface = surface();
        if (surface != null) {
            // An open row always rests a third of the width across. For a 900 px row that is 300
            // px, to the right or to the left depending on direction.
            float menuWidth = getWidth() / 3f;
            surface.setTranslationX(direction == DIRECTION_RIGHT ? menuWidth : -menuWidth);
        }
        openDirection = direction;
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onOpen(direction, isContinuous);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records where the gesture starts but returns false, so the down event still reaches
            // the children and taps on them keep working.
            startDrag(event);
            return false;
        }
        // Takes over the gesture only once a move passes the slop. From then on, events go to
        // onTouchEvent.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && beginDragIfMoved(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = surface();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (surface != null && (dragging || beginDragIfMoved(event))) {
                    // The offset from the starting translation, clamped to plus or minus the
                    // width. For example, a row open at -300 and dragged 100 px right sits at
                    // -200.
                    float x = startTranslation + event.getX() - downX;
                    surface.setTranslationX(Math.max(-getWidth(), Math.min(getWidth(), x)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release after a drag settles the row. An up event with no drag is a tap and
                // becomes a click. A cancel with no drag does nothing.
                if (dragging && surface != null) {
                    settle(surface.getTranslationX());
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void startDrag(MotionEvent event) {
        downX = event.getX();
        View surface = surface();
        startTranslation = surface == null ? 0f : surface.getTranslationX();
        dragging = false;
    }

    private boolean beginDragIfMoved(MotionEvent event) {
        if (Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            if (getParent() != null) {
                // Stops parents such as a scrolling list from taking the rest of the gesture once
                // this row has claimed it.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    private void settle(float translation) {
        // A width of 0 always closes. For a 900 px row, a translation under 300 px either way
        // closes. From 300 to 599 it opens, and 600 or more opens with isContinuous true.
        if (Math.abs(translation) >= getWidth() / 3f && getWidth() > 0) {
            openTo(translation > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT,
                    Math.abs(translation) >= getWidth() * 2f / 3f);
        } else {
            close();
        }
    }
}
