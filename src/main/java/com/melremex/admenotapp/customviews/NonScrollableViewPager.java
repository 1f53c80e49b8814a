/*
 * Turns on the inherited swipeDisabled flag right after construction. Everything else is inherited
 * from CustomViewPager, and only the XML-inflation constructor exists.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A {@link CustomViewPager} whose pages change only from code or tabs, never by swiping. */
public class NonScrollableViewPager extends CustomViewPager {

    public NonScrollableViewPager(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        swipeDisabled = true;
    }
}
