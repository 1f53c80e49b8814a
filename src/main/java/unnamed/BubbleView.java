/*
 * Shows a circular, fixed-size image bubble that removes itself through its listener when tapped.
 * The constructor fixes width and height to the card width and then calls init, which sets up a
 * transparent fill paint and the circular background, and makes the view its own click handler.
 * onMeasure forces that square size, onDraw paints a circle under the image, and onClick passes
 * the view to BubbleListener.onItemRemoved. Brand data, the icon, the rects, the midpoint and a
 * string tag sit in fields with plain accessors.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.adboxbrand.SubscriptionBrand;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

public class BubbleView extends ShapeableImageView implements View.OnClickListener {


    public interface MoveListener {

    }


    public Paint paint;
    public ViewConfiguration viewConfiguration;
    public VelocityTracker velocityTracker;

    public int lastX;
    public int lastY;
    public boolean moving;
    public MoveListener moveListener;
    public BubbleInfo bubbleInfo;
    public BubbleListener listener;

    public int width;
    public int height;
    public SubscriptionBrand selectionBrands;
    public Bitmap icon;
    public List<Rect> brandRect = new ArrayList<>();
    public Point brandMidpoint;
    public String tag;


    /**
     * cardWidth is cast to int, so 120.7 gives a 120 by 120 bubble; listener must be non-null
     * because every click calls it.
     */
    public BubbleView(Context context, float cardWidth, BubbleListener listener) {
        super(context);

        this.width = (int) cardWidth;
        this.height = (int) cardWidth;
        this.listener = listener;
        init(context);
    }

    /**
     * Registering through super.setOnClickListener makes this view the click handler; an outside
     * call to setOnClickListener would replace the removal behaviour.
     */
    public final void init(Context context) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // With a transparent colour the circle drawn in onDraw stays invisible until the colour is
        // changed.
        paint.setColor(Color.TRANSPARENT);

        viewConfiguration = ViewConfiguration.get(context);
        this.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_white_circular_bg));
        super.setOnClickListener(this);


    }


    public Point getBrandMidpoint() {
        return brandMidpoint;
    }

    public List<Rect> getBrandRect() {
        return brandRect;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public SubscriptionBrand getSelectionBrands() {
        return selectionBrands;
    }



    @Override
    public void onClick(View v) {
        listener.onItemRemoved(this);
    }


    /**
     * The circle is drawn first so the image from super.onDraw lands on top; its radius is half
     * the width, e.g. 60 for a 120-wide view.
     */
    @Override
    public void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();

        canvas.drawCircle(width / 2, height / 2, width / 2, paint);

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * super.onMeasure runs first and its result is then replaced, so the parent's measure specs
     * never change the constructor's width and height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.setMeasuredDimension(width, height);
    }

    public void setBrandMidpoint(Point brandMidpoint) {
        this.brandMidpoint = brandMidpoint;
    }

    public void setBrandRect(List<Rect> brandRect) {
        this.brandRect = brandRect;
    }

    public void setBubbleInfo(BubbleInfo bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setSelectionBrands(SubscriptionBrand selectionBrands) {
        this.selectionBrands = selectionBrands;
    }

    /**
     * Overloads View.setTag(Object) with a String field; getTag below returns only this field, so
     * a value stored through setTag(Object) is not what getTag reports.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "CustomBubbleView{" +
                "mPaint=" + paint +
                ", mViewConfiguration=" + viewConfiguration +
                ", mVelocityTracker=" + velocityTracker +
                ", mLastX=" + lastX +
                ", mLastY=" + lastY +
                ", mIsMoving=" + moving +
                ", mMoveListener=" + moveListener +
                ", mBubbleInfo=" + bubbleInfo +
                ", mListener=" + listener +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", selectionBrands=" + selectionBrands +
                ", icon=" + icon +
                ", brandRect=" + brandRect +
                ", brandMidpoint=" + brandMidpoint +
                ", tag='" + tag + '\'' +
                '}';
    }

    @Override
    public String getTag() {
        return tag;
    }
}
