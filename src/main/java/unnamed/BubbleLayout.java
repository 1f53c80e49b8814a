/*
 * Lays out bubble child views as a cluster and lets the user drag and fling a normalized viewport
 * over it. onMeasure measures the children, appends one BubbleInfo per child and makes the layout
 * twice the given height. The first onLayout that reports a change places the first bubble at the
 * horizontal middle, a quarter of the way down. It then rings each later bubble around bubbles
 * already placed, recording their rects in drawnRects and their order in bubbleViews. Touches go
 * through gestureDetector, which moves viewport and starts the OverScroller that computeScroll
 * polls for edge effects. setSize must run before that first layout, and bringViewToCenter2 and
 * restoreBubble rely on bubbles already having been placed.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;
import androidx.core.widget.EdgeEffectCompat;

import com.melremex.admenotapp.data.adboxbrand.SubscriptionBrand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class BubbleLayout
        extends ViewGroup
        implements BubbleView.MoveListener {

    public static final String TAG = BubbleLayout.class.getSimpleName();

    /**
     * Set only through setSize; onLayout positions the first bubble from these values rather than
     * from the measured size.
     */
    public int width;
    public int height;

    /**
     * 每个气泡都有个随机角度
     */
    public final List<BubbleInfo> bubbleInfos = new ArrayList<>();

    /**
     * Nothing shown here schedules work on it; it is only cancelled and cleared in
     * onDetachedFromWindow.
     */
    public Timer timer;

    /**
     * 用来记录分布过的气泡 避免重叠
     */
    public final List<Rect> drawnRects = new ArrayList<>();

    /**
     * Bubbles in the order onLayout placed them; index 0 is the first bubble, whose midpoint and
     * width bringViewToCenter2 uses as its target.
     */
    public final List<BubbleView> bubbleViews = new ArrayList<BubbleView>();

    /**
     * Rect of the first placed bubble; isCentered reads its left edge, so onLayout must have set
     * it before isCentered runs.
     */
    public Rect centerRect = null;

    /**
     * Makes onLayout place bubbles only once: it is cleared on the first layout pass that reports
     * a change and never set back here.
     */
    public boolean layoutPending = true;

    /**
     * Called with onItemChanged when bringViewToCenter2's animation ends, so it must be set before
     * that call.
     */
    public BubbleListener listener;

    /**
     * 当前可视区域，在缩放和平移时会被修改。
     */
    public final RectF viewport = new RectF(-1, -1, 1, 1);

    /**
     * 控件尺寸和它的边距.
     */
    public final Rect bounds = new Rect();

    /**
     * 可视区域的副本.
     */
    public final RectF viewportCopy = new RectF();

    /**
     * Extra scale added by bringViewToCenter2 and subtracted by restoreBubble, so a restore undoes
     * the most recent bring-to-centre. For example, a first bubble 200 px wide and a chosen one
     * 100 px wide give 200/100 - 1 = 1, taking scale 1 to 2.
     */
    public float scale;

    public BubbleLayout(Context context) {
        this(context, null);
        scroller = new OverScroller(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        scroller = new OverScroller(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
    }

    /**
     * Call before the first layout pass, because onLayout centres the first bubble on these
     * values.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * 移动可视窗口，在视图边界停止移动.
     */
    public final void moveViewport(float offsetX, float offsetY) {
        float viewWidth = viewport.width();
        float viewHeight = viewport.height();

        // The viewport lives in a -1..1 space with bottom the larger y. offsetX is the new left,
        // clamped to -1..1-width, and offsetY is the new bottom, clamped to -1+height..1. For
        // example, width 0.5 and offsetX 0.8 give left 0.5 and right 1. At full size (width 2) the
        // left is pinned at -1, so nothing moves.
        float offX = Math.max(-1, Math.min(offsetX, 1 - viewWidth));
        float offY = Math.max(-1 + viewHeight, Math.min(offsetY, 1));

        viewport.set(offX, offY - viewHeight, offX + viewWidth, offY);
        ViewCompat.postInvalidateOnAnimation(this);
    }


    private double getRandomRadians() {
        // Uniform angle in [0, 2π).
        return (Math.random() * 2) * Math.PI;
    }


    /**
     * Adds one entry per current child, keyed by child position, with a random angle, the same
     * angle kept as the original, and a speed of 200 to 500. Earlier entries are not cleared, so
     * findBubbleInfo returns the first entry that maps to a child.
     */
    public final void assignBubbleInfos() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            BubbleInfo info = new BubbleInfo();
            info.setRadians(getRandomRadians());
            info.setSpeed(randomInRange(200, 500));
            info.setOriginRadians(info.getRadians());
            info.setIndex(i);
            bubbleInfos.add(info);
        }
    }



    /**
     * 从childViews中过滤出气泡view
     *
     * @return 所有的气泡view
     */
    public final List<BubbleView> collectBubbleViews() {
        // Keeps child order and drops children that are not BubbleView.
        List<BubbleView> temp = new ArrayList<BubbleView>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && child instanceof BubbleView) {
                temp.add((BubbleView) child);
            }
        }
        return temp;
    }

    /**
     * 把与给定气泡相同的子气泡标记为订阅处理中
     */
    public void markSubscriptionPending(BubbleView bubbleView) {
        // Stops at the first child equal to the given bubble; if none matches, nothing changes.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof BubbleView) {
                BubbleView view = (BubbleView) childView;
                if (view.equals(bubbleView)) {
                    view.getSelectionBrands().setSubscriptionPending(true);
                    return;
                }
            }
        }
    }

    /**
     * 按品牌id把新的品牌数据设置到对应的气泡上
     */
    public void updateBrands(List<SubscriptionBrand> brands) {
        // For each brand, only the first bubble with the same brand id receives the new data;
        // brands with no matching bubble are skipped.
        for (SubscriptionBrand brand : brands) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof BubbleView) {
                    BubbleView view = (BubbleView) childView;
                    if (view.getSelectionBrands().getBrandId() == brand.getBrandId()) {
                        view.setSelectionBrands(brand);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 在 [min, max] 范围内取随机整数
     *
     * @return min-max
     */
    public final int randomInRange(int min, int max) {
        // Math.random() * (max - min + 1) truncates to 0..max-min. For 200 and 500 that is 0..300,
        // shifted to 200..500, with both ends inclusive.
        return min + (int) (Math.random() * ((max - min) + 1));
    }

    /**
     * 判断两个摆放好的气泡是否可以放在一起
     */
    public final boolean isSeparated(Rect thisRect, Rect thatRect) {
        // 中心距离需大于两个气泡半宽之和
        int distance = thisRect.width() / 2 + thatRect.width() / 2;

        int xA = thisRect.centerX();
        int yA = thisRect.centerY();
        int xB = thatRect.centerX();
        int yB = thatRect.centerY();

        // Only centres and widths are compared, so each rect acts as a circle of half its width
        // and heights are ignored. For example, two 100-wide rects with centres at (0,0) and
        // (60,80) are exactly 100 apart, which is not more than 100, so the result is false.
        double ab = Math.sqrt(Math.pow(xB - xA, 2d) + Math.pow(yB - yA, 2d));
        return ab > distance;
    }

    /**
     * 第一个气泡放在中心，其余气泡围绕已放置的气泡摆放，避免重叠
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d(TAG, "onLayout() " + changed + " : " + layoutPending);
        // Placement runs only on the first changed layout; later passes leave every child where it
        // already is.
        if (changed) {
            if (layoutPending) {
                layoutPending = false;

                List<BubbleView> children = collectBubbleViews();

                // addBubbleView inserts each new bubble before the existing ones, so reversing the
                // list makes placement follow the order the bubbles were added.
                Collections.reverse(children);

                for (int i = 0; i < children.size(); i++) {

                    BubbleView childView = (BubbleView) children.get(i);
                    Rect r2 = null;

                    // A bubble with no info entry is skipped and never receives a layout call.
                    BubbleInfo info = findBubbleInfo(childView);
                    int childHalfWidth = childView.getMeasuredWidth() / 2;
                    int childHalfHeight = childView.getMeasuredHeight() / 2;

                    if (info != null) {
                        childView.setBubbleInfo(info);

                        if (i == 0) {
                            // For example, with setSize(1080, 1600) and a 200x200 child the rect
                            // is (440, 300, 640, 500).
                            r2 = new Rect(width / 2 - childHalfWidth, height / 4 - childHalfHeight,
                                    width / 2 + childHalfWidth, height / 4 + childHalfHeight);
                            centerRect = r2;
                            childView.layout(r2.left, r2.top, r2.right, r2.bottom);
                            info.setRect(centerRect);
                            Point point = new Point(centerRect.centerX(), centerRect.centerY());
                            // Unlike later bubbles, the first keeps its existing brand rects and
                            // appends centerRect, so isCentered checks all of them.
                            List<Rect> temp = childView.getBrandRect();
                            temp.add(centerRect);
                            childView.setBrandRect(temp);
                            childView.setBrandMidpoint(point);
                            drawnRects.add(centerRect);
                            bubbleViews.add(childView);

                        } else {
                            // Set once a candidate fits, so the outer neighbour loop can stop.
                            boolean pass = false;

                            // Neighbours are tried in placement order, and around each one 40
                            // angles in 9-degree steps. The first candidate that passes the checks
                            // wins. If none fits, the bubble gets no layout call and is not added
                            // to bubbleViews.
                            for (int j = 0; j < bubbleViews.size(); j++) {
                                BubbleView selectedBubbleView = bubbleViews.get(j);
                                for (int degree = 0; degree < 360; degree += 9) {

                                    float newX = selectedBubbleView.getBrandMidpoint().x;
                                    float newY = selectedBubbleView.getBrandMidpoint().y;

                                    float radians = (float) Math.toRadians(degree);

                                    // Candidates lie on an ellipse whose x radius is both half
                                    // widths plus a 10 px gap. For example, a 200-wide neighbour
                                    // and a 100-wide child at 0 degrees give midpoint x + 160.
                                    newX += (10 + selectedBubbleView.getMeasuredWidth() / 2 + childView.getMeasuredWidth() / 2) * Math.cos(radians);
                                    // Because y is subtracted, 90 degrees puts the candidate above
                                    // the neighbour, matching screen coordinates where y grows
                                    // downward.
                                    newY -= (10 + selectedBubbleView.getMeasuredHeight() / 2 + childView.getMeasuredHeight() / 2) * Math.sin(radians);

                                    r2 = new Rect((int) newX - childView.getMeasuredWidth() / 2,
                                            (int) newY - childView.getMeasuredHeight() / 2,
                                            (int) newX + childView.getMeasuredWidth() / 2,
                                            (int) newY + childView.getMeasuredHeight() / 2);

                                    // Each placed rect must be separated from the candidate, and
                                    // the candidate must lie within the left, right and top edges;
                                    // the bottom edge is not checked.
                                    boolean valid = true;
                                    for (Rect rect : drawnRects) {
                                        if (!isSeparated(r2, rect)) {
                                            valid = false;
                                            break;
                                        } else if (r2.left < 0 || r2.right > getMeasuredWidth() || r2.top < 0)
                                        {
                                            valid = false;
                                            break;
                                        }
                                    }

                                    // The rect and midpoint are stored in the info, in the view
                                    // and in drawnRects, and the view joins bubbleViews, so later
                                    // bubbles can be ringed around it too.
                                    if (valid) {
                                        childView.layout(r2.left, r2.top, r2.right, r2.bottom);
                                        info.setRect(r2);
                                        Point point = new Point((int) newX, (int) newY);
                                        List<Rect> temp = childView.getBrandRect();
                                        temp.clear();
                                        temp.add(r2);
                                        childView.setBrandRect(temp);
                                        drawnRects.add(r2);
                                        childView.setBrandMidpoint(point);
                                        bubbleViews.add(childView);
                                        pass = true;
                                        break;
                                    }
                                }
                                if (pass) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each info back to the child at its stored index and compares by identity. It returns
     * the first match or null, so adding or removing children after assignBubbleInfos changes
     * which view an info maps to.
     */
    public final BubbleInfo findBubbleInfo(View childView) {
        for (BubbleInfo bubbleInfo : bubbleInfos) {
            BubbleView bV = (BubbleView) getChildAt(bubbleInfo.getIndex());
            if (bV == childView) {
                return bubbleInfo;
            }
        }
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // The first call passes raw sizes as specs; measureChild then measures again with the
            // parent's specs, and that second result is the one kept.
            childView.measure(childView.getMeasuredWidth(), childView.getMeasuredHeight());
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
        }

        // 高度为可用高度的两倍，以便上下滚动
        assignBubbleInfos();
        // Width is the spec size whatever the mode, and the height doubles it; for example, an 800
        // px height spec gives 1600.
        setMeasuredDimension(widthSize, (heightSize + heightSize));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Left and right padding are ignored. The scroll math in onScroll, flingViewportTo and
        // getScrollExtent divides by this rect's size, so it depends on a size change having been
        // reported.
        bounds.set(0, getPaddingTop(), getMeasuredWidth(), getHeight() - getPaddingBottom());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the detector; because onDown returns true, the rest of
        // each gesture keeps arriving here.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled so its tasks stop once the view leaves the window; it is set to null so a
        // later detach skips it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * As a field initialiser it is built after the ViewGroup super constructor and before the
     * constructor body creates the scroller; its callbacks touch the scroller only during
     * gestures.
     */
    public final GestureDetector gestureDetector = new GestureDetector(getContext()
            , new GestureDetector.SimpleOnGestureListener() {
        /**
         * 按下时停止当前的滚动.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            // Snapshots the viewport and stops any fling, so a new touch halts the motion at once.
            viewportCopy.set(viewport);
            scroller.forceFinished(true);
            ViewCompat.postInvalidateOnAnimation(BubbleLayout.this);

            return true;
        }

        /**
         * 在平滑滚动后惯性滑动开始.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            Logger2.log(TAG + " onFling()");
            // Negated so the scroll position moves opposite to the finger's direction.
            flingViewportTo((int) -velocityX, (int) -velocityY);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float deltaX, float deltaY) {

            // 视图边界的移动范围.
            float offsetX = deltaX * viewport.width() / bounds.width();
            // Pixel deltas become viewport units; for example, deltaX 100 with viewport width 2
            // and bounds width 1000 gives 0.2. Y is negated because viewport y grows with bottom.
            float offsetY = -deltaY * viewport.height() / bounds.height();

            // 根据当前的联系点，检查画布坐标.
            Point maxpan = getScrollExtent();

            // Converts the new normalized left into pixels within the scroll extent. For example,
            // extent 2000 and new left 0 give 2000 * (0 + 1) / 2 = 1000. y is measured from the
            // top as (1 - bottom) / 2.
            int x = (int) (maxpan.x * (viewport.left + offsetX - -1) / 2);
            int y = (int) (maxpan.y * (1 - viewport.bottom - offsetY) / 2);

            // True only when the viewport does not span the whole -1..1 range on that axis; at
            // full size no edge effect is pulled.
            boolean moveHorizontally = viewport.left > -1 || viewport.right < 1;
            boolean moveVertically = viewport.top > -1 || viewport.bottom < 1;

            // moveViewport takes the new left and bottom, and it clamps them.
            moveViewport(viewport.left + offsetX, viewport.bottom + offsetY);

            if (moveHorizontally) {
                if (x < 0) {
                    // The pull is the overshoot as a fraction of the view size. The absorbed flag
                    // stops computeScroll from also absorbing a fling on this edge.
                    leftEdge.onPull((float) x / bounds.width());
                    leftAbsorbed = true;
                }
            }

            if (moveVertically) {
                if (y < 0) {
                    topEdge.onPull((float) y / bounds.height());
                    topAbsorbed = true;
                }
            }

            // rightside edge effect.
            if (moveHorizontally) {
                // Overshoot past the last full page; for example, extent 2000, bounds 1000 and x
                // 1100 give a pull of 100/1000 = 0.1.
                if (x > maxpan.x - bounds.width()) {
                    rightEdge.onPull((float) (x - maxpan.x + bounds.width()) / bounds.width());
                    rightAbsorbed = true;
                }
            }

            if (moveVertically) {
                if (y > maxpan.y - bounds.height()) {
                    bottomEdge.onPull((float) (y - maxpan.y + bounds.height()) / bounds.height());
                    bottomAbsorbed = true;
                }
            }
            return true;
        }
    });


    /**
     * Converts the viewport's left and bottom to pixel positions. It then starts a fling clamped
     * to 0..extent minus the view size, with half the view size allowed as overscroll;
     * computeScroll polls the scroller on each frame.
     */
    public final void flingViewportTo(int velocityX, int velocityY) {
        Point maxpan = getScrollExtent();

        viewportCopy.set(viewport);

        // For example, extent 2000 and left -0.5 give 2000 * 0.5 / 2 = 500.
        int x = (int) (maxpan.x * (viewportCopy.left - -1) / 2);
        int y = (int) (maxpan.y * (1 - viewportCopy.bottom) / 2);

        scroller.forceFinished(true);
        scroller.fling(x, y, velocityX, velocityY,
                0, maxpan.x - bounds.width(),
                0, maxpan.y - bounds.height(),
                bounds.width() / 2, bounds.height() / 2);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public final Point getScrollExtent() {
        // The pixel size of the full -1..1 range at the current zoom. For example, bounds 1000
        // wide with viewport width 2 gives 1000, and width 1 gives 2000.
        int width = (int) (bounds.width() * 2 / viewport.width());
        int height = (int) (bounds.height() * 2 / viewport.height());

        return new Point(width, height);
    }

    public OverScroller scroller;
    public EdgeEffectCompat leftEdge;
    public EdgeEffectCompat topEdge;
    public EdgeEffectCompat rightEdge;
    public EdgeEffectCompat bottomEdge;
    /**
     * Set once an edge has been pulled or absorbed; computeScroll only absorbs a fling on an edge
     * whose flag is still false.
     */
    public boolean leftAbsorbed;
    public boolean topAbsorbed;
    public boolean rightAbsorbed;
    public boolean bottomAbsorbed;


    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs only while the scroller is still moving. Left and right are exclusive through else,
        // as are top and bottom, and each absorbs the scroller's overall current velocity.
        if (scroller.computeScrollOffset()) {
            // 计算滚动视图的偏移量.
            Point maxpan = getScrollExtent();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            boolean moveHorizontally = viewport.left > -1 || viewport.right < 1;
            boolean moveVertically = viewport.top > -1 || viewport.bottom < 1;

            // 检查在左边边界的平滑拖动后是否超出边缘效果，但
            // 惯性是在速度方向上的.
            if (moveHorizontally && x < 0 && leftEdge.isFinished()
                    && !leftAbsorbed) {
                leftEdge.onAbsorb((int) scroller.getCurrVelocity());
                leftAbsorbed = true;
            }
            // 右侧的边缘效果。
            else if (moveHorizontally && x > maxpan.x - bounds.width()
                    && rightEdge.isFinished() && !rightAbsorbed) {
                rightEdge.onAbsorb((int) scroller.getCurrVelocity());
                rightAbsorbed = true;
            }

            if (moveVertically && y < 0 && topEdge.isFinished()
                    && !topAbsorbed) {
                topEdge.onAbsorb((int) scroller.getCurrVelocity());
                topAbsorbed = true;
            }
            // 底部的边缘效果。
            else if (moveVertically && y > maxpan.y - bounds.height()
                    && bottomEdge.isFinished() && !bottomAbsorbed) {
                bottomEdge.onAbsorb((int) scroller.getCurrVelocity());
                bottomAbsorbed = true;
            }
        }
    }

    public void addBubbleView(BubbleView bubbleView) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bubbleView.setLayoutParams(lp);
        // The new bubble is inserted at the index of the first existing BubbleView, otherwise
        // appended. For example, [other, B1] becomes [other, new, B1], which is the order onLayout
        // reverses.
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView instanceof BubbleView) {
                    BubbleView view = (BubbleView) childView;
                    super.addView(bubbleView, i);
                    return;
                }
            }
        }
        super.addView(bubbleView);
    }

    public void bringViewToCenter2(final BubbleView view) {
        Logger2.log(TAG + " bringViewToCenter() " + view.getWidth() + " : " + bubbleViews.get(0).getWidth());
        // Ratio of the first bubble's width to this one's, minus 1, because scaleXBy adds to the
        // current scale.
        scale = (float) bubbleViews.get(0).getWidth() / view.getWidth();
        scale = scale - 1;
        Logger2.log(TAG + " bringViewToCenter() " + scale);

        // A bubble that is already centred gets an animation with no property changes, used only
        // to call onItemChanged after 200 ms.
        if (isCentered(view)) {
            view.animate().setDuration(200).setInterpolator(new DecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            listener.onItemChanged(view, 0, 0);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();
        } else {
            // Moves the view so its centre lands on the first bubble's midpoint, lifts it to z 1
            // and enlarges it by scale; onItemChanged fires when the animation ends.
            view.animate().x(bubbleViews.get(0).getBrandMidpoint().x - view.getWidth() / 2)
                    .y(bubbleViews.get(0).getBrandMidpoint().y - view.getHeight() / 2).z(1)
                    .scaleXBy(scale).scaleYBy(scale).setDuration(200).setInterpolator(new DecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            listener.onItemChanged(view, 0, 0);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();
        }
    }

    public void setListener(BubbleListener listener) {
        this.listener = listener;
    }

    public void restoreBubble(final BubbleView view) {
        if (isCentered(view)) {
            // The listener is cleared so this 400 ms animation does not trigger onItemChanged.
            view.animate().setListener(null).setDuration(400).start();
        } else {
            // Returns the view to its own midpoint and z 0 and subtracts the current scale, which
            // undoes the enlargement only if scale has not changed since this view was brought to
            // the centre.
            view.animate().x(view.getBrandMidpoint().x - view.getWidth() / 2)
                    .y(view.getBrandMidpoint().y - view.getHeight() / 2).z(0)
                    .setListener(null).setInterpolator(new DecelerateInterpolator())
                    .scaleYBy(-scale).scaleXBy(-scale)
                    .setDuration(400).start();
        }
    }

    @Override
    public String toString() {
        // The padding and the speed bounds are constants that match the 10 px gap and the 200..500
        // speed range used above; mRandomRadians is always reported as 0.
        return "CustomBubbleLayout" + "{" +
                "padding=" + 10 +
                ", minPxPerTenMilliseconds=" + 200 +
                ", maxPxPerTenMilliseconds=" + 500 +
                ", mRadiansPiece=" + 2 * Math.PI / 6 +
                ", mRandomRadians=" + 0 +
                ", mBubbleInfos=" + bubbleInfos +
                ", mTimer=" + timer +
                ", drawnRects=" + drawnRects +
                ", dChilds=" + bubbleViews +
                '}';
    }

    /**
     * A bubble counts as centred when any of its brand rects shares centerRect's left edge; only
     * that coordinate is compared.
     */
    public final boolean isCentered(BubbleView view) {
        List<Rect> brandRects = view.getBrandRect();
        for (Rect brandRect : brandRects) {
            if (brandRect.left == centerRect.left) {
                Logger2.log(TAG + " bringViewToCenter() " + "IS CENTER");
                return true;
            }
        }
        return false;
    }
}
