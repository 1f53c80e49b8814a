/*
 * Maps the activity_no_internet layout to typed fields: an ImageView, a CustomButton and a
 * ProgressBar under a LinearLayout root. Both inflate overloads end in bind, which resolves the
 * three children by id and builds the holder, or throws naming the first child it could not find.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;

public final class ActivityNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adboxIv;

  @NonNull
  public final CustomButton connectBtn;

  @NonNull
  public final ProgressBar pbar;

  private ActivityNoInternetBinding(@NonNull LinearLayout rootView, @NonNull ImageView adboxIv,
      @NonNull CustomButton connectBtn, @NonNull ProgressBar pbar) {
    this.rootView = rootView;
    this.adboxIv = adboxIv;
    this.connectBtn = connectBtn;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
   * window or container itself.
   */
  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, not here, so parent only supplies layout params; it
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoInternetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Order matters for the error: if adbox_iv and connect_btn resolve but pbar does not, id still
    // holds R.id.pbar when control leaves the block.
    missingId: {
      id = R.id.adbox_iv;
      ImageView adboxIv = rootView.findViewById(id);
      if (adboxIv == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      CustomButton connectBtn = rootView.findViewById(id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      return new ActivityNoInternetBinding((LinearLayout) rootView, adboxIv, connectBtn, pbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
