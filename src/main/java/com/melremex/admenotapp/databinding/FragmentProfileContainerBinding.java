/*
 * Binds the fragment_profile_container layout, a LinearLayout root holding a single FrameLayout,
 * and gives callers typed access to that FrameLayout. The inflate overloads build the tree and
 * delegate to bind. bind looks up the one child and throws a NullPointerException naming its ID if
 * it is absent.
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

public final class FragmentProfileContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerFragmentProfile;

  private FragmentProfileContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerFragmentProfile) {
    this.rootView = rootView;
    this.containerFragmentProfile = containerFragmentProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attachment, if requested, happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_fragment_profile;
      FrameLayout containerFragmentProfile = (FrameLayout) rootView.findViewById(id);
      if (containerFragmentProfile == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentProfileContainerBinding((LinearLayout) rootView,
          containerFragmentProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
