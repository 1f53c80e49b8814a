/*
 * Timer task that carries one click's brand and position and, when the delay elapses, hands the
 * scroll to the fragment's activity on the UI thread.
 */
package unnamed;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;

import java.util.TimerTask;

public class CarouselScrollTask extends TimerTask {

    public final AdBoxBrands brand;
    public final int carouselPosition;
    public final CarouselClickHandler clickHandler;

    public CarouselScrollTask(CarouselClickHandler clickHandler,
                              AdBoxBrands brand,
                              int carouselPosition) {
        super();
        this.clickHandler = clickHandler;
        this.brand = brand;
        this.carouselPosition = carouselPosition;
    }

    @Override
    public void run() {
        Logger2.debug(MagazineFragment.TAG + " onCarouselClick() AFTER TIMER " + brand.getName() + " carouselPosition: " + carouselPosition);
        // This method runs on the Timer's own background thread, so the view work is posted
        // through runOnUiThread instead of being done here.
        clickHandler.fragment.getActivity().runOnUiThread(new MagazineCarouselRunnable(this));
    }
}
