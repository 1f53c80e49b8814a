/*
 * Tests the dashboard's feed tab end to end against a test server started for each test. The tests
 * open the tab, pick a category, and read, open, share and report a post; a second test unsaves a
 * post from a collection. Native graphics mode lets the logo bytes decode into real pixels.
 * openFeed waits for the category grid to fill before tests touch it. started searches the
 * dashboard's recorded activity starts for the one a step caused.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.RemoveEmailFromCollectionActivity;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melremex.admenotapp.dashboard.feed.ReportFeedActivity;
import com.melremex.admenotapp.data.mail.EmailFeed;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;


/** The feed from the dashboard's bottom navigation, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the brand logos are decoded from the server's PNG bytes
public class FeedFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    /** The first activity the dashboard starts that matches (its tooltips and banners come in between). */
    private static Intent started(ShadowActivity host, Predicate<Intent> wanted) throws InterruptedException {
        // Holds the match across polls; once one is found the loop stops pulling intents, so later
        // starts stay queued for the next call.
        AtomicReference<Intent> found = new AtomicReference<>();
        ScreenTestSupport.waitFor(() -> {
            // Each getNextStartedActivity consumes an intent, so every non-matching intent before
            // the match is dropped for good.
            for (Intent i = host.getNextStartedActivity(); i != null && found.get() == null; i = host.getNextStartedActivity()) {
                if (wanted.test(i)) found.set(i);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The feed tab, once its categories are shown. */
    private static FeedFragment openFeed(DashboardActivity host) throws InterruptedException {
        BottomNavigationView nav = host.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_discovery);
        // The tab's fragment is added asynchronously, so its tag is polled rather than read right
        // after selecting the tab.
        ScreenTestSupport.waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("FED") != null);
        FeedFragment feed = (FeedFragment) host.getSupportFragmentManager().findFragmentByTag("FED");
        RecyclerView categories = feed.getView().findViewById(R.id.category_rv);
        // The adapter may not be set until the categories arrive, hence the null check before
        // counting.
        ScreenTestSupport.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        return feed;
    }

    @Test
    public void showsCategoriesAndPostsOpensSharesAndReportsAPost() throws Exception {
        DashboardActivity host = DashboardScreens.open();
        FeedFragment feed = openFeed(host);
        RecyclerView categories = feed.getView().findViewById(R.id.category_rv);
        RecyclerView posts = feed.getView().findViewById(R.id.mails_rv);
        // five categories in two rows: four columns, the first holding Fashion over Deals
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("Fashion", ((TextView) DashboardScreens.row(categories, 0).findViewById(R.id.tv1)).getText().toString());
        assertEquals("Deals", ((TextView) DashboardScreens.row(categories, 0).findViewById(R.id.tv2)).getText().toString());

        // Books holds the server's two posts, newest first: ben's, then anna's
        DashboardScreens.row(categories, 1).findViewById(R.id.tv1).performClick();
        // Picking a category reloads the posts; waiting for exactly two means the new list has
        // replaced the old one.
        ScreenTestSupport.waitFor(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals(2, posts.getAdapter().getItemCount());
        // getItemId returns the feed id: position 1 is 401, while row 0 is feed 402, as the report
        // check at the end shows.
        assertEquals(401, posts.getAdapter().getItemId(1));
        View post = DashboardScreens.row(posts, 0);
        assertTrue(((TextView) post.findViewById(R.id.title_tv)).getText().toString().contains("ben recommended an email from Bolt Books"));
        // the brand's logo is the server's image, decoded: Bolt's solid blue
        ImageView logo = post.findViewById(R.id.brand_iv);
        // The logo loads asynchronously; the wait ends only when a bitmap is set and its top-left
        // pixel has the expected colour, which a placeholder would not give.
        ScreenTestSupport.waitFor(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0) == Color.rgb(21, 101, 192));

        // opening another user's post shows its mail's content
        post.findViewById(R.id.main_view).performClick();
        // Idling the main looper runs the pending fragment transaction, so the content fragment
        // can be found by its tag in the feed's child manager.
        shadowOf(Looper.getMainLooper()).idle();
        FeedMailContentFragment content = (FeedMailContentFragment) feed.getChildFragmentManager().findFragmentByTag("FEED EMAIL VIEW");
        assertNotNull(content);
        WebView web = content.getView().findViewById(R.id.webview);
        // The mail body reaches the WebView through loadDataWithBaseURL once it arrives; the
        // shadow keeps the last such call.
        ScreenTestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Welcome Ben"));

        // sharing builds a link to the server's shared copy of the mail
        ShadowActivity shadowHost = shadowOf(host);
        post.findViewById(R.id.share_fab).performClick();
        // Sharing goes through a chooser; the actual send intent is nested in its EXTRA_INTENT.
        Intent chooser = started(shadowHost, i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // text is also the failure message, so a failing check shows the whole link; 201 is the
        // post's mail id, not its feed id 402.
        assertTrue(text, text.contains("https://links.invalid/share") && text.contains("email_id=201") && text.contains("shared_email_id="));

        // the info button opens the report screen for this post
        post.findViewById(R.id.info_btn).performClick();
        // Only an explicit intent naming the report activity matches, skipping any other starts
        // queued before it.
        Intent report = started(shadowHost, i -> i.getComponent() != null
                && ReportFeedActivity.class.getName().equals(i.getComponent().getClassName()));
        // The report screen receives the post as a parcelable extra named feed.
        assertEquals(402, ((EmailFeed) report.getParcelableExtra("feed")).getFeedId());
    }

    @Test
    public void aSavedPostLeavesItsCollectionAndItsButtonShowsSave() throws Exception {
        DashboardActivity host = DashboardScreens.open();
        FeedFragment feed = openFeed(host);
        RecyclerView categories = feed.getView().findViewById(R.id.category_rv);
        RecyclerView posts = feed.getView().findViewById(R.id.mails_rv);
        DashboardScreens.row(categories, 1).findViewById(R.id.tv1).performClick();
        ScreenTestSupport.waitFor(() -> posts.getAdapter().getItemCount() == 2);

        // anna's own post, saved in her collection "Books to read"
        TextView save = DashboardScreens.row(posts, 1).findViewById(R.id.save_tv);
        // Row 1 is already saved, so its label starts as Saved.
        assertEquals("Saved", save.getText().toString());
        DashboardScreens.row(posts, 1).findViewById(R.id.save_fab).performClick();
        Intent opened = started(shadowOf(host), i -> i.getComponent() != null
                && RemoveEmailFromCollectionActivity.class.getName().equals(i.getComponent().getClassName()));
        // The started intent is only recorded, so the test builds the remove activity itself from
        // it.
        RemoveEmailFromCollectionActivity remove = Robolectric.buildActivity(RemoveEmailFromCollectionActivity.class, opened).setup().get();
        remove.findViewById(R.id.remove_tv).performClick();
        // The remove activity finishes only after its work completes, so isFinishing is polled.
        ScreenTestSupport.waitFor(remove::isFinishing);
        // Hands the remove screen's result code and intent back to the dashboard, as an activity
        // result, for the intent that started it.
        shadowOf(host).receiveResult(opened, shadowOf(remove).getResultCode(), shadowOf(remove).getResultIntent());

        // The row is fetched again on each poll because the adapter may rebind it with a new view
        // after the result.
        ScreenTestSupport.waitFor(() -> "Save".equals(((TextView) DashboardScreens.row(posts, 1).findViewById(R.id.save_tv)).getText().toString()));
        // Collection 301 must be empty on the server too, so the change is not only the label.
        assertTrue(ApiManager.getInstance().getApi().getSavedEmailsByCollection(301, 0, 0, 20).execute().body().getContent().isEmpty());
    }
}
