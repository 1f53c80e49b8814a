/*
 * Only onBrandClick must be implemented. openBrand and onBrandRemoveRequested pass their arguments
 * to it unchanged, so all three names reach the same handler.
 */
package unnamed;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;

/**
 * The host of the brand lists opens a brand's screen; openWebsite asks it to show the brand's
 * content. The lists name the call in other ways too.
 */
public interface BrandClickListener {
    void onBrandClick(AdBoxBrands brand, boolean openWebsite);

    default void openBrand(AdBoxBrands brand, boolean openWebsite) {
        onBrandClick(brand, openWebsite);
    }

    default void onBrandRemoveRequested(AdBoxBrands brand, boolean openWebsite) {
        onBrandClick(brand, openWebsite);
    }
}
