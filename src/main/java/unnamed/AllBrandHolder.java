/*
 * Looks up each subview of a brand row once, when the holder is made. Keeps each one in a final
 * field, so binding code reaches it through getters without searching the view tree again. The
 * holder only stores views: setting text, images, visibility and swipe behaviour is left to
 * whoever binds it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.SwipeLayout;

/**
 * A row of the list of all brands (row_brand_all): logo or initial, name, one icon per mail
 * category, and the swipe menu with the favourite label.
 */
public class AllBrandHolder extends RecyclerView.ViewHolder {
    private final SwipeLayout swipeLayout;
    private final View contentView;
    private final ImageView logoView;
    private final TextView nameView;
    private final TextView initialView;
    private final TextView favoriteLabel;
    private final ImageView marketingIcon;
    private final ImageView orderIcon;
    private final ImageView trackingIcon;

    /**
     * The view must be the inflated brand row; an id missing from it leaves that field null, and
     * its getter then returns null.
     */
    public AllBrandHolder(View view) {
        super(view);
        // The swipe container wraps the whole row, while the content view is the part that slides
        // over the favourite label.
        swipeLayout = view.findViewById(R.id.swipe_layout);
        contentView = view.findViewById(R.id.main_view);
        logoView = view.findViewById(R.id.brand_iv);
        nameView = view.findViewById(R.id.brand_name_tv);
        // The generic id tv is looked up only inside this row, so the same id elsewhere does not
        // clash.
        initialView = view.findViewById(R.id.tv);
        favoriteLabel = view.findViewById(R.id.left_view);
        // One icon for each of the three mail categories: marketing, order and tracking.
        marketingIcon = view.findViewById(R.id.marketing_iv);
        orderIcon = view.findViewById(R.id.order_iv);
        trackingIcon = view.findViewById(R.id.tracking_iv);
    }

    public SwipeLayout getSwipeLayout() {
        return swipeLayout;
    }

    public View getContentView() {
        return contentView;
    }

    public ImageView getLogoView() {
        return logoView;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getInitialView() {
        return initialView;
    }

    public TextView getFavoriteLabel() {
        return favoriteLabel;
    }

    public ImageView getMarketingIcon() {
        return marketingIcon;
    }

    public ImageView getOrderIcon() {
        return orderIcon;
    }

    public ImageView getTrackingIcon() {
        return trackingIcon;
    }
}
