/*
 * Binds a layout whose root is a SwipeRefreshLayout containing a TabLayout and a
 * NonScrollableViewPager. The root is exposed both through getRoot and as the public field
 * swipeRefresh, so both refer to one object. bind casts the root first, then finds tabs and
 * viewpager by ID, throwing a NullPointerException naming the first one missing.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.NonScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentBrandsContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final NonScrollableViewPager viewpager;

  private FragmentBrandsContainerFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabs,
      @NonNull NonScrollableViewPager viewpager) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandsContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandsContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_brands_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandsContainerFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out and report its resource name.
    int id;
    missingId: {
      // This cast runs before any ID is assigned, so a root of the wrong type throws
      // ClassCastException and never reaches the resource-name error.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only after tabs was found; a layout missing both views reports tabs.
      id = R.id.viewpager;
      NonScrollableViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentBrandsContainerFragmentBinding((SwipeRefreshLayout) rootView, swipeRefresh,
          tabs, viewpager);
    }
    // id is definitely set here because every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
