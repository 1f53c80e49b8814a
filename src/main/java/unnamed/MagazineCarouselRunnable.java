/*
 * Runs on the UI thread and scrolls the fragment to the clicked brand's mails, reading the
 * fragment, brand and position through the task that posted it.
 */
package unnamed;

public class MagazineCarouselRunnable implements Runnable {

    public final CarouselScrollTask scrollTask;

    public MagazineCarouselRunnable(CarouselScrollTask scrollTask) {
        this.scrollTask = scrollTask;
    }

    @Override
    public void run() {
        // Scroll to the mails of the clicked brand
        MagazineFragment.scrollToBrandMails(
            scrollTask.clickHandler.fragment,
            scrollTask.brand,
            scrollTask.carouselPosition
        );
    }
}
