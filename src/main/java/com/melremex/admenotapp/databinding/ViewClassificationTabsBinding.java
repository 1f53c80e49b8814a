/*
 * Binds the CardView root of view_classification_tabs together with an ImageButton and a
 * TabLayout. bind looks up the button first and then the tabs, and returns an instance only when
 * both are present.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewClassificationTabsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton settingBtn;

  @NonNull
  public final TabLayout tabs;

  private ViewClassificationTabsBinding(@NonNull CardView rootView,
      @NonNull ImageButton settingBtn, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.settingBtn = settingBtn;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClassificationTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClassificationTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays unattached until the optional addView below, so bind always receives the
    // inflated CardView itself.
    View root = inflater.inflate(R.layout.view_classification_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClassificationTabsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips construction and falls through to the exception; only a
    // full pass reaches the return. If setting_btn is found but tabs is not, id ends as R.id.tabs.
    missingId: {
      id = R.id.setting_btn;
      ImageButton settingBtn = rootView.findViewById(R.id.setting_btn);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast after both lookups.
      return new ViewClassificationTabsBinding((CardView) rootView, settingBtn, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
