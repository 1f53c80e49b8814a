/*
 * Binds fragment_mail_classification, a FrameLayout holding a RadioGroup, three RadioButtons and a
 * ProgressBar. inflate builds the tree and passes it to bind, which looks up the five ids in field
 * order. bind returns a binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;

public final class FragmentMailClassificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held separately from the three buttons; bind checks only that each id exists somewhere under
   * the root, not that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup classificationRg;

  @NonNull
  public final RadioButton marketingRb;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final RadioButton receiptsRb;

  @NonNull
  public final RadioButton shippingRb;

  private FragmentMailClassificationBinding(@NonNull FrameLayout rootView,
      @NonNull RadioGroup classificationRg, @NonNull RadioButton marketingRb,
      @NonNull ProgressBar pbar, @NonNull RadioButton receiptsRb,
      @NonNull RadioButton shippingRb) {
    this.rootView = rootView;
    this.classificationRg = classificationRg;
    this.marketingRb = marketingRb;
    this.pbar = pbar;
    this.receiptsRb = receiptsRb;
    this.shippingRb = shippingRb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; whether the view is added is decided by
    // attachToParent just below.
    View root = inflater.inflate(R.layout.fragment_mail_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailClassificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.classification_rg;
      RadioGroup classificationRg = rootView.findViewById(id);
      if (classificationRg == null) {
        break missingId;
      }

      id = R.id.marketing_rb;
      RadioButton marketingRb = rootView.findViewById(id);
      if (marketingRb == null) {
        break missingId;
      }

      // R.id.pbar is the same constant that FragmentMagazineBinding uses; the search is limited to
      // this rootView, so the two layouts resolve their own progress bars.
      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.receipts_rb;
      RadioButton receiptsRb = rootView.findViewById(id);
      if (receiptsRb == null) {
        break missingId;
      }

      // If the first four lookups pass but shipping_rb is absent, id still holds shipping_rb after
      // the break, so the message names that button.
      id = R.id.shipping_rb;
      RadioButton shippingRb = rootView.findViewById(id);
      if (shippingRb == null) {
        break missingId;
      }

      // The root must be a FrameLayout to match the field and getRoot; any other root type throws
      // ClassCastException here after all five views were found.
      return new FragmentMailClassificationBinding((FrameLayout) rootView, classificationRg,
          marketingRb, pbar, receiptsRb, shippingRb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
