/*
 * Gives typed, non-null access to the seven child views of the fragment_mail_seperator layout,
 * whose root must be a LinearLayout. The inflate overloads build the layout and pass the root to
 * bind. Bind looks up each child by id and constructs the binding only when all are present;
 * otherwise it throws with the name of the first missing id.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentMailSeperatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView brandNameTv;

  @NonNull
  public final RelativeLayout emailHeaderRl;

  @NonNull
  public final CustomTextView emailTextTv;

  @NonNull
  public final CustomTextView msgTv;

  @NonNull
  public final ImageButton navLeftBtn;

  @NonNull
  public final ImageButton navRightBtn;

  @NonNull
  public final CustomTextView timestampTv;

  private FragmentMailSeperatorBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView brandNameTv, @NonNull RelativeLayout emailHeaderRl,
      @NonNull CustomTextView emailTextTv, @NonNull CustomTextView msgTv,
      @NonNull ImageButton navLeftBtn, @NonNull ImageButton navRightBtn,
      @NonNull CustomTextView timestampTv) {
    this.rootView = rootView;
    this.brandNameTv = brandNameTv;
    this.emailHeaderRl = emailHeaderRl;
    this.emailTextTv = emailTextTv;
    this.msgTv = msgTv;
    this.navLeftBtn = navLeftBtn;
    this.navRightBtn = navRightBtn;
    this.timestampTv = timestampTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailSeperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailSeperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the layout root rather than the parent;
    // a given parent only shapes the root's LayoutParams before addView attaches it.
    View root = inflater.inflate(R.layout.fragment_mail_seperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailSeperatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups follow a fixed order and stop at the first null, so only one missing id is ever
    // reported.
    missingId: {
      id = R.id.brand_name_tv;
      CustomTextView brandNameTv = (CustomTextView) rootView.findViewById(id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.email_header_rl;
      RelativeLayout emailHeaderRl = (RelativeLayout) rootView.findViewById(id);
      if (emailHeaderRl == null) {
        break missingId;
      }

      id = R.id.email_text_tv;
      CustomTextView emailTextTv = (CustomTextView) rootView.findViewById(id);
      if (emailTextTv == null) {
        break missingId;
      }

      id = R.id.msg_tv;
      CustomTextView msgTv = (CustomTextView) rootView.findViewById(id);
      if (msgTv == null) {
        break missingId;
      }

      // Ids such as nav_left_btn and email_header_rl are also looked up by the placeholder
      // binding; each bind searches only beneath its own root, so the two layouts do not
      // interfere.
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

      id = R.id.timestamp_tv;
      CustomTextView timestampTv = (CustomTextView) rootView.findViewById(id);
      if (timestampTv == null) {
        break missingId;
      }

      // All seven lookups succeeded when control reaches here; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentMailSeperatorBinding((LinearLayout) rootView, brandNameTv, emailHeaderRl,
          emailTextTv, msgTv, navLeftBtn, navRightBtn, timestampTv);
    }
    // id still holds the lookup that returned null, for example R.id.msg_tv when only that view is
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
