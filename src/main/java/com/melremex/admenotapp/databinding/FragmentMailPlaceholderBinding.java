/*
 * Gives typed, non-null access to the twelve child views of the fragment_mail_placeholder layout,
 * whose root must be a FrameLayout. Either inflate overload builds the layout and passes its root
 * to bind. Bind resolves each child by id in a fixed order and builds the binding only if none is
 * missing. A missing child makes bind throw with the resource name of the first id that failed; a
 * child of the wrong type fails its cast instead.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentMailPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton classificationBtn;

  @NonNull
  public final RelativeLayout emailHeaderRl;

  @NonNull
  public final RelativeLayout emailNavRl;

  @NonNull
  public final CustomTextView emailTextTv;

  @NonNull
  public final ImageButton navLeftBtn;

  @NonNull
  public final ImageButton navRightBtn;

  @NonNull
  public final ImageButton navigateBackBtn;

  @NonNull
  public final ImageButton navigateExitBtn;

  @NonNull
  public final ImageButton openWithBtn;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final LinearLayout subjectParent;

  @NonNull
  public final CustomTextView timestampTv;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view, which is
   * what makes the NonNull field annotations hold.
   */
  private FragmentMailPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton classificationBtn, @NonNull RelativeLayout emailHeaderRl,
      @NonNull RelativeLayout emailNavRl, @NonNull CustomTextView emailTextTv,
      @NonNull ImageButton navLeftBtn, @NonNull ImageButton navRightBtn,
      @NonNull ImageButton navigateBackBtn, @NonNull ImageButton navigateExitBtn,
      @NonNull ImageButton openWithBtn, @NonNull ProgressBar pbar,
      @NonNull LinearLayout subjectParent, @NonNull CustomTextView timestampTv) {
    this.rootView = rootView;
    this.classificationBtn = classificationBtn;
    this.emailHeaderRl = emailHeaderRl;
    this.emailNavRl = emailNavRl;
    this.emailTextTv = emailTextTv;
    this.navLeftBtn = navLeftBtn;
    this.navRightBtn = navRightBtn;
    this.navigateBackBtn = navigateBackBtn;
    this.navigateExitBtn = navigateExitBtn;
    this.openWithBtn = openWithBtn;
    this.pbar = pbar;
    this.subjectParent = subjectParent;
    this.timestampTv = timestampTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the caller to place the returned root in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // needs; the parent only supplies LayoutParams, and attaching happens on the next line.
    View root = inflater.inflate(R.layout.fragment_mail_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailPlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw after this block, with id left at the lookup that
    // failed.
    missingId: {
      id = R.id.classification_btn;
      ImageButton classificationBtn = (ImageButton) rootView.findViewById(id);
      if (classificationBtn == null) {
        break missingId;
      }

      id = R.id.email_header_rl;
      RelativeLayout emailHeaderRl = (RelativeLayout) rootView.findViewById(id);
      if (emailHeaderRl == null) {
        break missingId;
      }

      id = R.id.email_nav_rl;
      RelativeLayout emailNavRl = (RelativeLayout) rootView.findViewById(id);
      if (emailNavRl == null) {
        break missingId;
      }

      id = R.id.email_text_tv;
      CustomTextView emailTextTv = (CustomTextView) rootView.findViewById(id);
      if (emailTextTv == null) {
        break missingId;
      }

      id = R.id.nav_left_btn;
      ImageButton navLeftBtn = (ImageButton) rootView.findViewById(id);
      if (navLeftBtn == null) {
        break missingId;
      }

      id = R.id.nav_right_btn;
      ImageButton navRightBtn = (ImageButton) rootView.findViewById(id);
      if (navRightBtn == null) {
        break missingId;
      }

      id = R.id.navigate_back_btn;
      ImageButton navigateBackBtn = (ImageButton) rootView.findViewById(id);
      if (navigateBackBtn == null) {
        break missingId;
      }

      id = R.id.navigate_exit_btn;
      ImageButton navigateExitBtn = (ImageButton) rootView.findViewById(id);
      if (navigateExitBtn == null) {
        break missingId;
      }

      id = R.id.open_with_btn;
      ImageButton openWithBtn = (ImageButton) rootView.findViewById(id);
      if (openWithBtn == null) {
        break missingId;
      }

      // The pbar id is also looked up by other bindings in this package; findViewById searches
      // only beneath this root, so this finds this layout's own progress bar.
      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.subject_parent;
      LinearLayout subjectParent = (LinearLayout) rootView.findViewById(id);
      if (subjectParent == null) {
        break missingId;
      }

      id = R.id.timestamp_tv;
      CustomTextView timestampTv = (CustomTextView) rootView.findViewById(id);
      if (timestampTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it is never null here, but a root that is not a
      // FrameLayout throws ClassCastException.
      return new FragmentMailPlaceholderBinding((FrameLayout) rootView, classificationBtn,
          emailHeaderRl, emailNavRl, emailTextTv, navLeftBtn, navRightBtn, navigateBackBtn,
          navigateExitBtn, openWithBtn, pbar, subjectParent, timestampTv);
    }
    // For example, if only subject_parent were missing, every lookup before it succeeds, id ends
    // as R.id.subject_parent, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
