/*
 * Binds the activity_save_or_create layout, which exposes only its FrameLayout root and no child
 * views by id, so bind has nothing to look up.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;

public final class ActivitySaveOrCreateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivitySaveOrCreateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveOrCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveOrCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the FrameLayout itself; attaching is done next
    // only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_save_or_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveOrCreateBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds, so without it a null root would produce a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySaveOrCreateBinding((FrameLayout) rootView);
  }
}
