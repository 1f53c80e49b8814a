/*
 * Binds the activity_remove_email_from_collection layout, where the RelativeLayout root itself
 * serves as the parent field and only the ProgressBar is looked up by id. bind throws with that
 * id's name if the ProgressBar is absent.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;

public final class ActivityRemoveEmailFromCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ProgressBar pbar;

  private ActivityRemoveEmailFromCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parent, @NonNull ProgressBar pbar) {
    this.rootView = rootView;
    this.parent = parent;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveEmailFromCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveEmailFromCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below when requested, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_remove_email_from_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveEmailFromCollectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // The root is taken directly rather than found by id, so a root that is not a RelativeLayout
      // throws ClassCastException before any lookup.
      RelativeLayout parent = (RelativeLayout) rootView;

      // pbar is the only lookup, so a break always leaves id equal to R.id.pbar.
      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      return new ActivityRemoveEmailFromCollectionBinding((RelativeLayout) rootView, parent, pbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
