/*
 * Gives typed, final access to the five CustomTextView views of the view_mail_content_footer_menu
 * layout, whose root is a RelativeLayout. Both inflate overloads end in bind, which looks up every
 * view by id and only then calls the private constructor, so a finished binding never holds a null
 * view. Callers keep the returned object and use getRoot to place the tree on screen.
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

public final class ViewMailContentFooterMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView deleteTv;

  @NonNull
  public final CustomTextView recommendTv;

  @NonNull
  public final CustomTextView replyTv;

  @NonNull
  public final CustomTextView saveTv;

  @NonNull
  public final CustomTextView shareTv;

  /**
   * Private, so bind is the only route to an instance.
   */
  private ViewMailContentFooterMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView deleteTv, @NonNull CustomTextView recommendTv,
      @NonNull CustomTextView replyTv, @NonNull CustomTextView saveTv,
      @NonNull CustomTextView shareTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.recommendTv = recommendTv;
    this.replyTv = replyTv;
    this.saveTv = saveTv;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMailContentFooterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMailContentFooterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, and bind
    // then runs on the same root.
    View root = inflater.inflate(R.layout.view_mail_content_footer_menu, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMailContentFooterMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.delete_tv;
      CustomTextView deleteTv = rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      CustomTextView recommendTv = rootView.findViewById(id);
      if (recommendTv == null) {
        // For example, if delete_tv is found but recommend_tv is not, id still holds
        // R.id.recommend_tv when control reaches the throw.
        break missingId;
      }

      id = R.id.reply_tv;
      CustomTextView replyTv = rootView.findViewById(id);
      if (replyTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      CustomTextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      CustomTextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a RelativeLayout, even when all
      // five views were found.
      return new ViewMailContentFooterMenuBinding((RelativeLayout) rootView, deleteTv,
          recommendTv, replyTv, saveTv, shareTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
