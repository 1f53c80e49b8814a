/*
 * Holds typed references to the views of the diagnostic layout so callers can reach each one
 * without repeated id lookups. Either inflate overload builds the tree from
 * R.layout.fragment_diagnostic and hands its root to bind, which finds nineteen child views by id
 * and passes them, with the root, to the private constructor. Because bind is the only path to the
 * constructor, every instance has all fields filled. A layout lacking any of those ids throws
 * instead of producing a partial object. getRoot then returns the same root view that bind
 * received.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentDiagnosticBinding implements ViewBinding {
  /**
   * Kept private so it is read only through getRoot, which is the accessor the ViewBinding
   * interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once in the constructor; bind never passes null for any of
   * them, so the NonNull annotations hold for every instance.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final CustomButton deepDiagnosticBtn;

  @NonNull
  public final CustomTextView deleteEmaiLContentsByUser;

  @NonNull
  public final CustomTextView deleteEmailContentsFromCacheTv;

  @NonNull
  public final CustomTextView deleteEmailImageFromCache;

  @NonNull
  public final CustomTextView deleteEmailsByUserTv;

  @NonNull
  public final CustomTextView deleteEmailsFromCacheTv;

  @NonNull
  public final CustomTextView emailContentsCountInCacheTv;

  @NonNull
  public final CustomTextView emailsCountInCacheTv;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final CustomTextView loadEmailContentFromCache;

  @NonNull
  public final CustomTextView loadEmailContentFromNetwork;

  @NonNull
  public final CustomTextView loadEmailImageFromCache;

  @NonNull
  public final CustomTextView loadEmailImageFromNetwork;

  @NonNull
  public final CustomTextView newEmailContentsFromNetworkTv;

  @NonNull
  public final CustomTextView newEmailsFromNetworkTv;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final CustomTextView personalInfoTv;

  @NonNull
  public final CustomTextView totalImagesInCache;

  /**
   * The argument order must match the single call in bind; since most parameters share the
   * CustomTextView type, swapping two of them would still compile but would wire views to the
   * wrong fields.
   */
  private FragmentDiagnosticBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull CustomButton deepDiagnosticBtn,
      @NonNull CustomTextView deleteEmaiLContentsByUser,
      @NonNull CustomTextView deleteEmailContentsFromCacheTv,
      @NonNull CustomTextView deleteEmailImageFromCache,
      @NonNull CustomTextView deleteEmailsByUserTv,
      @NonNull CustomTextView deleteEmailsFromCacheTv,
      @NonNull CustomTextView emailContentsCountInCacheTv,
      @NonNull CustomTextView emailsCountInCacheTv, @NonNull FrameLayout footer,
      @NonNull CustomTextView loadEmailContentFromCache,
      @NonNull CustomTextView loadEmailContentFromNetwork,
      @NonNull CustomTextView loadEmailImageFromCache,
      @NonNull CustomTextView loadEmailImageFromNetwork,
      @NonNull CustomTextView newEmailContentsFromNetworkTv,
      @NonNull CustomTextView newEmailsFromNetworkTv, @NonNull ProgressBar pbar,
      @NonNull CustomTextView personalInfoTv, @NonNull CustomTextView totalImagesInCache) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.deepDiagnosticBtn = deepDiagnosticBtn;
    this.deleteEmaiLContentsByUser = deleteEmaiLContentsByUser;
    this.deleteEmailContentsFromCacheTv = deleteEmailContentsFromCacheTv;
    this.deleteEmailImageFromCache = deleteEmailImageFromCache;
    this.deleteEmailsByUserTv = deleteEmailsByUserTv;
    this.deleteEmailsFromCacheTv = deleteEmailsFromCacheTv;
    this.emailContentsCountInCacheTv = emailContentsCountInCacheTv;
    this.emailsCountInCacheTv = emailsCountInCacheTv;
    this.footer = footer;
    this.loadEmailContentFromCache = loadEmailContentFromCache;
    this.loadEmailContentFromNetwork = loadEmailContentFromNetwork;
    this.loadEmailImageFromCache = loadEmailImageFromCache;
    this.loadEmailImageFromNetwork = loadEmailImageFromNetwork;
    this.newEmailContentsFromNetworkTv = newEmailContentsFromNetworkTv;
    this.newEmailsFromNetworkTv = newEmailsFromNetworkTv;
    this.pbar = pbar;
    this.personalInfoTv = personalInfoTv;
    this.totalImagesInCache = totalImagesInCache;
  }

  /**
   * Returns the view originally handed to bind, already cast to RelativeLayout there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FragmentDiagnosticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind, so the field checks are identical whichever one is used.
   */
  @NonNull
  public static FragmentDiagnosticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand afterwards lets the inflater still use parent to
    // build layout params, while bind always receives the inflated root rather than the parent
    // that LayoutInflater returns when attaching.
    View root = inflater.inflate(R.layout.fragment_diagnostic, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosticBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below; reaching the
    // return inside it means all nineteen views were found.
    missingId: {
      // Example: if back_btn resolves but deep_diagnostic_btn does not, id still equals
      // R.id.deep_diagnostic_btn when the break happens, and that is the name reported.
      // findViewById searches rootView and all its descendants, so nesting depth does not matter.
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.deep_diagnostic_btn;
      CustomButton deepDiagnosticBtn = rootView.findViewById(id);
      if (deepDiagnosticBtn == null) {
        break missingId;
      }

      id = R.id.delete_emaiL_contents_by_user;
      CustomTextView deleteEmaiLContentsByUser = rootView.findViewById(id);
      if (deleteEmaiLContentsByUser == null) {
        break missingId;
      }

      id = R.id.delete_email_contents_from_cache_tv;
      CustomTextView deleteEmailContentsFromCacheTv = rootView.findViewById(id);
      if (deleteEmailContentsFromCacheTv == null) {
        break missingId;
      }

      id = R.id.delete_email_image_from_cache;
      CustomTextView deleteEmailImageFromCache = rootView.findViewById(id);
      if (deleteEmailImageFromCache == null) {
        break missingId;
      }

      id = R.id.delete_emails_by_user_tv;
      CustomTextView deleteEmailsByUserTv = rootView.findViewById(id);
      if (deleteEmailsByUserTv == null) {
        break missingId;
      }

      id = R.id.delete_emails_from_cache_tv;
      CustomTextView deleteEmailsFromCacheTv = rootView.findViewById(id);
      if (deleteEmailsFromCacheTv == null) {
        break missingId;
      }

      id = R.id.email_contents_count_in_cache_tv;
      CustomTextView emailContentsCountInCacheTv = rootView.findViewById(id);
      if (emailContentsCountInCacheTv == null) {
        break missingId;
      }

      id = R.id.emails_count_in_cache_tv;
      CustomTextView emailsCountInCacheTv = rootView.findViewById(id);
      if (emailsCountInCacheTv == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.load_email_content_from_cache;
      CustomTextView loadEmailContentFromCache = rootView.findViewById(id);
      if (loadEmailContentFromCache == null) {
        break missingId;
      }

      id = R.id.load_email_content_from_network;
      CustomTextView loadEmailContentFromNetwork = rootView.findViewById(id);
      if (loadEmailContentFromNetwork == null) {
        break missingId;
      }

      id = R.id.load_email_image_from_cache;
      CustomTextView loadEmailImageFromCache = rootView.findViewById(id);
      if (loadEmailImageFromCache == null) {
        break missingId;
      }

      id = R.id.load_email_image_from_network;
      CustomTextView loadEmailImageFromNetwork = rootView.findViewById(id);
      if (loadEmailImageFromNetwork == null) {
        break missingId;
      }

      id = R.id.new_email_contents_from_network_tv;
      CustomTextView newEmailContentsFromNetworkTv = rootView.findViewById(id);
      if (newEmailContentsFromNetworkTv == null) {
        break missingId;
      }

      id = R.id.new_emails_from_network_tv;
      CustomTextView newEmailsFromNetworkTv = rootView.findViewById(id);
      if (newEmailsFromNetworkTv == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.personal_info_tv;
      CustomTextView personalInfoTv = rootView.findViewById(id);
      if (personalInfoTv == null) {
        break missingId;
      }

      id = R.id.total_images_in_cache;
      CustomTextView totalImagesInCache = rootView.findViewById(id);
      if (totalImagesInCache == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups succeeded.
      return new FragmentDiagnosticBinding((RelativeLayout) rootView, backBtn, deepDiagnosticBtn,
          deleteEmaiLContentsByUser, deleteEmailContentsFromCacheTv, deleteEmailImageFromCache,
          deleteEmailsByUserTv, deleteEmailsFromCacheTv, emailContentsCountInCacheTv,
          emailsCountInCacheTv, footer, loadEmailContentFromCache, loadEmailContentFromNetwork,
          loadEmailImageFromCache, loadEmailImageFromNetwork, newEmailContentsFromNetworkTv,
          newEmailsFromNetworkTv, pbar, personalInfoTv, totalImagesInCache);
    }
    // Reached only through a break, so id is the first id that could not be resolved;
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
