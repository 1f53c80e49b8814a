/*
 * Binds the fragment_saved_dashboard layout, a FrameLayout root holding a RecyclerView and a
 * ProgressBar, into typed final fields. The inflate overloads build the tree and pass it to bind.
 * bind looks up collection_rv and then pbar; if either is missing, it throws a
 * NullPointerException whose message carries the resource name of that ID.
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
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;

public final class FragmentSavedDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView collectionRv;

  @NonNull
  public final ProgressBar pbar;

  private FragmentSavedDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView collectionRv, @NonNull ProgressBar pbar) {
    this.rootView = rootView;
    this.collectionRv = collectionRv;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saved_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedDashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so the error path after this block reports whichever
    // lookup failed. For example, with collection_rv present and pbar absent, the message names
    // pbar.
    missingId: {
      id = R.id.collection_rv;
      RecyclerView collectionRv = (RecyclerView) rootView.findViewById(id);
      if (collectionRv == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentSavedDashboardBinding((FrameLayout) rootView, collectionRv, pbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
