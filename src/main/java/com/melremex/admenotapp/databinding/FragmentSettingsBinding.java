/*
 * Binds the views of the settings layout to typed final fields so callers can reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds each required child by id and throws a NullPointerException naming the first id it cannot
 * find. On success it builds the instance through the private constructor. The root must be a
 * LinearLayout, and an instance holds only the view references fixed when it is built.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomEditText;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind fills it by casting the view
   * it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeSettingsBtn;

  @NonNull
  public final TextView decrementDayTv;

  @NonNull
  public final ProgressBar deletePbar;

  @NonNull
  public final CustomTextView deleteTv;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView incrementDayTv;

  @NonNull
  public final SwitchCompat marketingSwitch;

  @NonNull
  public final CustomEditText noofdayTv;

  @NonNull
  public final SwitchCompat receiptsSwitch;

  @NonNull
  public final ImageButton settingsIcon;

  @NonNull
  public final SwitchCompat shipmentsSwitch;

  @NonNull
  public final ProgressBar unsubscribePbar;

  @NonNull
  public final CustomTextView unsubscribeTv;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null. Each reference is stored unchanged.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeSettingsBtn, @NonNull TextView decrementDayTv,
      @NonNull ProgressBar deletePbar, @NonNull CustomTextView deleteTv,
      @NonNull RelativeLayout header, @NonNull TextView incrementDayTv,
      @NonNull SwitchCompat marketingSwitch, @NonNull CustomEditText noofdayTv,
      @NonNull SwitchCompat receiptsSwitch, @NonNull ImageButton settingsIcon,
      @NonNull SwitchCompat shipmentsSwitch, @NonNull ProgressBar unsubscribePbar,
      @NonNull CustomTextView unsubscribeTv) {
    this.rootView = rootView;
    this.closeSettingsBtn = closeSettingsBtn;
    this.decrementDayTv = decrementDayTv;
    this.deletePbar = deletePbar;
    this.deleteTv = deleteTv;
    this.header = header;
    this.incrementDayTv = incrementDayTv;
    this.marketingSwitch = marketingSwitch;
    this.noofdayTv = noofdayTv;
    this.receiptsSwitch = receiptsSwitch;
    this.settingsIcon = settingsIcon;
    this.shipmentsSwitch = shipmentsSwitch;
    this.unsubscribePbar = unsubscribePbar;
    this.unsubscribeTv = unsubscribeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The caller must add the returned root to a
    // hierarchy itself, and without a parent the root's own layout attributes have nothing to
    // become layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when a parent is given. The parent only
    // supplies layout params for the root. Attaching is done separately below, so bind receives
    // the layout root; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its id in id.
    int id;
    missingId: {
      // Ids are checked in this fixed order. If both delete_pbar and header were absent, the
      // exception would name delete_pbar, because it is checked first.
      id = R.id.close_settings_btn;
      ImageButton closeSettingsBtn = rootView.findViewById(id);
      if (closeSettingsBtn == null) {
        break missingId;
      }

      id = R.id.decrement_day_tv;
      TextView decrementDayTv = rootView.findViewById(id);
      if (decrementDayTv == null) {
        break missingId;
      }

      id = R.id.delete_pbar;
      ProgressBar deletePbar = rootView.findViewById(id);
      if (deletePbar == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      CustomTextView deleteTv = rootView.findViewById(id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.increment_day_tv;
      TextView incrementDayTv = rootView.findViewById(id);
      if (incrementDayTv == null) {
        break missingId;
      }

      id = R.id.marketing_switch;
      SwitchCompat marketingSwitch = rootView.findViewById(id);
      if (marketingSwitch == null) {
        break missingId;
      }

      id = R.id.noofday_tv;
      CustomEditText noofdayTv = rootView.findViewById(id);
      if (noofdayTv == null) {
        break missingId;
      }

      id = R.id.receipts_switch;
      SwitchCompat receiptsSwitch = rootView.findViewById(id);
      if (receiptsSwitch == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      ImageButton settingsIcon = rootView.findViewById(id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.shipments_switch;
      SwitchCompat shipmentsSwitch = rootView.findViewById(id);
      if (shipmentsSwitch == null) {
        break missingId;
      }

      id = R.id.unsubscribe_pbar;
      ProgressBar unsubscribePbar = rootView.findViewById(id);
      if (unsubscribePbar == null) {
        break missingId;
      }

      id = R.id.unsubscribe_tv;
      CustomTextView unsubscribeTv = rootView.findViewById(id);
      if (unsubscribeTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, closeSettingsBtn, decrementDayTv,
          deletePbar, deleteTv, header, incrementDayTv, marketingSwitch, noofdayTv, receiptsSwitch,
          settingsIcon, shipmentsSwitch, unsubscribePbar, unsubscribeTv);
    }
    // Turns the numeric id left by the break into its full resource name, in package:type/entry
    // form, so the message points at a layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
