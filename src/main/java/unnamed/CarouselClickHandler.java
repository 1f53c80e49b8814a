/*
 * Debounces carousel clicks. Each click cancels the fragment's pending timer and starts a new one
 * whose task fires after 400 ms, so a burst of clicks leads to a single scroll for the last one.
 */
package unnamed;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;

import java.util.Timer;

public class CarouselClickHandler implements CarouselClickListener {

    public final MagazineFragment fragment;

    public CarouselClickHandler(MagazineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCarouselClick(AdBoxBrands brand, int carouselPosition) {
        Logger2.debug(MagazineFragment.TAG + " onCarouselClick() " + brand.getName() + " carouselPosition: " + carouselPosition);

        // Cancel any existing timer
        if (MagazineFragment.getCarouselTimer(fragment) != null) {
            // Cancelling drops a task that has not run yet, so an earlier click inside the 400 ms
            // window never scrolls.
            MagazineFragment.getCarouselTimer(fragment).cancel();
        }

        // Create a new timer
        MagazineFragment.setCarouselTimer(fragment, new Timer());

        // Schedule a new timer to trigger after 400ms
        MagazineFragment.getCarouselTimer(fragment).schedule(new CarouselScrollTask(this, brand, carouselPosition), 400);
    }
}
