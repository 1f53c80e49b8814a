/*
 * A TextInputEditText fixed to the text_font_name asset font. The constructor applies it, and both
 * setTypeface overrides replace whatever typeface the caller passes.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melremex.admenotapp.R;
import com.google.android.material.textfield.TextInputEditText;

public class CustomTextInputEditText extends TextInputEditText {
    public CustomTextInputEditText(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public final void applyFont() {
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.text_font_name));
        // This call lands in the overridden setTypeface below, which discards myTypeface and loads
        // the asset a second time.
        this.setTypeface(myTypeface);
    }

    @Override
    public void setTypeface(@Nullable final Typeface tf) {

        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.text_font_name));
        super.setTypeface(myTypeface);
    }

    @Override
    public void setTypeface(@Nullable final Typeface tf, final int style) {
        // The style argument is still passed through, so bold or italic requests apply on top of
        // the asset font.
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.text_font_name));
        super.setTypeface(myTypeface, style);
    }
}
