/*
 * A TextInputLayout that holds the colorValid colour, loaded in the constructor. On applyBoxColor
 * it writes that colour into the private TextInputLayout field named w0 by reflection, then sets
 * it as the box stroke and hint colour.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.melremex.admenotapp.R;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

import unnamed.Logger2;

public class CustomTextInputLayout extends TextInputLayout {

    public static final String TAG = CustomTextInputLayout.class.getSimpleName();
    public int validStrokeColor;

    public CustomTextInputLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        initColor(context);

    }

    /**
     * Must run before applyBoxColor, which reads validStrokeColor; the constructor calls it.
     */
    public final void initColor(Context context) {
        validStrokeColor = ContextCompat.getColor(context, R.color.colorValid);
    }


    /**
     * Method changes private color provider by reflection.
     */

    public void applyBoxColor() {
        try {
            Field filed_boxStrokeColorStateList = TextInputLayout.class.getDeclaredField("w0");
            filed_boxStrokeColorStateList.setAccessible(true);
            filed_boxStrokeColorStateList.set(this, validStrokeColor);

            setBoxStrokeColor(validStrokeColor);
            setHintTextColor(ColorStateList.valueOf(validStrokeColor));
        } catch (NoSuchFieldException | IllegalAccessException error) {
            Logger2.log(TAG + "Failed to change box color, item might look wrong " + error.getLocalizedMessage());
        }
    }

}
