/*
 * A button whose typeface comes from the asset path in text_button_font_name and whose all-caps is
 * turned off, both applied once in the constructor.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.melremex.admenotapp.R;

public class CustomButton extends AppCompatButton {


    public CustomButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);

    }

    public final void applyFont(final AttributeSet attrs) {

        // A fresh Typeface is loaded from assets for each button instance.
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.text_button_font_name));
        this.setTypeface(myTypeface);

        //disable all caps
        setAllCaps(false);


    }
}
