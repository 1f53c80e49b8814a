/*
 * Binds the fragment_saved_container layout, a LinearLayout root with a FrameLayout and a plain
 * divider View, into typed final fields. Both inflate overloads end in bind. bind looks the two
 * children up by ID in order and throws a NullPointerException naming the first one not found.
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

public final class FragmentSavedContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerSaved;

  /**
   * Held as a plain View, so bind applies no cast, and any view type with the divider ID is
   * accepted.
   */
  @NonNull
  public final View divider;

  private FragmentSavedContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerSaved, @NonNull View divider) {
    this.rootView = rootView;
    this.containerSaved = containerSaved;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here. When attachToParent is true, the root is added
    // to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_saved_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_saved;
      FrameLayout containerSaved = (FrameLayout) rootView.findViewById(id);
      if (containerSaved == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new FragmentSavedContainerBinding((LinearLayout) rootView, containerSaved, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
