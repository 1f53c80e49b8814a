/*
 * Binds the personal information form. For each of birth date, full name, gender and zip code,
 * bind finds an edit text and its enclosing input layout by id. It also finds a RecyclerView with
 * id gender_rv and keeps all of these with the LinearLayout root. inflate creates the view tree
 * and delegates to bind, so both paths go through the same checks. Each of the nine children is
 * required, and binding stops at the first absent one with a NullPointerException that names it.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;

public final class ViewPersonalInformationBinding implements ViewBinding {
  /**
   * Root of the form. The cast in bind needs the passed view itself to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextInputEditText birthdateEt;

  @NonNull
  public final CustomTextInputLayout birthdateTl;

  @NonNull
  public final CustomTextInputEditText fullnameEt;

  @NonNull
  public final CustomTextInputLayout fullnameTl;

  @NonNull
  public final CustomTextInputEditText genderEt;

  @NonNull
  public final RecyclerView genderRv;

  @NonNull
  public final CustomTextInputLayout genderTl;

  @NonNull
  public final CustomTextInputEditText zipcodeEt;

  @NonNull
  public final CustomTextInputLayout zipcodeTl;

  /**
   * Private, so these nine views arrive only from bind, after every lookup has returned non-null.
   */
  private ViewPersonalInformationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextInputEditText birthdateEt, @NonNull CustomTextInputLayout birthdateTl,
      @NonNull CustomTextInputEditText fullnameEt, @NonNull CustomTextInputLayout fullnameTl,
      @NonNull CustomTextInputEditText genderEt, @NonNull RecyclerView genderRv,
      @NonNull CustomTextInputLayout genderTl, @NonNull CustomTextInputEditText zipcodeEt,
      @NonNull CustomTextInputLayout zipcodeTl) {
    this.rootView = rootView;
    this.birthdateEt = birthdateEt;
    this.birthdateTl = birthdateTl;
    this.fullnameEt = fullnameEt;
    this.fullnameTl = fullnameTl;
    this.genderEt = genderEt;
    this.genderRv = genderRv;
    this.genderTl = genderTl;
    this.zipcodeEt = zipcodeEt;
    this.zipcodeTl = zipcodeTl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the form's root rather than the parent. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Lookups run for birthdate, fullname, gender, then zipcode, with each edit text before its
    // layout and gender_rv between gender_et and gender_tl. If gender_rv and zipcode_tl are both
    // absent, gender_rv is the one reported.
    missingId: {
      id = R.id.birthdate_et;
      CustomTextInputEditText birthdateEt = rootView.findViewById(id);
      if (birthdateEt == null) {
        break missingId;
      }

      id = R.id.birthdate_tl;
      CustomTextInputLayout birthdateTl = rootView.findViewById(id);
      if (birthdateTl == null) {
        break missingId;
      }

      id = R.id.fullname_et;
      CustomTextInputEditText fullnameEt = rootView.findViewById(id);
      if (fullnameEt == null) {
        break missingId;
      }

      id = R.id.fullname_tl;
      CustomTextInputLayout fullnameTl = rootView.findViewById(id);
      if (fullnameTl == null) {
        break missingId;
      }

      id = R.id.gender_et;
      CustomTextInputEditText genderEt = rootView.findViewById(id);
      if (genderEt == null) {
        break missingId;
      }

      id = R.id.gender_rv;
      RecyclerView genderRv = rootView.findViewById(id);
      if (genderRv == null) {
        break missingId;
      }

      id = R.id.gender_tl;
      CustomTextInputLayout genderTl = rootView.findViewById(id);
      if (genderTl == null) {
        break missingId;
      }

      id = R.id.zipcode_et;
      CustomTextInputEditText zipcodeEt = rootView.findViewById(id);
      if (zipcodeEt == null) {
        break missingId;
      }

      id = R.id.zipcode_tl;
      CustomTextInputLayout zipcodeTl = rootView.findViewById(id);
      if (zipcodeTl == null) {
        break missingId;
      }

      return new ViewPersonalInformationBinding((LinearLayout) rootView, birthdateEt, birthdateTl,
          fullnameEt, fullnameTl, genderEt, genderRv, genderTl, zipcodeEt, zipcodeTl);
    }
    // Builds the exception message from the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
