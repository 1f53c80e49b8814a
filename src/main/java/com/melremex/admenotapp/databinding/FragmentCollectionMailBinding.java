/*
 * Binds the fragment_collection_mail layout: a LinearLayout root holding a RecyclerView, a
 * CustomTextView and a ProgressBar, exposed as public final fields. inflate creates the tree and
 * passes it to bind, which finds the three children by ID in a fixed order and either returns a
 * binding with every field non-null or throws a NullPointerException naming the first ID missing.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentCollectionMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mailsRv;

  @NonNull
  public final CustomTextView noMailTv;

  @NonNull
  public final ProgressBar pbar;

  private FragmentCollectionMailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mailsRv, @NonNull CustomTextView noMailTv, @NonNull ProgressBar pbar) {
    this.rootView = rootView;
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
  public static FragmentCollectionMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields its layout parameters without attaching; the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionMailBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out and report its resource name.
    int id;
    missingId: {
      // Checks run mails_rv, then no_mail_tv, then pbar; with only pbar absent, id holds R.id.pbar
      // at the break and the message names it.
      id = R.id.mails_rv;
      RecyclerView mailsRv = rootView.findViewById(id);
      if (mailsRv == null) {
        break missingId;
      }

      id = R.id.no_mail_tv;
      CustomTextView noMailTv = rootView.findViewById(id);
      if (noMailTv == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentCollectionMailBinding((LinearLayout) rootView, mailsRv, noMailTv, pbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
