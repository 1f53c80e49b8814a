/*
 * Gives typed, non-null access to the four child views of the fragment_mails layout, whose root
 * must be a RelativeLayout. Either inflate overload passes the new root to bind. Bind finds each
 * child by id and builds the binding only when none is missing; otherwise it throws with the first
 * missing id's name.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentMailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view type under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView mailsRv;

  @NonNull
  public final CustomTextView noMailTv;

  @NonNull
  public final ProgressBar pbar;

  private FragmentMailsBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RecyclerView mailsRv, @NonNull CustomTextView noMailTv, @NonNull ProgressBar pbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.mailsRv = mailsRv;
    this.noMailTv = noMailTv;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      // No cast is applied here, so this lookup can fail only by returning null, unlike the cast
      // lookups below.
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

      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      return new FragmentMailsBinding((RelativeLayout) rootView, divider, mailsRv, noMailTv, pbar);
    }
    // Reached only through a break; for example, a missing no_mail_tv leaves id at R.id.no_mail_tv
    // after divider and mails_rv were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
