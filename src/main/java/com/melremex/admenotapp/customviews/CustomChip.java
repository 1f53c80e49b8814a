/*
 * A Material Chip that reads a font file name from its XML attributes and loads it from assets,
 * with the text_font string as a prefix.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.melremex.admenotapp.R;
import com.google.android.material.chip.Chip;

import unnamed.StyleAttrs;

public class CustomChip extends Chip {

    public CustomChip(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);

    }

    public final void applyFont(final AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 of StyleAttrs.CHIP holds the font name. Without attributes or a value the
            // chip keeps its default typeface. Load errors are only printed, and once obtained the
            // array is always recycled.
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleAttrs.CHIP);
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
