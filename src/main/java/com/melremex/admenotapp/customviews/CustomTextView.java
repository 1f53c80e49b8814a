/*
 * A TextView that takes a font file name from StyleAttrs.TEXT_VIEW index 0 and loads text_font
 * plus that name from assets. The one-argument constructor passes null, so views created in code
 * keep the default typeface.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melremex.admenotapp.R;

import unnamed.StyleAttrs;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(final Context context) {
        super(context);
        applyFont(null);
    }

    public CustomTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);

    }

    public final void applyFont(final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleAttrs.TEXT_VIEW);
            // A missing attribute leaves the typeface alone. A load failure is printed and the
            // default kept. The TypedArray is recycled in either case.
            String customFont = a.getString(0);
            if (customFont != null) {
                try {
                    Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.text_font) + customFont);
                    this.setTypeface(myTypeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            a.recycle();
        }

    }
}
