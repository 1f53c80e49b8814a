package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

/**
 * A class that arranges its children in a line. If there is not enough horizontal space
 * to fit all children, the FlowLayout can wrap them into multiple lines.
 *
 * The vertical and horizontal space between children can be specified with
 * <code>lineSpacing</code> and <code>itemSpacing</code> attributes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FlowLayout extends ViewGroup {
    /** An extra vertical space between lines. */
    public int lineSpacing;
    /** An extra horizontal space between items. */
    public int itemSpacing;
    /**
     * Set only by onLayout, so this reflects the last layout pass and not the last measure.
     */
    public int rowCount;
    public boolean singleLine = false;

    public FlowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Returns the row index stored on the given child, or -1 if it has none.
     */
    public int getItemIndex(@NonNull View itemView) {
        // Tags are written by onLayout. A child that was never laid out, or that carries a
        // non-Integer tag, reports -1.
        Object index = itemView.getTag(ViewIds.ROW_INDEX_KEY);
        if (!(index instanceof Integer)) {
            return -1;
        }
        return (Integer) index;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    /**
     * Reads style parameters from XML.
     */
    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Both dimensions must be read before recycle below, since the TypedArray must not be used
        // after it is recycled.
        final TypedArray a =
                context
                        .getTheme()
                        .obtainStyledAttributes(attrs, ResourceIds.FLOW_LAYOUT, 0 /* defStyleAttr */, 0 /* defStyleRes */);

        lineSpacing = a.getDimensionPixelSize(ResourceIds.FLOW_LAYOUT_LINE_SPACING, 0);
        itemSpacing = a.getDimensionPixelSize(ResourceIds.FLOW_LAYOUT_ITEM_SPACING, 0);

        a.recycle();
    }

    /**
     * Returns extra horizontal space between the items in an element list.
     */
    public int getItemSpacing() {
        return itemSpacing;
    }

    /**
     * Returns extra vertical space between FlowLayout lines.
     */
    public int getLineSpacing() {
        return lineSpacing;
    }

    /**
     * The number of rows in FlowLayout.
     */
    public int getRowCount() {
        return rowCount;
    }

    /**
     * Lays out the children in rows, wrapping to a new row when a child does not fit
     * (unless single line), and tags each child with its row index.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        if (count == 0) {
            rowCount = 0;
            return;
        }
        // Once there are children, the count starts at one row, even if every child turns out to
        // be GONE.
        rowCount = 1;

        final boolean isRtl = ViewCompat.getLayoutDirection(this) == LAYOUT_DIRECTION_RTL;
        // Start and end padding swap in RTL. Positions are computed as LTR offsets and mirrored
        // when the child is laid out.
        int paddingStart = isRtl ? getPaddingRight() : getPaddingLeft();
        int paddingEnd = isRtl ? getPaddingLeft() : getPaddingRight();

        int right = r - l - paddingEnd;

        int currentLineTop = getPaddingTop();
        int currentBottom = currentLineTop;
        int currentRight = paddingStart;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // GONE children take no space and are tagged -1, so a stale row index does not
                // remain.
                child.setTag(ViewIds.ROW_INDEX_KEY, -1);
                continue;
            }

            int startMarginWidth = 0;
            int endMarginWidth = 0;
            final LayoutParams lParams = child.getLayoutParams();
            if (lParams instanceof MarginLayoutParams) {
                final MarginLayoutParams lp = (MarginLayoutParams) lParams;
                startMarginWidth += MarginLayoutParamsCompat.getMarginStart(lp);
                endMarginWidth += MarginLayoutParamsCompat.getMarginEnd(lp);
            }

            int currentLeft = currentRight + startMarginWidth;
            currentRight = currentLeft + child.getMeasuredWidth();

            // The wrap test uses the child's right edge without its end margin. A child wider than
            // the row wraps once and then overflows.
            if (!singleLine && currentRight > right) {
                // Wrap to a new row below the last laid out child.
                currentLineTop = currentBottom + lineSpacing;
                currentLeft = paddingStart + startMarginWidth;
                rowCount++;
                currentRight = currentLeft + child.getMeasuredWidth();
            }

            // Tag the child with its row index.
            final int rowIndex = rowCount - 1;
            child.setTag(ViewIds.ROW_INDEX_KEY, rowIndex);

            // The next wrapped row starts below this child's bottom, which is the last child laid
            // out and not necessarily the tallest one.
            currentBottom = currentLineTop + child.getMeasuredHeight();

            if (isRtl) {
                // Mirrors the LTR offsets against the content end so items flow from right to
                // left.
                child.layout(
                    /* left= */ right - currentRight,
                    /* top= */ currentLineTop,
                    /* right= */ right - currentLeft,
                    /* bottom= */ currentBottom);
            } else {
                child.layout(currentLeft, currentLineTop, currentRight, currentBottom);
            }

            // Increments for the next item.
            currentRight += itemSpacing + endMarginWidth;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With UNSPECIFIED width there is no limit, so no child ever wraps during measurement.
        int widthLimitation =
                (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY)
                        ? widthSize
                        : Integer.MAX_VALUE;

        int currentLineLeft = getPaddingLeft();
        int currentLineTop = getPaddingTop();
        int currentLineRight = currentLineLeft;
        int currentBottom = currentLineTop;
        // Measuring uses left and right margins and padding, while onLayout uses start and end.
        // The two agree only in LTR.
        int maxRight = widthLimitation - getPaddingRight();

        // Largest right edge reached by any child.
        int childWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // measureChild accounts for this layout's padding but not for the child's margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int leftMarginWidth = 0;
            int rightMarginWidth = 0;
            final LayoutParams lParams = child.getLayoutParams();
            if (lParams instanceof MarginLayoutParams) {
                final MarginLayoutParams lp = (MarginLayoutParams) lParams;
                leftMarginWidth += lp.leftMargin;
                rightMarginWidth += lp.rightMargin;
            }

            if ((currentLineRight + leftMarginWidth + child.getMeasuredWidth() > maxRight) &&
                    !isSingleLine()) {
                currentLineRight = getPaddingLeft();
                currentLineTop = currentBottom + lineSpacing;
            }
            // Calculates with which coordinates the child is laid out.
            currentLineLeft = currentLineRight + leftMarginWidth;
            currentLineRight = currentLineLeft + child.getMeasuredWidth();
            currentBottom = currentLineTop + child.getMeasuredHeight();
            // Tracks the widest right edge reached. Trailing right margins are excluded here.
            if (currentLineRight > childWidth) {
                childWidth = currentLineRight;
            }

            // Prepares for measuring the next child view.
            currentLineRight += rightMarginWidth + itemSpacing;
            // Only the last child's right margin is added. If that child is GONE, no trailing
            // margin is added.
            if (i == getChildCount() - 1) {
                childWidth += rightMarginWidth;
            }
        }

        // Adds the trailing padding.
        childWidth += getPaddingRight();
        // The height comes from the bottom of the last measured child plus the bottom padding.
        currentBottom += getPaddingBottom();

        setMeasuredDimension(
                resolveSize(widthSize, widthMode, childWidth),
                resolveSize(heightSize, heightMode, currentBottom));
    }

    /**
     * For example, with AT_MOST 200 and an extent of 250 the result is 200. With UNSPECIFIED the
     * result is 250.
     */
    public static int resolveSize(int size, int mode, int extent) {
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(extent, size);
            default:
                // The only remaining MeasureSpec mode is UNSPECIFIED.
                return extent;
        }
    }

    /** Sets the extra horizontal space between items. */
    public void setItemSpacing(int itemSpacing) {
        // Does not request a new layout, so the caller must trigger one for the change to show.
        this.itemSpacing = itemSpacing;
    }

    /** Sets the extra vertical space between lines. */
    public void setLineSpacing(int lineSpacing) {
        // Does not request a new layout, so the caller must trigger one for the change to show.
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        // Does not request a new layout. Wrapping changes only on the next measure and layout
        // pass.
        this.singleLine = singleLine;
    }
}
