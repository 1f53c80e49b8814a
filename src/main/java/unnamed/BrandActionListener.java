/*
 * Each default forwards to the next name, forming chains that end in empty methods: onBrandClick
 * to onRemoveBrand, onSwipeOpen to closeSwipe, onFavoriteAction to onAddToFavorites, and
 * onRightSwipe through onMarkAllAsRead to onEmailCountChanged. A list overrides whichever link it
 * uses, and every earlier name reaches it.
 */
package unnamed;

import android.view.View;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;

/**
 * Row actions that BrandAdapter reports to its list. Each list overrides the name it uses; the
 * other names are defaults that hand on to it.
 */
public interface BrandActionListener {
    default void onBrandClick(AdBoxBrands brand) {
        onRemoveBrand(brand);
    }

    default void onRemoveBrand(AdBoxBrands brand) {
    }

    // A swipe opened on the row at position; the list closes it again.
    default void onSwipeOpen(int position) {
        closeSwipe(position);
    }

    default void closeSwipe(int position) {
    }

    // isFavorite is the state before the swipe; view is the row's logo or name.
    default void onFavoriteAction(long brandId, String name, boolean isFavorite, View view) {
        onAddToFavorites(brandId, name, isFavorite, view);
    }

    default void onAddToFavorites(long brandId, String name, boolean isFavorite, View view) {
    }

    // The right menu of a new brand's row: mark all its mails read.
    default void onRightSwipe(long brandId, int position) {
        onMarkAllAsRead(brandId, position);
    }

    /**
     * A list that overrides this link ends the chain there; onEmailCountChanged is then reached
     * from this path only if the override calls it.
     */
    default void onMarkAllAsRead(long brandId, int position) {
        onEmailCountChanged(brandId, position);
    }

    default void onEmailCountChanged(long brandId, int position) {
    }
}
