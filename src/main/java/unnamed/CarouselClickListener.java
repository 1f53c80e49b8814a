/*
 * A single callback that receives the tapped brand and its carousel position.
 */
package unnamed;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;

/**
 * Told which brand of the magazine carousel was tapped, and at which carousel position.
 */
public interface CarouselClickListener {
    void onCarouselClick(AdBoxBrands brand, int carouselPosition);
}
