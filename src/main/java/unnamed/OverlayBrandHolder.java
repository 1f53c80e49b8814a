/*
 * Caches the six overlay row views by id when the row is created, so the binding code reads them
 * through getters instead of searching the view tree again. The holder only exposes the views; it
 * sets nothing on them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;

/**
 * A row of the overlay over the new brands (row_brand_new_overlay).
 */
public class OverlayBrandHolder extends RecyclerView.ViewHolder {
    private final ImageView logoView;
    private final TextView nameView;
    /**
     * initialView is the text view with the id tv_overlay, unlike the other ids, which end in
     * _overlay after a descriptive name.
     */
    private final TextView initialView;
    private final ImageView marketingIcon;
    private final ImageView orderIcon;
    private final ImageView trackingIcon;

    public OverlayBrandHolder(View view) {
        super(view);
        logoView = view.findViewById(R.id.brand_iv_overlay);
        nameView = view.findViewById(R.id.brand_name_tv_overlay);
        initialView = view.findViewById(R.id.tv_overlay);
        marketingIcon = view.findViewById(R.id.marketing_iv_overlay);
        orderIcon = view.findViewById(R.id.order_iv_overlay);
        trackingIcon = view.findViewById(R.id.tracking_iv_overlay);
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
