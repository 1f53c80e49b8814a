/*
 * Binds the welcome layout's image, two CustomTextViews and a CustomButton to final fields under a
 * LinearLayout root. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child by id and either builds the binding or throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contentIv;

  @NonNull
  public final CustomTextView contentTextTv;

  /**
   * Holds the view with id content_title_tv. It shares the type CustomTextView with contentTextTv,
   * so the two can only be told apart by their ids.
   */
  @NonNull
  public final CustomTextView contentTitleTv;

  @NonNull
  public final CustomButton wrapperBtn;

  private FragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentIv,
      @NonNull CustomTextView contentTextTv, @NonNull CustomTextView contentTitleTv,
      @NonNull CustomButton wrapperBtn) {
    this.rootView = rootView;
    this.contentIv = contentIv;
    this.contentTextTv = contentTextTv;
    this.contentTitleTv = contentTitleTv;
    this.wrapperBtn = wrapperBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, which leaves the returned root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the value handed to bind is always the layout root,
    // even when a parent is supplied.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    missingId: {
      // Lookups run in this order. If content_iv and wrapper_btn were both missing, content_iv
      // would be the id reported.
      id = R.id.content_iv;
      ImageView contentIv = rootView.findViewById(id);
      if (contentIv == null) {
        break missingId;
      }

      id = R.id.content_text_tv;
      CustomTextView contentTextTv = rootView.findViewById(id);
      if (contentTextTv == null) {
        break missingId;
      }

      id = R.id.content_title_tv;
      CustomTextView contentTitleTv = rootView.findViewById(id);
      if (contentTitleTv == null) {
        break missingId;
      }

      id = R.id.wrapper_btn;
      CustomButton wrapperBtn = rootView.findViewById(id);
      if (wrapperBtn == null) {
        break missingId;
      }

      // Only reached with all four children present. Because the two text views share a type,
      // swapping them in this call would still compile.
      return new FragmentWelcomeBinding((LinearLayout) rootView, contentIv, contentTextTv,
          contentTitleTv, wrapperBtn);
    }
    // Names the id left by the failed lookup, so the exception points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
