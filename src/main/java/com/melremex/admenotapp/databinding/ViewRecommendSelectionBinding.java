/*
 * Wraps the view_recommend_selection layout, whose LinearLayout root holds images, a ChipGroup, a
 * CustomTextInputEditText, several CustomTextViews, a FrameLayout and an ImageButton. inflate
 * builds the tree and passes it to bind, which resolves eleven children by id in field order. It
 * returns a binding only if all are found, so every public field is non-null afterwards. The root
 * is exposed twice, through getRoot and the viewRecommendSelection field, which refer to the same
 * LinearLayout.
 */
package com.melremex.admenotapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewRecommendSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView brandIvFromSelection;

  @NonNull
  public final ImageButton cancelBtnFromRecommendSelection;

  @NonNull
  public final ChipGroup categoryCg;

  @NonNull
  public final CustomTextView categoryHeaderTv;

  @NonNull
  public final CustomTextView charCounterTv;

  @NonNull
  public final CustomTextInputEditText commentEt;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * Declared as a CustomTextView rather than a button type; the binding attaches no listeners to
   * this or any other view.
   */
  @NonNull
  public final CustomTextView nextBtn;

  @NonNull
  public final CustomTextView recommendedByTvFromSelection;

  @NonNull
  public final CustomTextView tvFromSelection;

  @NonNull
  public final ShapeableImageView userIvFromSelection;

  /**
   * Not looked up by id: bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout viewRecommendSelection;

  private ViewRecommendSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView brandIvFromSelection,
      @NonNull ImageButton cancelBtnFromRecommendSelection, @NonNull ChipGroup categoryCg,
      @NonNull CustomTextView categoryHeaderTv, @NonNull CustomTextView charCounterTv,
      @NonNull CustomTextInputEditText commentEt, @NonNull FrameLayout imageContainer,
      @NonNull CustomTextView nextBtn, @NonNull CustomTextView recommendedByTvFromSelection,
      @NonNull CustomTextView tvFromSelection, @NonNull ShapeableImageView userIvFromSelection,
      @NonNull LinearLayout viewRecommendSelection) {
    this.rootView = rootView;
    this.brandIvFromSelection = brandIvFromSelection;
    this.cancelBtnFromRecommendSelection = cancelBtnFromRecommendSelection;
    this.categoryCg = categoryCg;
    this.categoryHeaderTv = categoryHeaderTv;
    this.charCounterTv = charCounterTv;
    this.commentEt = commentEt;
    this.imageContainer = imageContainer;
    this.nextBtn = nextBtn;
    this.recommendedByTvFromSelection = recommendedByTvFromSelection;
    this.tvFromSelection = tvFromSelection;
    this.userIvFromSelection = userIvFromSelection;
    this.viewRecommendSelection = viewRecommendSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only informs the root's layout params. addView
    // below attaches the root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_recommend_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives a single exit for every failed lookup; because id is updated before
    // each findViewById, after a break it holds the id that returned null. With eleven lookups in
    // order, a layout missing both char_counter_tv and next_btn reports only char_counter_tv, the
    // earlier of the two.
    missingId: {
      id = R.id.brand_iv_from_selection;
      ShapeableImageView brandIvFromSelection = rootView.findViewById(id);
      if (brandIvFromSelection == null) {
        break missingId;
      }

      id = R.id.cancel_btn_from_recommend_selection;
      ImageButton cancelBtnFromRecommendSelection = rootView.findViewById(id);
      if (cancelBtnFromRecommendSelection == null) {
        break missingId;
      }

      id = R.id.category_cg;
      ChipGroup categoryCg = rootView.findViewById(id);
      if (categoryCg == null) {
        break missingId;
      }

      id = R.id.category_header_tv;
      CustomTextView categoryHeaderTv = rootView.findViewById(id);
      if (categoryHeaderTv == null) {
        break missingId;
      }

      id = R.id.char_counter_tv;
      CustomTextView charCounterTv = rootView.findViewById(id);
      if (charCounterTv == null) {
        break missingId;
      }

      id = R.id.comment_et;
      CustomTextInputEditText commentEt = rootView.findViewById(id);
      if (commentEt == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants and returns the first match. This
      // resolves the image_container inside this layout even if another layout uses the same id.
      id = R.id.image_container;
      FrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.next_btn;
      CustomTextView nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.recommended_by_tv_from_selection;
      CustomTextView recommendedByTvFromSelection = rootView.findViewById(id);
      if (recommendedByTvFromSelection == null) {
        break missingId;
      }

      id = R.id.tv_from_selection;
      CustomTextView tvFromSelection = rootView.findViewById(id);
      if (tvFromSelection == null) {
        break missingId;
      }

      id = R.id.user_iv_from_selection;
      ShapeableImageView userIvFromSelection = rootView.findViewById(id);
      if (userIvFromSelection == null) {
        break missingId;
      }

      // Cast rather than looked up, so this cannot reach the missing-view path. A root that is not
      // a LinearLayout fails here with ClassCastException, after all eleven lookups have passed.
      LinearLayout viewRecommendSelection = (LinearLayout) rootView;

      return new ViewRecommendSelectionBinding((LinearLayout) rootView, brandIvFromSelection,
          cancelBtnFromRecommendSelection, categoryCg, categoryHeaderTv, charCounterTv, commentEt,
          imageContainer, nextBtn, recommendedByTvFromSelection, tvFromSelection, userIvFromSelection,
          viewRecommendSelection);
    }
    // Reached only through a break; the exception carries the resource name of the first missing
    // view rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
