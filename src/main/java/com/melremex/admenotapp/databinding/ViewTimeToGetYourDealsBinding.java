/*
 * Binds the view_time_to_get_your_deals layout, a LinearLayout root with an ImageButton and a
 * CustomButton inside it. inflate creates the tree and hands it to bind. bind finds the two
 * buttons by id and throws naming the first one missing. containerDeals is not looked up: it is
 * the root itself, the same object getRoot() returns.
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

public final class ViewTimeToGetYourDealsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelBtn;

  @NonNull
  public final LinearLayout containerDeals;

  @NonNull
  public final CustomButton gotItFromDealsBtn;

  private ViewTimeToGetYourDealsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelBtn, @NonNull LinearLayout containerDeals,
      @NonNull CustomButton gotItFromDealsBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.containerDeals = containerDeals;
    this.gotItFromDealsBtn = gotItFromDealsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimeToGetYourDealsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeToGetYourDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment rests only on the flag below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_time_to_get_your_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeToGetYourDealsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      ImageButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Placed between the two lookups, this step uses the root and cannot break out, so id still
      // holds R.id.cancel_btn. Only the LinearLayout cast can fail here.
      LinearLayout containerDeals = (LinearLayout) rootView;

      id = R.id.got_it_from_deals_btn;
      CustomButton gotItFromDealsBtn = rootView.findViewById(id);
      if (gotItFromDealsBtn == null) {
        break missingId;
      }

      return new ViewTimeToGetYourDealsBinding((LinearLayout) rootView, cancelBtn, containerDeals,
          gotItFromDealsBtn);
    }
    // If cancel_btn is present but got_it_from_deals_btn is not, id holds
    // R.id.got_it_from_deals_btn, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
