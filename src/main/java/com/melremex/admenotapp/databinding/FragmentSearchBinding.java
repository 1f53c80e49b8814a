/*
 * Binds the fragment_search layout into one object of typed final fields. The layout is a
 * RelativeLayout root with a back ImageButton, two RecyclerViews, a CustomTextView, a ProgressBar
 * and a CustomEditText. The inflate overloads create the view tree and delegate to bind, which
 * resolves the six children by ID in a fixed order. The first child that is absent aborts binding
 * with a NullPointerException naming its resource ID, so a caller never gets a binding with a null
 * field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomEditText;
import com.melremex.admenotapp.customviews.CustomTextView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RecyclerView brandsRv;

  @NonNull
  public final RecyclerView mailsRv;

  @NonNull
  public final CustomTextView noResultTv;

  @NonNull
  public final ProgressBar pbar;

  @NonNull
  public final CustomEditText searchSv;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backBtn,
      @NonNull RecyclerView brandsRv, @NonNull RecyclerView mailsRv,
      @NonNull CustomTextView noResultTv, @NonNull ProgressBar pbar,
      @NonNull CustomEditText searchSv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.brandsRv = brandsRv;
    this.mailsRv = mailsRv;
    this.noResultTv = noResultTv;
    this.pbar = pbar;
    this.searchSv = searchSv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call, so bind always receives the layout's
    // own root rather than parent. Attaching, when requested, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back_btn, brands_rv, mails_rv, no_result_tv, pbar, search_sv. For example, if
    // only search_sv is absent, five lookups succeed, then the break leaves id at search_sv for
    // the message below.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = (ImageButton) rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.brands_rv;
      RecyclerView brandsRv = (RecyclerView) rootView.findViewById(id);
      if (brandsRv == null) {
        break missingId;
      }

      id = R.id.mails_rv;
      RecyclerView mailsRv = (RecyclerView) rootView.findViewById(id);
      if (mailsRv == null) {
        break missingId;
      }

      id = R.id.no_result_tv;
      CustomTextView noResultTv = (CustomTextView) rootView.findViewById(id);
      if (noResultTv == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = (ProgressBar) rootView.findViewById(id);
      if (pbar == null) {
        break missingId;
      }

      id = R.id.search_sv;
      CustomEditText searchSv = (CustomEditText) rootView.findViewById(id);
      if (searchSv == null) {
        break missingId;
      }

      return new FragmentSearchBinding((RelativeLayout) rootView, backBtn, brandsRv, mailsRv,
          noResultTv, pbar, searchSv);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
