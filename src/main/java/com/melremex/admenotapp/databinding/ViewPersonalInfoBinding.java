/*
 * Binds the personal info screen, whose root is a ScrollView. inflate turns the layout into a view
 * tree, and bind finds the back button, error text, personal info text, submit button and update
 * progress bar by id. All five are required. The first one missing, in lookup order, stops binding
 * with a NullPointerException that carries its resource name.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ViewPersonalInfoBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so the cast in bind fails with ClassCastException if the root view passed
   * in is any other type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final CustomTextView errorTv;

  @NonNull
  public final CustomTextView personalInfoTv;

  @NonNull
  public final CustomButton submitBtn;

  @NonNull
  public final ProgressBar updatePbar;

  private ViewPersonalInfoBinding(@NonNull ScrollView rootView, @NonNull ImageButton backBtn,
      @NonNull CustomTextView errorTv, @NonNull CustomTextView personalInfoTv,
      @NonNull CustomButton submitBtn, @NonNull ProgressBar updatePbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.errorTv = errorTv;
    this.personalInfoTv = personalInfoTv;
    this.submitBtn = submitBtn;
    this.updatePbar = updatePbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the ScrollView root even when a parent is given.
    // Attachment happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // A failed lookup breaks here with id set to that lookup's id. The return is reached only
    // after all five lookups succeed.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.error_tv;
      CustomTextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.personal_info_tv;
      CustomTextView personalInfoTv = rootView.findViewById(id);
      if (personalInfoTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      CustomButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.update_pbar;
      ProgressBar updatePbar = rootView.findViewById(id);
      if (updatePbar == null) {
        break missingId;
      }

      return new ViewPersonalInfoBinding((ScrollView) rootView, backBtn, errorTv, personalInfoTv,
          submitBtn, updatePbar);
    }
    // Resolves the failing id to its name. For a layout lacking update_pbar, the message ends with
    // id/update_pbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
