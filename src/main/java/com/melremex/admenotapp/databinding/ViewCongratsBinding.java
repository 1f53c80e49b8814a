/*
 * Binds the LinearLayout root of view_congrats with an ImageButton and a CustomButton, and exposes
 * the root a second time as congratsView. bind checks cancel_btn, then got_it_btn_from_congrats,
 * and throws naming the first one missing, so a returned instance has no null field.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;

public final class ViewCongratsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelBtn;

  /**
   * This is not a separate child: bind assigns the root itself, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout congratsView;

  @NonNull
  public final CustomButton gotItBtnFromCongrats;

  private ViewCongratsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton cancelBtn,
      @NonNull LinearLayout congratsView, @NonNull CustomButton gotItBtnFromCongrats) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.congratsView = congratsView;
    this.gotItBtnFromCongrats = gotItBtnFromCongrats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root, not the parent, is what bind receives; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCongratsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_btn;
      ImageButton cancelBtn = rootView.findViewById(R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      // Needs no lookup or null check, since it is the root; the cast throws ClassCastException if
      // the root is some other view type.
      LinearLayout congratsView = (LinearLayout) rootView;

      id = R.id.got_it_btn_from_congrats;
      CustomButton gotItBtnFromCongrats = rootView.findViewById(R.id.got_it_btn_from_congrats);
      if (gotItBtnFromCongrats == null) {
        break missingId;
      }

      return new ViewCongratsBinding((LinearLayout) rootView, cancelBtn, congratsView,
          gotItBtnFromCongrats);
    }
    // For a missing got_it_btn_from_congrats, id was last set to that ID, so its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
