/*
 * Tests the dashboard's magazine tab: a brand carousel above a pager of mails, where pages that
 * are not yet loaded mails or are special pages carry non-positive ids. The first test checks the
 * initial pages and that tapping a later brand loads its mail and moves the pager. It also checks
 * that tapping the first brand goes back. The second checks that the close button removes the
 * fragment and hides its container. A test server runs for each test, and DashboardScreens.open
 * logs in first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The magazine from the dashboard's bottom navigation, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MagazineFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    /**
     * Joins the pager's mail ids with spaces; trim drops the trailing space, so an empty pager
     * gives an empty string.
     */
    private static String ids(MagazineFragment m) {
        StringBuilder b = new StringBuilder();
        for (MailHeader h : m.mailPagerAdapter.getMails()) b.append(h.getId()).append(' ');
        return b.toString().trim();
    }

    @Test
    public void showsEachBrandsUnreadMarketingMailsInTheCarouselsOrder() throws Exception {
        DashboardActivity dashboard = DashboardScreens.open();
        BottomNavigationView nav = dashboard.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_magazine);
        ScreenTestSupport.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("MZE") != null);
        MagazineFragment magazine = (MagazineFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MZE");

        // brands with unread marketing mail, the favourite first; a placeholder page per mail until it comes
        ScreenTestSupport.waitFor(() -> magazine.carouselAdapter.getItemCount() == 2 && magazine.mailPagerAdapter.getMailAt(0).getId() > 0);
        assertEquals("Acme Outdoor", magazine.carouselAdapter.getBrandAt(0).getName());
        assertEquals("Cedar Coffee", magazine.carouselAdapter.getBrandAt(1).getName());
        // Acme's mail, the "favourites read" page, then Cedar's place
        assertEquals("103 -1 -3", ids(magazine));

        // tapping the next brand in the carousel brings its mail, which was not loaded yet, and the end page follows
        RecyclerView carousel = magazine.getView().findViewById(R.id.carousel_rv);
        // The carousel must be measured and laid out for its view holders to exist; otherwise
        // findViewHolderForAdapterPosition returns null.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 1080, 200);
        carousel.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Polls until the pager has moved to page 2 and that page holds a loaded mail.
        ScreenTestSupport.waitFor(() -> magazine.mailViewPager.getCurrentItem() == 2 && magazine.mailPagerAdapter.getMailAt(2).getId() > 0);
        // The second brand's place is now its mail 106 and the last page becomes -2, while the
        // favourites page stays -1.
        assertEquals("103 -1 106 -2", ids(magazine));
        // The header shows the brand of the page now in view.
        assertEquals("Cedar Coffee", magazine.brandNameText.getText().toString());
        // the carousel holds the brands only
        assertEquals(2, magazine.carouselAdapter.getItemCount());

        // tapping a brand in the carousel goes back to its mails
        carousel.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The pager returns to page 0, where the first brand's mail still sits.
        ScreenTestSupport.waitFor(() -> magazine.mailViewPager.getCurrentItem() == 0);
        assertEquals(0, magazine.mailViewPager.getCurrentItem());
        assertEquals("Acme Outdoor", magazine.brandNameText.getText().toString());
    }

    @Test
    public void itsCloseButtonClosesTheMagazine() throws Exception {
        DashboardActivity dashboard = DashboardScreens.open();
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_magazine);
        ScreenTestSupport.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("MZE") != null);
        MagazineFragment magazine = (MagazineFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MZE");
        // Waits for the first load to finish so the close does not race it.
        ScreenTestSupport.waitFor(() -> magazine.carouselAdapter.getItemCount() == 2 && magazine.mailPagerAdapter.getMailAt(0).getId() > 0);

        magazine.requireView().findViewById(R.id.cancel_btn).performClick();
        // The fragment is removed asynchronously, so its tag is polled until it is gone before the
        // container's visibility is checked.
        ScreenTestSupport.waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("MZE") == null);
        assertEquals(View.GONE, dashboard.findViewById(R.id.container_magazine).getVisibility());
    }
}
