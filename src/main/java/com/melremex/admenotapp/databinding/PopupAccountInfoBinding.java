/*
 * Binds the account-info popup layout to typed final fields under a LinearLayout root. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds eight children by id
 * in a fixed order, uses the root itself as the parent field, and throws a NullPointerException
 * naming the first id that is missing. Instances come only from bind, and their references never
 * change.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class PopupAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountInfoLl;

  @NonNull
  public final CustomTextView deletedEmailsTv;

  /**
   * Typed as plain View, so any kind of view with the id dot_view satisfies the lookup. Only its
   * presence is checked.
   */
  @NonNull
  public final View dotView;

  @NonNull
  public final CustomTextView feedbackTv;

  @NonNull
  public final CustomTextView gotItTv;

  @NonNull
  public final CustomTextView myRecommendationTv;

  @NonNull
  public final CustomTextView notificationsTv;

  /**
   * Refers to the same object as the root, because bind assigns the root itself rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CustomTextView popupBodyTv;

  @NonNull
  public final CustomTextView popupHeaderTv;

  /**
   * Private, so every instance comes from bind, where every child except parent has passed a null
   * check. parent needs no check because it is the root.
   */
  private PopupAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountInfoLl, @NonNull CustomTextView deletedEmailsTv,
      @NonNull View dotView, @NonNull CustomTextView feedbackTv, @NonNull CustomTextView gotItTv,
      @NonNull CustomTextView myRecommendationTv, @NonNull CustomTextView notificationsTv,
      @NonNull LinearLayout parent, @NonNull CustomTextView popupBodyTv,
      @NonNull CustomTextView popupHeaderTv) {
    this.rootView = rootView;
    this.accountInfoLl = accountInfoLl;
    this.deletedEmailsTv = deletedEmailsTv;
    this.dotView = dotView;
    this.feedbackTv = feedbackTv;
    this.gotItTv = gotItTv;
    this.myRecommendationTv = myRecommendationTv;
    this.notificationsTv = notificationsTv;
    this.parent = parent;
    this.popupBodyTv = popupBodyTv;
    this.popupHeaderTv = popupHeaderTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view below when asked. This way bind always gets the
    // layout root, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.popup_account_info, parent, false);
    // A null parent with attachToParent true fails at addView, so attaching requires a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAccountInfoBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    missingId: {
      // The first id in this order that has no view is the one reported. With deleted_emails_tv
      // and popup_header_tv both absent, deleted_emails_tv is named.
      id = R.id.account_info_ll;
      LinearLayout accountInfoLl = rootView.findViewById(id);
      if (accountInfoLl == null) {
        break missingId;
      }

      id = R.id.deleted_emails_tv;
      CustomTextView deletedEmailsTv = rootView.findViewById(id);
      if (deletedEmailsTv == null) {
        break missingId;
      }

      id = R.id.dot_view;
      View dotView = rootView.findViewById(id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      CustomTextView feedbackTv = rootView.findViewById(id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      CustomTextView gotItTv = rootView.findViewById(id);
      if (gotItTv == null) {
        break missingId;
      }

      id = R.id.my_recommendation_tv;
      CustomTextView myRecommendationTv = rootView.findViewById(id);
      if (myRecommendationTv == null) {
        break missingId;
      }

      id = R.id.notifications_tv;
      CustomTextView notificationsTv = rootView.findViewById(id);
      if (notificationsTv == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so no id is set and no break can happen here. A
      // root that is not a LinearLayout throws ClassCastException at this line.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.popup_body_tv;
      CustomTextView popupBodyTv = rootView.findViewById(id);
      if (popupBodyTv == null) {
        break missingId;
      }

      id = R.id.popup_header_tv;
      CustomTextView popupHeaderTv = rootView.findViewById(id);
      if (popupHeaderTv == null) {
        break missingId;
      }

      // Reached only with all eight looked-up children present. parent and the root argument are
      // the same view.
      return new PopupAccountInfoBinding((LinearLayout) rootView, accountInfoLl, deletedEmailsTv,
          dotView, feedbackTv, gotItTv, myRecommendationTv, notificationsTv, parent, popupBodyTv,
          popupHeaderTv);
    }
    // Uses the id left by the break, so the message names the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
