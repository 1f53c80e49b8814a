/*
 * Gives typed, non-null access to the progress bar, tab strip and pager of the
 * fragment_mails_container layout, whose root must be a LinearLayout. The inflate overloads build
 * the layout and hand its root to bind. Bind resolves the three children by id in order. If any
 * lookup returns null, it throws and names the first missing one.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.NonScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMailsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final NonScrollableViewPager viewpager;

  private FragmentMailsContainerBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbar,
      @NonNull TabLayout tabs, @NonNull NonScrollableViewPager viewpager) {
    this.rootView = rootView;
    this.pbar = pbar;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToParent is false here; with the flag
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mails_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailsContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The pbar and viewpager ids are also looked up by other bindings in this package; the
      // search stays beneath this root, so each binding finds only its own views.
      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonScrollableViewPager viewpager = (NonScrollableViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Only the root is cast without a lookup; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new FragmentMailsContainerBinding((LinearLayout) rootView, pbar, tabs, viewpager);
    }
    // For example, if tabs is missing, pbar was already found, id stays at R.id.tabs, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
