/*
 * Binds the activity_magazine layout, a LinearLayout root that contains one FrameLayout found by
 * the ID container_carousel.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;

public final class ActivityMagazineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerCarousel;

  private ActivityMagazineBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerCarousel) {
    this.rootView = rootView;
    this.containerCarousel = containerCarousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes only the layout params. When attachToParent is true, the root is
    // added by addView, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_magazine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagazineBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup: a missing container_carousel breaks out with id set to it, and the
    // message names container_carousel through getResourceName.
    missingId: {
      id = R.id.container_carousel;
      FrameLayout containerCarousel = rootView.findViewById(id);
      if (containerCarousel == null) {
        break missingId;
      }

      // The cast runs only after the child is found, so a wrong root type shows up as
      // ClassCastException rather than as the missing-view message.
      return new ActivityMagazineBinding((LinearLayout) rootView, containerCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
