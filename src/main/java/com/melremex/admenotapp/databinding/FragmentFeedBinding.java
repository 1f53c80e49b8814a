/*
 * Binds the views of the feed layout: two RecyclerViews, a divider, a text view, a ProgressBar and
 * a SwipeRefreshLayout, all held as final fields under a FrameLayout root. inflate builds
 * R.layout.fragment_feed and passes the root to bind, which resolves each id in turn and fails
 * fast with the first missing one. Instances exist only once all six views are found.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView mailsRv;

  @NonNull
  public final CustomTextView noFeedTv;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentFeedBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView categoryRv,
      @NonNull View divider, @NonNull RecyclerView mailsRv, @NonNull CustomTextView noFeedTv,
      @NonNull ProgressBar pbar, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.categoryRv = categoryRv;
    this.divider = divider;
    this.mailsRv = mailsRv;
    this.noFeedTv = noFeedTv;
    this.pbar = pbar;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done below so bind always sees
    // the inflated root, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, so when several ids are absent only the earliest one is
    // reported.
    missingId: {
      id = R.id.category_rv;
      RecyclerView categoryRv = rootView.findViewById(id);
      if (categoryRv == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.mails_rv;
      RecyclerView mailsRv = rootView.findViewById(id);
      if (mailsRv == null) {
        break missingId;
      }

      id = R.id.no_feed_tv;
      CustomTextView noFeedTv = rootView.findViewById(id);
      if (noFeedTv == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentFeedBinding((FrameLayout) rootView, categoryRv, divider, mailsRv, noFeedTv,
          pbar, swipeRefresh);
    }
    // Only a break reaches here; getResourceName converts the failing id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
