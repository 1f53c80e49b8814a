/*
 * Binds the view_deleted_emails layout, which has a LinearLayout root, to typed references for a
 * back button, a divider, a RecyclerView, a CustomTextView and a progress bar. Instances come only
 * through bind, either called directly or at the end of either inflate method. Each field is final
 * and assigned once in the private constructor. If any listed view is absent, bind throws a
 * NullPointerException that names its resource ID instead of returning a partly filled object.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewDeletedEmailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView mailsRv;

  @NonNull
  public final CustomTextView noMailTv;

  @NonNull
  public final ProgressBar pbar;

  private ViewDeletedEmailsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull View divider, @NonNull RecyclerView mailsRv, @NonNull CustomTextView noMailTv,
      @NonNull ProgressBar pbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.divider = divider;
    this.mailsRv = mailsRv;
    this.noMailTv = noMailTv;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeletedEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller decides where, and with which layout parameters, the returned
    // root is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeletedEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_deleted_emails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeletedEmailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      // Unlike the other lookups, this result is not cast, so a divider of any view type is
      // accepted; only its absence fails.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mails_rv;
      RecyclerView mailsRv = (RecyclerView) rootView.findViewById(id);
      if (mailsRv == null) {
        break missingId;
      }

      id = R.id.no_mail_tv;
      CustomTextView noMailTv = (CustomTextView) rootView.findViewById(id);
      if (noMailTv == null) {
        break missingId;
      }

      // pbar is checked last, so if both it and mails_rv are absent, the exception names mails_rv.
      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewDeletedEmailsBinding((LinearLayout) rootView, backBtn, divider, mailsRv,
          noMailTv, pbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
