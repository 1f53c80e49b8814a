/*
 * A single callback that receives the sorted brands together with their favourite email counts.
 */
package unnamed;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrandsWithFavEmailCount;

/**
 * Receives the magazine's brands once MagazineBrandsTask has sorted and counted them.
 */
public interface BrandsSortedListener {
    void onBrandsSorted(AdBoxBrandsWithFavEmailCount brandsWithFavEmailCount);
}
