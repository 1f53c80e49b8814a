/*
 * Binds fragment_legal, a LinearLayout holding an ImageButton, a CustomTextView and a WebView.
 * inflate creates the tree and passes it to bind. bind resolves the three ids in order and either
 * returns a binding holding all of them or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentLegalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final CustomTextView personalInfoTv;

  @NonNull
  public final WebView webview;

  private FragmentLegalBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull CustomTextView personalInfoTv, @NonNull WebView webview) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.personalInfoTv = personalInfoTv;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is decided below rather than by the inflater, so both inflate paths end in the
    // same bind call.
    View root = inflater.inflate(R.layout.fragment_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // If back_btn is found but personal_info_tv is not, id still holds personal_info_tv when the
      // break runs, so the message names that view.
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.personal_info_tv;
      CustomTextView personalInfoTv = rootView.findViewById(id);
      if (personalInfoTv == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root is kept only after this cast succeeds; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentLegalBinding((LinearLayout) rootView, backBtn, personalInfoTv, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
