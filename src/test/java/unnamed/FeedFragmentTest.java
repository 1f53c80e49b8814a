package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.feed.ReportFeedActivity;
import com.melremex.admenotapp.data.mail.EmailFeed;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/** The feed (J11) against the stand-in server, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    private StubServer server;
    private FragmentActivity host;
    private FeedFragment feed;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(StubServer.loadSeed("stubs/seed.json"));
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        String body = ApiManager.getInstance().getApi().authenticate(new User("anna", "anna-pass-1")).execute().body().string();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("USER_JWT_TOKEN", new JSONObject(body).getString("id_token"));
        // Hosted as the dashboard hosts it: the user's feed type under "FEED".
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        feed = new FeedFragment();
        Bundle args = new Bundle();
        args.putString("FEED", "FEED_USER");
        feed.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void showsCategoriesAndPostsOpensSharesAndReportsAPost() throws Exception {
        RecyclerView categories = feed.getView().findViewById(R.id.category_rv);
        RecyclerView posts = feed.getView().findViewById(R.id.mails_rv);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        // five categories in two rows: four columns, the first holding Fashion over Deals
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("Fashion", ((TextView) row(categories, 0).findViewById(R.id.tv1)).getText().toString());
        assertEquals("Deals", ((TextView) row(categories, 0).findViewById(R.id.tv2)).getText().toString());

        // Books holds the server's two posts, newest first
        row(categories, 1).findViewById(R.id.tv1).performClick();
        await(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals(402, posts.getAdapter().getItemId(0));
        View post = row(posts, 1);
        assertTrue(((TextView) post.findViewById(R.id.title_tv)).getText().toString().contains("recommended an email from Bolt Books"));

        // opening a post shows its mail's content
        post.findViewById(R.id.main_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FeedMailContentFragment content = (FeedMailContentFragment) feed.getChildFragmentManager().findFragmentByTag("FEED EMAIL VIEW");
        assertNotNull(content);
        WebView web = content.getView().findViewById(R.id.webview);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Five new books"));

        // sharing builds a link to the server's shared copy of the mail
        ShadowActivity shadowHost = shadowOf(host);
        post.findViewById(R.id.share_fab).performClick();
        await(() -> shadowHost.peekNextStartedActivity() != null);
        Intent chooser = shadowHost.getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://links.invalid/share") && text.contains("email_id=104") && text.contains("shared_email_id="));

        // the info button opens the report screen for this post
        post.findViewById(R.id.info_btn).performClick();
        Intent report = shadowHost.getNextStartedActivity();
        assertEquals(ReportFeedActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(401, ((EmailFeed) report.getParcelableExtra("feed")).getFeedId());
    }
}
