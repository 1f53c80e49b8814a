/*
 * Gives typed, non-null access to the twelve child views of the fragment_mail_list layout, so
 * callers need no id lookups of their own. Either inflate overload builds the layout and hands its
 * root to bind. Bind finds each child by id, casts it, and passes them all to the private
 * constructor. A binding therefore exists only when every view was found; otherwise bind throws
 * and names the first id that failed.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.NonScrollableViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMailListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar avgEmailsPbar;

  @NonNull
  public final CustomTextView avgEmailsTv;

  @NonNull
  public final BottomNavigationView btmNavView;

  @NonNull
  public final ProgressBar emailsReadPbar;

  @NonNull
  public final CustomTextView emailsReadTv;

  @NonNull
  public final ProgressBar emailsReceivedPbar;

  @NonNull
  public final CustomTextView emailsReceivedTv;

  @NonNull
  public final CustomTextView footerAvgEmailsTv;

  @NonNull
  public final CustomTextView footerEmailsReceivedTv;

  @NonNull
  public final CustomTextView settingBtn;

  @NonNull
  public final TabLayout tabBrandLanding;

  @NonNull
  public final NonScrollableViewPager viewpager;

  /**
   * Private, so bind is the only way to build an instance; it does no checks of its own and relies
   * on bind having already rejected any null view.
   */
  private FragmentMailListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar avgEmailsPbar, @NonNull CustomTextView avgEmailsTv,
      @NonNull BottomNavigationView btmNavView, @NonNull ProgressBar emailsReadPbar,
      @NonNull CustomTextView emailsReadTv, @NonNull ProgressBar emailsReceivedPbar,
      @NonNull CustomTextView emailsReceivedTv, @NonNull CustomTextView footerAvgEmailsTv,
      @NonNull CustomTextView footerEmailsReceivedTv, @NonNull CustomTextView settingBtn,
      @NonNull TabLayout tabBrandLanding, @NonNull NonScrollableViewPager viewpager) {
    this.rootView = rootView;
    this.avgEmailsPbar = avgEmailsPbar;
    this.avgEmailsTv = avgEmailsTv;
    this.btmNavView = btmNavView;
    this.emailsReadPbar = emailsReadPbar;
    this.emailsReadTv = emailsReadTv;
    this.emailsReceivedPbar = emailsReceivedPbar;
    this.emailsReceivedTv = emailsReceivedTv;
    this.footerAvgEmailsTv = footerAvgEmailsTv;
    this.footerEmailsReceivedTv = footerEmailsReceivedTv;
    this.settingBtn = settingBtn;
    this.tabBrandLanding = tabBrandLanding;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the returned root is left unattached and its layout attributes have no parent
   * to resolve against.
   */
  @NonNull
  public static FragmentMailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams for the root;
    // attaching is done by hand below so that bind always gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_mail_list, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and landing on the throw
    // below with id still holding the view that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is reported.
      id = R.id.avg_emails_pbar;
      // findViewById searches the root and its descendants; a view under this id of another type
      // fails the cast with a ClassCastException rather than the missing-view error.
      ProgressBar avgEmailsPbar = (ProgressBar) rootView.findViewById(id);
      if (avgEmailsPbar == null) {
        break missingId;
      }

      id = R.id.avg_emails_tv;
      CustomTextView avgEmailsTv = (CustomTextView) rootView.findViewById(id);
      if (avgEmailsTv == null) {
        break missingId;
      }

      id = R.id.btm_nav_view;
      BottomNavigationView btmNavView = (BottomNavigationView) rootView.findViewById(id);
      if (btmNavView == null) {
        break missingId;
      }

      id = R.id.emails_read_pbar;
      ProgressBar emailsReadPbar = (ProgressBar) rootView.findViewById(id);
      if (emailsReadPbar == null) {
        break missingId;
      }

      id = R.id.emails_read_tv;
      CustomTextView emailsReadTv = (CustomTextView) rootView.findViewById(id);
      if (emailsReadTv == null) {
        break missingId;
      }

      id = R.id.emails_received_pbar;
      ProgressBar emailsReceivedPbar = (ProgressBar) rootView.findViewById(id);
      if (emailsReceivedPbar == null) {
        break missingId;
      }

      id = R.id.emails_received_tv;
      CustomTextView emailsReceivedTv = (CustomTextView) rootView.findViewById(id);
      if (emailsReceivedTv == null) {
        break missingId;
      }

      id = R.id.footer_avg_emails_tv;
      CustomTextView footerAvgEmailsTv = (CustomTextView) rootView.findViewById(id);
      if (footerAvgEmailsTv == null) {
        break missingId;
      }

      id = R.id.footer__emails_received_tv;
      CustomTextView footerEmailsReceivedTv = (CustomTextView) rootView.findViewById(id);
      if (footerEmailsReceivedTv == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      CustomTextView settingBtn = (CustomTextView) rootView.findViewById(id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.tab_brand_landing;
      TabLayout tabBrandLanding = (TabLayout) rootView.findViewById(id);
      if (tabBrandLanding == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonScrollableViewPager viewpager = (NonScrollableViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root itself is cast, so a layout whose
      // root is not a CoordinatorLayout throws ClassCastException here.
      return new FragmentMailListBinding((CoordinatorLayout) rootView, avgEmailsPbar, avgEmailsTv,
          btmNavView, emailsReadPbar, emailsReadTv, emailsReceivedPbar, emailsReceivedTv,
          footerAvgEmailsTv, footerEmailsReceivedTv, settingBtn, tabBrandLanding, viewpager);
    }
    // For example, if btm_nav_view is absent, id still equals R.id.btm_nav_view, and
    // getResourceName turns it into a name of the form package:id/btm_nav_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
