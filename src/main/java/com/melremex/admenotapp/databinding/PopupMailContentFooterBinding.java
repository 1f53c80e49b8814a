/*
 * Gives typed access to the views of the popup_mail_content_footer layout: header and body text, a
 * got-it text, a RelativeLayout footer, and the delete, recommend, reply, save and share texts.
 * Each inflate overload builds the view tree and passes its root to bind, which finds every child
 * by id and builds the holder in one step. Callers can also call bind directly on a tree inflated
 * elsewhere. The root must be a LinearLayout, and any one missing child makes bind throw, so a
 * holder is never returned with only some views set.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class PopupMailContentFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView deleteTv;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final CustomTextView gotItTv;

  /**
   * This is the root view again, the same reference that getRoot returns. It is not a separate
   * child.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView popupBodyTv;

  @NonNull
  public final CustomTextView popupHeaderTv;

  @NonNull
  public final CustomTextView recommendTv;

  @NonNull
  public final CustomTextView replyTv;

  @NonNull
  public final CustomTextView saveTv;

  @NonNull
  public final CustomTextView shareTv;

  private PopupMailContentFooterBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView deleteTv, @NonNull RelativeLayout footer,
      @NonNull CustomTextView gotItTv, @NonNull LinearLayout parent,
      @NonNull CustomTextView popupBodyTv, @NonNull CustomTextView popupHeaderTv,
      @NonNull CustomTextView recommendTv, @NonNull CustomTextView replyTv,
      @NonNull CustomTextView saveTv, @NonNull CustomTextView shareTv) {
    this.rootView = rootView;
    this.deleteTv = deleteTv;
    this.footer = footer;
    this.gotItTv = gotItTv;
    this.parent = parent;
    this.popupBodyTv = popupBodyTv;
    this.popupHeaderTv = popupHeaderTv;
    this.recommendTv = recommendTv;
    this.replyTv = replyTv;
    this.saveTv = saveTv;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMailContentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMailContentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent's layout parameters
    // apply without adding the view yet. The add happens below only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.popup_mail_content_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMailContentFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first missing view ends the block with its id left in
    // id. If delete_tv is present but footer and share_tv are both missing, footer is the one
    // named in the exception. Only a full set of views reaches the return.
    missingId: {
      id = R.id.delete_tv;
      CustomTextView deleteTv = (CustomTextView) rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = (RelativeLayout) rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      CustomTextView gotItTv = (CustomTextView) rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      // The root doubles as the parent view, so no lookup or null check is needed. If the root has
      // a different type, the cast throws ClassCastException.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.popup_body_tv;
      CustomTextView popupBodyTv = (CustomTextView) rootView.findViewById(id);
      if (popupBodyTv == null) {
        break missingId;
      }

      id = R.id.popup_header_tv;
      CustomTextView popupHeaderTv = (CustomTextView) rootView.findViewById(id);
      if (popupHeaderTv == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      CustomTextView recommendTv = (CustomTextView) rootView.findViewById(id);
      if (recommendTv == null) {
        break missingId;
      }

      id = R.id.reply_tv;
      CustomTextView replyTv = (CustomTextView) rootView.findViewById(id);
      if (replyTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      CustomTextView saveTv = (CustomTextView) rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      CustomTextView shareTv = (CustomTextView) rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      return new PopupMailContentFooterBinding((LinearLayout) rootView, deleteTv, footer, gotItTv,
          parent, popupBodyTv, popupHeaderTv, recommendTv, replyTv, saveTv, shareTv);
    }
    // getResourceName turns the numeric id into its full resource name, in the package:id/entry
    // form, so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
