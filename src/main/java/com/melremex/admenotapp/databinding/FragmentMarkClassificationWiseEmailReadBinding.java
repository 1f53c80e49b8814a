/*
 * Gives typed, non-null access to the views of the fragment_mark_classification_wise_email_read
 * layout, whose root must be a FrameLayout. The inflate overloads build the layout and pass its
 * root to bind. Bind looks up four children by id and takes viewEditDelete from the root itself.
 * The binding is built only when every lookup finds its view; otherwise bind throws with the name
 * of the first missing id.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentMarkClassificationWiseEmailReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView cancelTv;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final CustomTextView titleTv;

  /**
   * Refers to the same FrameLayout object that getRoot returns, since bind fills it from the root
   * rather than by a lookup.
   */
  @NonNull
  public final FrameLayout viewEditDelete;

  @NonNull
  public final CustomTextView yesTv;

  private FragmentMarkClassificationWiseEmailReadBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView cancelTv, @NonNull ProgressBar pbar, @NonNull CustomTextView titleTv,
      @NonNull FrameLayout viewEditDelete, @NonNull CustomTextView yesTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.pbar = pbar;
    this.titleTv = titleTv;
    this.viewEditDelete = viewEditDelete;
    this.yesTv = yesTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkClassificationWiseEmailReadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarkClassificationWiseEmailReadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mark_classification_wise_email_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkClassificationWiseEmailReadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      CustomTextView cancelTv = (CustomTextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      CustomTextView titleTv = (CustomTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is reused and id is left unchanged, which is
      // harmless because the next lookup sets id before it runs.
      FrameLayout viewEditDelete = (FrameLayout) rootView;

      id = R.id.yes_tv;
      CustomTextView yesTv = (CustomTextView) rootView.findViewById(id);
      if (yesTv == null) {
        break missingId;
      }

      return new FragmentMarkClassificationWiseEmailReadBinding((FrameLayout) rootView, cancelTv,
          pbar, titleTv, viewEditDelete, yesTv);
    }
    // For example, if yes_tv is absent, id was set to R.id.yes_tv just before its lookup, so the
    // message names yes_tv and not title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
