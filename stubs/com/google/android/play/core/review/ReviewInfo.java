package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * A stand-in for the in-app review service's review handle (the served library hides its
 * accessor): it gives the intent that launches the review flow.
 */
public abstract class ReviewInfo {
    public abstract PendingIntent a();
}
