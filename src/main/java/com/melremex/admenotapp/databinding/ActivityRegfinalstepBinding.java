/*
 * Binds the activity_regfinalstep layout: two CustomTextViews, a CustomButton and a ProgressBar
 * inside a ScrollView root. The inflate methods produce the tree, and bind resolves the four
 * children in a fixed order. It constructs the binding only once all four are found and otherwise
 * throws with the name of the first missing id.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class ActivityRegfinalstepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView errorTv;

  @NonNull
  public final CustomButton finishBtn;

  @NonNull
  public final ProgressBar loadPbar;

  @NonNull
  public final CustomTextView skipTv;

  private ActivityRegfinalstepBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextView errorTv, @NonNull CustomButton finishBtn,
      @NonNull ProgressBar loadPbar, @NonNull CustomTextView skipTv) {
    this.rootView = rootView;
    this.errorTv = errorTv;
    this.finishBtn = finishBtn;
    this.loadPbar = loadPbar;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params; the returned root still needs a place in
   * the view hierarchy.
   */
  @NonNull
  public static ActivityRegfinalstepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegfinalstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below so the same bind path serves both cases; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_regfinalstep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegfinalstepBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Example: error_tv, finish_btn and load_pbar are found but skip_tv is absent; the fourth
    // check breaks with id equal to R.id.skip_tv.
    missingId: {
      id = R.id.error_tv;
      CustomTextView errorTv = rootView.findViewById(id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      CustomButton finishBtn = rootView.findViewById(id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.load_pbar;
      ProgressBar loadPbar = rootView.findViewById(id);
      if (loadPbar == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      CustomTextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      return new ActivityRegfinalstepBinding((ScrollView) rootView, errorTv, finishBtn, loadPbar,
          skipTv);
    }
    // Resolves the int id to its package:type/entry name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
