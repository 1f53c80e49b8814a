/*
 * Binds the notification settings layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up eight required child views by id and
 * stores them, with the root, in a new instance whose fields cannot be reassigned. Callers reach
 * the back button, the two day labels, the day-count edit field and the four switches through the
 * public fields. The constructor is private, so instances come only from inflate or bind. bind
 * stops with an exception that names the first child id it cannot find.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomEditText;

public final class ViewNotificationSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView decDayTv;

  @NonNull
  public final TextView incDayTv;

  @NonNull
  public final SwitchCompat marketingSwitch;

  @NonNull
  public final CustomEditText noOfDayTv;

  @NonNull
  public final SwitchCompat pushNotificationsSwitch;

  @NonNull
  public final SwitchCompat receiptSwitch;

  @NonNull
  public final SwitchCompat shippingSwitch;

  /**
   * Receives views that bind has already checked for null, so every field of a finished instance
   * refers to a real view.
   */
  private ViewNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull TextView decDayTv, @NonNull TextView incDayTv,
      @NonNull SwitchCompat marketingSwitch, @NonNull CustomEditText noOfDayTv,
      @NonNull SwitchCompat pushNotificationsSwitch, @NonNull SwitchCompat receiptSwitch,
      @NonNull SwitchCompat shippingSwitch) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.decDayTv = decDayTv;
    this.incDayTv = incDayTv;
    this.marketingSwitch = marketingSwitch;
    this.noOfDayTv = noOfDayTv;
    this.pushNotificationsSwitch = pushNotificationsSwitch;
    this.receiptSwitch = receiptSwitch;
    this.shippingSwitch = shippingSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the inflated root rather than the
    // parent, which is the view bind needs. The parent, if given, still supplies layout params,
    // and the root is added by hand below.
    View root = inflater.inflate(R.layout.view_notification_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control reaches the throw
    // with id still holding the missing id. Lookups run in the order below, so if both back_btn
    // and marketing_switch are absent, only back_btn is reported.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.dec_day_tv;
      TextView decDayTv = rootView.findViewById(id);
      if (decDayTv == null) {
        break missingId;
      }

      id = R.id.inc_day_tv;
      TextView incDayTv = rootView.findViewById(id);
      if (incDayTv == null) {
        break missingId;
      }

      id = R.id.marketing_switch;
      SwitchCompat marketingSwitch = rootView.findViewById(id);
      if (marketingSwitch == null) {
        break missingId;
      }

      id = R.id.no_of_day_tv;
      CustomEditText noOfDayTv = rootView.findViewById(id);
      if (noOfDayTv == null) {
        break missingId;
      }

      id = R.id.push_notifications_switch;
      SwitchCompat pushNotificationsSwitch = rootView.findViewById(id);
      if (pushNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.receipt_switch;
      SwitchCompat receiptSwitch = rootView.findViewById(id);
      if (receiptSwitch == null) {
        break missingId;
      }

      id = R.id.shipping_switch;
      SwitchCompat shippingSwitch = rootView.findViewById(id);
      if (shippingSwitch == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires rootView itself to be a
      // LinearLayout.
      return new ViewNotificationSettingsBinding((LinearLayout) rootView, backBtn, decDayTv,
          incDayTv, marketingSwitch, noOfDayTv, pushNotificationsSwitch, receiptSwitch,
          shippingSwitch);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message for a
    // missing shipping switch ends in id/shipping_switch instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
