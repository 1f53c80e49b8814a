/*
 * Binds the activity_reply layout: a LinearLayout container, a ProgressBar and a RecyclerView
 * inside a ScrollView root. Inflation always funnels into bind, which resolves the three children
 * by id in order and builds the binding, or throws naming the first id it could not find.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;

public final class ActivityReplyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView replyRv;

  private ActivityReplyBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout parentContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView replyRv) {
    this.rootView = rootView;
    this.parentContainer = parentContainer;
    this.progressBar = progressBar;
    this.replyRv = replyRv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: no parent for layout params and nothing attached.
   */
  @NonNull
  public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // what bind expects; attaching follows only if asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path; if
    // parent_container is missing, progress_bar and reply_rv are never searched.
    missingId: {
      id = R.id.parent_container;
      LinearLayout parentContainer = rootView.findViewById(id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reply_rv;
      RecyclerView replyRv = rootView.findViewById(id);
      if (replyRv == null) {
        break missingId;
      }

      return new ActivityReplyBinding((ScrollView) rootView, parentContainer, progressBar,
          replyRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
