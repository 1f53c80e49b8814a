/*
 * Binds a profile section header whose RelativeLayout root holds a single required text view,
 * header_tv. inflate creates the tree, and bind checks for that child before wrapping it.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewProfileSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView headerTv;

  private ViewProfileSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView headerTv) {
    this.rootView = rootView;
    this.headerTv = headerTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the RelativeLayout itself. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_profile_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileSectionHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // With one lookup, a break here always means header_tv was missing, so id holds that id for
    // the message.
    missingId: {
      id = R.id.header_tv;
      CustomTextView headerTv = rootView.findViewById(id);
      if (headerTv == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout.
      return new ViewProfileSectionHeaderBinding((RelativeLayout) rootView, headerTv);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
