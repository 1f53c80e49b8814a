/*
 * View binding for activity_compose_message that maps its RelativeLayout root to thirteen child
 * views: an editable body, cancel, expand and send buttons, text views for from, to, recipient,
 * sender and subject, three dividers and a progress bar. inflate inflates the layout without
 * attaching, adds it to the parent if asked, and hands the root to bind. bind looks up each child
 * by id in a fixed order and passes them to the private constructor, so every public field of a
 * returned binding is set. A missing view instead raises NullPointerException naming its resource.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomEditText;
import com.melremex.admenotapp.customviews.CustomTextView;

/**
 * @noinspection Java8ApiChecker
 */
public final class ActivityComposeMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText bodyEt;

  @NonNull
  public final ImageButton cancelBtn;

  @NonNull
  public final ImageButton expandBtn;

  /**
   * The dividers need no subclass type, so they are held and looked up as plain View.
   */
  @NonNull
  public final View fromDivider;

  @NonNull
  public final CustomTextView fromTv;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final CustomTextView recipientTv;

  @NonNull
  public final ImageButton sendBtn;

  @NonNull
  public final CustomTextView senderTv;

  @NonNull
  public final View subjectDivider;

  @NonNull
  public final CustomTextView subjectTv;

  @NonNull
  public final View toDivider;

  @NonNull
  public final CustomTextView toTv;

  private ActivityComposeMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText bodyEt, @NonNull ImageButton cancelBtn,
      @NonNull ImageButton expandBtn, @NonNull View fromDivider, @NonNull CustomTextView fromTv,
      @NonNull ProgressBar pbar, @NonNull CustomTextView recipientTv,
      @NonNull ImageButton sendBtn, @NonNull CustomTextView senderTv,
      @NonNull View subjectDivider, @NonNull CustomTextView subjectTv, @NonNull View toDivider,
      @NonNull CustomTextView toTv) {
    this.rootView = rootView;
    this.bodyEt = bodyEt;
    this.cancelBtn = cancelBtn;
    this.expandBtn = expandBtn;
    this.fromDivider = fromDivider;
    this.fromTv = fromTv;
    this.pbar = pbar;
    this.recipientTv = recipientTv;
    this.sendBtn = sendBtn;
    this.senderTv = senderTv;
    this.subjectDivider = subjectDivider;
    this.subjectTv = subjectTv;
    this.toDivider = toDivider;
    this.toTv = toTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attach, so the root takes no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument matters: with true the inflater would return the parent and bind
    // would search the wrong view. Attaching is done below instead, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_compose_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the missing view. The checks
    // run top to bottom and stop at the first null: a layout lacking both from_tv and to_tv
    // reports only from_tv.
    missingId: {
      id = R.id.body_et;
      CustomEditText bodyEt = rootView.findViewById(id);
      if (bodyEt == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      ImageButton expandBtn = rootView.findViewById(id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.from_divider;
      View fromDivider = rootView.findViewById(id);
      if (fromDivider == null) {
        break missingId;
      }

      id = R.id.from_tv;
      CustomTextView fromTv = rootView.findViewById(id);
      if (fromTv == null) {
        break missingId;
      }

      // The ids pbar and cancel_btn also appear in activity_collection_add, but findViewById
      // searches only the subtree under this root, so views from another layout are never picked
      // up.
      id = R.id.pbar;
      ProgressBar pbar = rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.recipient_tv;
      CustomTextView recipientTv = rootView.findViewById(id);
      if (recipientTv == null) {
        break missingId;
      }

      id = R.id.send_btn;
      ImageButton sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.sender_tv;
      CustomTextView senderTv = rootView.findViewById(id);
      if (senderTv == null) {
        break missingId;
      }

      id = R.id.subject_divider;
      View subjectDivider = rootView.findViewById(id);
      if (subjectDivider == null) {
        break missingId;
      }

      id = R.id.subject_tv;
      CustomTextView subjectTv = rootView.findViewById(id);
      if (subjectTv == null) {
        break missingId;
      }

      id = R.id.to_divider;
      View toDivider = rootView.findViewById(id);
      if (toDivider == null) {
        break missingId;
      }

      id = R.id.to_tv;
      CustomTextView toTv = rootView.findViewById(id);
      if (toTv == null) {
        break missingId;
      }

      // The root is cast without a check, so any other root type fails here with
      // ClassCastException.
      return new ActivityComposeMessageBinding((RelativeLayout) rootView, bodyEt, cancelBtn,
          expandBtn, fromDivider, fromTv, pbar, recipientTv, sendBtn, senderTv, subjectDivider,
          subjectTv, toDivider, toTv);
    }
    // Converts the recorded numeric id into its resource name, so the exception message shows a
    // readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
