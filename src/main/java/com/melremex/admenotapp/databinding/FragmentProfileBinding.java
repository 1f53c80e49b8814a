/*
 * Binds the fragment_profile layout, a ScrollView root with two LinearLayouts, a plain View and
 * ten CustomTextViews, into one object with a final field per view. inflate builds the tree from
 * the layout resource and passes it to bind. bind resolves each child by ID in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it. The root
 * appears twice: as the private rootView returned by getRoot(), and as the public container field,
 * which is the same ScrollView.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountInfoLl;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final CustomTextView deletedEmailsTv;

  @NonNull
  public final CustomTextView diagnosticModeTv;

  @NonNull
  public final View dotView;

  @NonNull
  public final CustomTextView feedbackTv;

  @NonNull
  public final CustomTextView legalInfoTv;

  @NonNull
  public final CustomTextView myRecommendationTv;

  @NonNull
  public final CustomTextView notificationsTv;

  @NonNull
  public final CustomTextView personalInfoTv;

  @NonNull
  public final CustomTextView reteMeBtn;

  @NonNull
  public final CustomTextView signoutTv;

  @NonNull
  public final CustomTextView versionTv;

  private FragmentProfileBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout accountInfoLl, @NonNull LinearLayout body,
      @NonNull ScrollView container, @NonNull CustomTextView deletedEmailsTv,
      @NonNull CustomTextView diagnosticModeTv, @NonNull View dotView,
      @NonNull CustomTextView feedbackTv, @NonNull CustomTextView legalInfoTv,
      @NonNull CustomTextView myRecommendationTv, @NonNull CustomTextView notificationsTv,
      @NonNull CustomTextView personalInfoTv, @NonNull CustomTextView reteMeBtn,
      @NonNull CustomTextView signoutTv, @NonNull CustomTextView versionTv) {
    this.rootView = rootView;
    this.accountInfoLl = accountInfoLl;
    this.body = body;
    this.container = container;
    this.deletedEmailsTv = deletedEmailsTv;
    this.diagnosticModeTv = diagnosticModeTv;
    this.dotView = dotView;
    this.feedbackTv = feedbackTv;
    this.legalInfoTv = legalInfoTv;
    this.myRecommendationTv = myRecommendationTv;
    this.notificationsTv = notificationsTv;
    this.personalInfoTv = personalInfoTv;
    this.reteMeBtn = reteMeBtn;
    this.signoutTv = signoutTv;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no layout parameters from a
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call. When the caller asks for attachment, the root
    // is added to parent in the next step, so parent must be non-null in that case or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path below with id still holding
    // the ID just searched. For example, if notifications_tv is absent, the eight earlier lookups
    // succeed, the break fires, and the message names notifications_tv.
    missingId: {
      id = R.id.account_info_ll;
      LinearLayout accountInfoLl = (LinearLayout) rootView.findViewById(id);
      if (accountInfoLl == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = (LinearLayout) rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this step cannot report a missing ID. The
      // cast throws ClassCastException if the root is not a ScrollView.
      ScrollView container = (ScrollView) rootView;

      id = R.id.deleted_emails_tv;
      CustomTextView deletedEmailsTv = (CustomTextView) rootView.findViewById(id);
      if (deletedEmailsTv == null) {
        break missingId;
      }

      id = R.id.diagnostic_mode_tv;
      CustomTextView diagnosticModeTv = (CustomTextView) rootView.findViewById(id);
      if (diagnosticModeTv == null) {
        break missingId;
      }

      id = R.id.dot_view;
      View dotView = rootView.findViewById(id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      CustomTextView feedbackTv = (CustomTextView) rootView.findViewById(id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.legal_info_tv;
      CustomTextView legalInfoTv = (CustomTextView) rootView.findViewById(id);
      if (legalInfoTv == null) {
        break missingId;
      }

      id = R.id.my_recommendation_tv;
      CustomTextView myRecommendationTv = (CustomTextView) rootView.findViewById(id);
      if (myRecommendationTv == null) {
        break missingId;
      }

      id = R.id.notifications_tv;
      CustomTextView notificationsTv = (CustomTextView) rootView.findViewById(id);
      if (notificationsTv == null) {
        break missingId;
      }

      id = R.id.personal_info_tv;
      CustomTextView personalInfoTv = (CustomTextView) rootView.findViewById(id);
      if (personalInfoTv == null) {
        break missingId;
      }

      id = R.id.rete_me_btn;
      CustomTextView reteMeBtn = (CustomTextView) rootView.findViewById(id);
      if (reteMeBtn == null) {
        break missingId;
      }

      id = R.id.signout_tv;
      CustomTextView signoutTv = (CustomTextView) rootView.findViewById(id);
      if (signoutTv == null) {
        break missingId;
      }

      id = R.id.version_tv;
      CustomTextView versionTv = (CustomTextView) rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      return new FragmentProfileBinding((ScrollView) rootView, accountInfoLl, body, container,
          deletedEmailsTv, diagnosticModeTv, dotView, feedbackTv, legalInfoTv, myRecommendationTv,
          notificationsTv, personalInfoTv, reteMeBtn, signoutTv, versionTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
