/*
 * A bare View subclass with only the XML-inflation constructor, so layouts can declare it. It adds
 * no drawing or touch handling of its own.
 */
package com.melremex.admenotapp.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** A plain view laid over the mail content. */
public class DrawView extends View {

    public DrawView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }
}
