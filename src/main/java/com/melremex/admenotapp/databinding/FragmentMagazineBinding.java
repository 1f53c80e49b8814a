/*
 * Binds fragment_magazine, whose root is a FrameLayout that holds a LinearLayout, a
 * CustomViewPager and a ProgressBar. inflate builds the tree and calls bind, which looks up the
 * three ids in order. bind returns a binding once all three are present, or throws a
 * NullPointerException naming the first absent id.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomViewPager;

public final class FragmentMagazineBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind, and returned as that type through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CustomViewPager mailContentRv;

  @NonNull
  public final ProgressBar pbar;

  private FragmentMagazineBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull CustomViewPager mailContentRv, @NonNull ProgressBar pbar) {
    this.rootView = rootView;
    this.content = content;
    this.mailContentRv = mailContentRv;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attachment happens in the next step when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_magazine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagazineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // Each lookup overwrites id before it runs, so after a break id names exactly the view that
      // failed.
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.mail_content_rv;
      // findViewById's generic return is cast on assignment, so a view with this id but of another
      // type fails with ClassCastException instead of reaching the null check.
      CustomViewPager mailContentRv = rootView.findViewById(id);
      if (mailContentRv == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      // All three lookups succeeded, so every field passed to the constructor is non-null.
      return new FragmentMagazineBinding((FrameLayout) rootView, content, mailContentRv, pbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
