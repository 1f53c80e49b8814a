package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.search.AdboxBrandsDiffCallback;
import com.google.gson.Gson;

import java.util.List;

/**
 * Every row in one adapter uses the same layout, chosen by the constructor's viewType: 6001 all,
 * 6002 new, 6003 overlay.
 */
public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "i9";

    public final BrandActionListener listener;
    public final List<AdBoxBrands> brands;
    /**
     * Only 6001, 6002 and 6003 are handled. Any other value makes onCreateViewHolder return null.
     */
    public final int viewType;

    public final Context context;

    public BrandAdapter(Context context, List<AdBoxBrands> brands, BrandActionListener listener, int viewType) {
        this.brands = brands;
        this.listener = listener;
        this.viewType = viewType;
        this.context = context;
    }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder vh = null;
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // This switches on the field, not the parameter, so the casts in onBindViewHolder always match
    // the holder created here.
    switch (this.viewType) {
      case 6001: {
        View view = inflater.inflate(R.layout.row_brand_all, parent, false);
        vh = new AllBrandHolder(view);
        break;
      }
      case 6002: {
        View view = inflater.inflate(R.layout.row_brand_new, parent, false);
        vh = new NewBrandHolder(view);
        break;
      }
      case 6003: {
        View view = inflater.inflate(R.layout.row_brand_new_overlay, parent, false);
        vh = new OverlayBrandHolder(view);
        break;
      }
    }
    return vh;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
    switch (viewType) {
      case 6001: {
        bindAllBrandRow((AllBrandHolder) viewHolder, position);
        break;
      }
      case 6002: {
        bindNewBrandRow(((NewBrandHolder) viewHolder), position);
        break;
      }
      case 6003: {
        bindOverlayBrandRow((OverlayBrandHolder) viewHolder, position);
        break;
      }
    }
  }

  /**
   * position is captured at bind time, and the click handler looks the brand up again by that
   * index when the click happens.
   */
  public final void bindAllBrandRow(final AllBrandHolder viewHolder, final int position) {
    final AdBoxBrands brand = brands.get(position);

    viewHolder.getNameView().setText(
        DateFormatter.formatName(brand.getName()));

    // Each category icon is dimmed to 0.3 alpha when its unread count is 0.
    setUnreadAlpha(brand.getMarketing().getUnread(), viewHolder.getMarketingIcon());
    setUnreadAlpha(brand.getTracking().getUnread(), viewHolder.getTrackingIcon());
    setUnreadAlpha(brand.getOrder().getUnread(), viewHolder.getOrderIcon());

    //set text for fav actions
    if (brand.isFavouriteBrand()) {
      viewHolder.getFavoriteLabel().setText(context.getString(R.string.label_remove_to_favorite));
    } else {
      viewHolder.getFavoriteLabel().setText(context.getString(R.string.label_add_to_favorite));
    }

    if (brand.getLogoUrl() != null && !brand.getLogoUrl().isEmpty()) {
      viewHolder.getInitialView().setVisibility(View.GONE);
      viewHolder.getLogoView().setVisibility(View.VISIBLE);

      ImageLoader.loadImage(context, brand.getLogoUrl(),
          viewHolder.getLogoView(), 96, 96);
    } else {
      viewHolder.getLogoView().setVisibility(View.GONE);
      viewHolder.getInitialView().setVisibility(View.VISIBLE);
      // The name must be non-empty whenever there is no logo URL, or charAt(0) throws.
      viewHolder.getInitialView().setText(String.valueOf(brand.getName().charAt(0)));
    }

    viewHolder.getContentView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          listener.onBrandClick(brands.get(position));
      }
    });

    viewHolder.getSwipeLayout().setSwipeListener(new SwipeLayout.SwipeListener() {
        @Override
        public void onClose() { }

        @Override
        public void onOpen(int direction, boolean isContinuous) {
            Logger2.log(TAG + " onOpen() " + position + " direction: " + direction);
            listener.onSwipeOpen(position);

            // Direction 2 sends the favourite action with whichever view is visible: the logo when
            // a URL is set, otherwise the name.
            if (direction == 2) {

                View view;

                if (brand.getLogoUrl() != null && !brand.getLogoUrl().isEmpty()) {
                    view = viewHolder.getLogoView();
                } else {
                    view = viewHolder.getNameView();
                }

                listener.onFavoriteAction(
                  brand.getId(),
                  brand.getName(),
                  brand.isFavouriteBrand(),
                  view);
            }
        }
    });

  }

  public final void bindNewBrandRow(final NewBrandHolder viewHolder, final int position) {
    final AdBoxBrands brand = brands.get(position);

    viewHolder.getNameView().setText(
        DateFormatter.formatName(brand.getName()));

    setUnreadAlpha(brand.getMarketing().getUnread(), viewHolder.getMarketingIcon());
    setUnreadAlpha(brand.getTracking().getUnread(), viewHolder.getTrackingIcon());
    setUnreadAlpha(brand.getOrder().getUnread(), viewHolder.getOrderIcon());

    viewHolder.getContentView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This catches a click whose bound position is now past the end of a list that has shrunk
        // since binding.
        try {
          listener.onBrandClick(brands.get(position));
        } catch (IndexOutOfBoundsException e) {
          e.printStackTrace();
        }
      }
    });

    //set text for fav actions
    if (brand.isFavouriteBrand()) {
      viewHolder.getFavoriteLabel().setText(context.getString(R.string.label_remove_to_favorite));
    } else {
      viewHolder.getFavoriteLabel().setText(context.getString(R.string.label_add_to_favorite));
    }

    if (brand.getLogoUrl() != null && !brand.getLogoUrl().isEmpty()) {
      viewHolder.getInitialView().setVisibility(View.GONE);
      viewHolder.getLogoView().setVisibility(View.VISIBLE);

      ImageLoader.loadImage(context, brand.getLogoUrl(),
          viewHolder.getLogoView(), 96, 96);
    } else {
      viewHolder.getLogoView().setVisibility(View.GONE);
      viewHolder.getInitialView().setVisibility(View.VISIBLE);
      viewHolder.getInitialView().setText(String.valueOf(brand.getName().charAt(0)));
    }

    viewHolder.getSwipeLayout().setSwipeListener(new SwipeLayout.SwipeListener() {
      @Override
      public void onClose() { }

      @Override
      public void onOpen(int direction, boolean isContinuous) {
        Logger2.log(TAG + " onOpen() " + position + " direction: " + direction);
        listener.onSwipeOpen(position);
        // New rows also react to direction 1, passing the brand id and the bound position.
        if (direction == 1) {
          listener.onRightSwipe(brand.getId(), position);
        } else if (direction == 2) {

          View view;

          if (brand.getLogoUrl() != null && !brand.getLogoUrl().isEmpty()) {
            view = viewHolder.getLogoView();
          } else {
            view = viewHolder.getNameView();
          }

          listener.onFavoriteAction(
            brand.getId(),
            brand.getName(),
            brand.isFavouriteBrand(),
            view);
        }
      }
    });
  }
  
  /**
   * Overlay rows get no favourite label, click handler or swipe listener.
   */
  public final void bindOverlayBrandRow(final OverlayBrandHolder viewHolder, final int position) {
    final AdBoxBrands brand = brands.get(position);

    viewHolder.getNameView().setText(
        DateFormatter.formatName(brand.getName()));

    setUnreadAlpha(brand.getMarketing().getUnread(), viewHolder.getMarketingIcon());
    setUnreadAlpha(brand.getTracking().getUnread(), viewHolder.getTrackingIcon());
    setUnreadAlpha(brand.getOrder().getUnread(), viewHolder.getOrderIcon());

    if (brand.getLogoUrl() != null && !brand.getLogoUrl().isEmpty()) {
      viewHolder.getInitialView().setVisibility(View.GONE);
      viewHolder.getLogoView().setVisibility(View.VISIBLE);
      
      ImageLoader.loadImage(context, brand.getLogoUrl(),
          viewHolder.getLogoView(), 96, 96);
    } else {
      viewHolder.getLogoView().setVisibility(View.GONE);
      viewHolder.getInitialView().setVisibility(View.VISIBLE);
      viewHolder.getInitialView().setText(String.valueOf(brand.getName().charAt(0)));
    }
  }

  /**
   * A count of exactly 0 gives 0.3. Any other value, negative included, gives full opacity.
   */
  public final void setUnreadAlpha(int unreadCount, ImageView view) {
    float alpha = 1.0f;
    if (unreadCount == 0) {
      alpha = 0.3f;
    }
    view.setAlpha(alpha);
  }

  @Override
  public int getItemCount() {
    return brands.size();
  }

  @Override
  public long getItemId(int position) {
    // RecyclerView uses these ids only when stable ids are enabled on the adapter.
    return brands.get(position).getId();
  }

  public void removeAt(int position) {
    // An out-of-range position throws before notifyItemRemoved, so nothing is notified and the
    // error is only logged.
    try {
      brands.remove(position);
      notifyItemRemoved(position);
    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
    }
  }

  /**
   * There is no notify call here, so the RecyclerView is not told that the rows are gone.
   */
  public void clear() {
    brands.clear();
  }

  /**
   * brandId must not be null: unboxing it would throw NullPointerException, which the catch does
   * not cover. Only the first brand with a matching id is updated.
   */
  public void markBrandAsRead(Long brandId) {
    try {
      boolean found = false;
      int i;

      for (i = 0; i < brands.size(); i++) {

        Logger2.log(TAG + " preMarkAllMailsAsRead() "
                + "i in loop " + i + " with brand id "
                + brands.get(i).getId());

        if (brandId.longValue() == brands.get(i).getId()) {
          Logger2.log(TAG + " preMarkAllMailsAsRead() "
                  + "i selected " + i);
          found = true;
          break;
        }
      }

      // The found flag is needed because after a full loop without a match, i equals
      // brands.size().
      if (found) {
        // The total and all three category counts are zeroed, then only that one row is redrawn.
        brands.get(i).setUnreadCount(0);
        brands.get(i).getMarketing().setUnread(0);
        brands.get(i).getTracking().setUnread(0);
        brands.get(i).getOrder().setUnread(0);
        
        notifyItemChanged(i);
      }

    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
      Logger2.log(TAG + " updateIsFavorite() " + e.getLocalizedMessage());
    }
  }

  /**
   * Only the first brand with a matching id changes. If none matches, nothing happens.
   */
  public void updateIsFavorite(long brandId, boolean isFavourite) {
    try {
      boolean found = false;
      int i;

      for (i = 0; i < brands.size(); i++) {

        Logger2.log(TAG + " updateIsFavorite() "
                + "i in loop " + i + " with brand id "
                + brands.get(i).getId() + " " + isFavourite);

        if (brandId == brands.get(i).getId()) {
          Logger2.log(TAG + " updateIsFavorite() "
                  + "i selected " + i);
          found = true;
          break;
        }
      }

      if (found) {
        brands.get(i).setFavouriteBrand(isFavourite);
        notifyItemChanged(i);
      }

    } catch (IndexOutOfBoundsException e) {
      e.printStackTrace();
      Logger2.log(TAG + " updateIsFavorite() " + e.getLocalizedMessage());
    }
  }

  public void updateData(List<AdBoxBrands> newBrands) {
    Gson g = new Gson();
    Logger2.log(TAG + " updateData() " + g.toJson(newBrands) + " \n" + g.toJson(brands));

    // The diff must be computed from the old contents before the list is replaced, and dispatched
    // only after it holds the new ones.
    final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
        new AdboxBrandsDiffCallback(brands, newBrands));

    // If newBrands is the same list object as brands, this clear also empties newBrands.
    brands.clear();
    brands.addAll(newBrands);

    Logger2.log(TAG + " updateData() " + brands.size());

    diffResult.dispatchUpdatesTo(this);
  }

}
