/*
 * An EditText that ignores any typeface handed to setTypeface and applies the text_font_name asset
 * instead. The two-argument form keeps only the requested style.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.melremex.admenotapp.R;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call loads a new Typeface from assets; the tf argument is never used.
     */
    @Override
    public void setTypeface(@Nullable final Typeface tf) {

        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.text_font_name));
        super.setTypeface(myTypeface);
    }

    @Override
    public void setTypeface(@Nullable final Typeface tf, final int style) {
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.text_font_name));
        super.setTypeface(myTypeface, style);
    }
}
