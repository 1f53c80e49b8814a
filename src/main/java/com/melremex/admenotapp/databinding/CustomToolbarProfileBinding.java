/*
 * Binds the profile toolbar layout, a Toolbar root with two CustomTextViews and a
 * ShapeableImageView reachable as public final fields. inflate builds the tree and delegates to
 * bind, which looks the three children up by ID in order (change-image text, email text, then
 * profile image) and fails fast on the first one missing, so a binding never holds a null child.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CustomToolbarProfileBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final CustomTextView changeProfileImageTv;

  @NonNull
  public final CustomTextView emailTv;

  @NonNull
  public final ShapeableImageView profileIv;

  private CustomToolbarProfileBinding(@NonNull Toolbar rootView,
      @NonNull CustomTextView changeProfileImageTv, @NonNull CustomTextView emailTv,
      @NonNull ShapeableImageView profileIv) {
    this.rootView = rootView;
    this.changeProfileImageTv = changeProfileImageTv;
    this.emailTv = emailTv;
    this.profileIv = profileIv;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the attach step is done by hand, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_toolbar_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out and report its resource name.
    int id;
    missingId: {
      // Lookup order decides which ID is reported: if both email_tv and profile_iv are absent, the
      // error names email_tv.
      id = R.id.change_profile_image_tv;
      CustomTextView changeProfileImageTv = rootView.findViewById(id);
      if (changeProfileImageTv == null) {
        break missingId;
      }

      id = R.id.email_tv;
      CustomTextView emailTv = rootView.findViewById(id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.profile_iv;
      ShapeableImageView profileIv = rootView.findViewById(id);
      if (profileIv == null) {
        break missingId;
      }

      // rootView must itself be a Toolbar, otherwise the cast throws ClassCastException.
      return new CustomToolbarProfileBinding((Toolbar) rootView, changeProfileImageTv, emailTv,
          profileIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
