/*
 * Checks that the report screen, opened with a post taken from the feed, starts an intent that
 * wraps an ACTION_SEND mail in EXTRA_INTENT and then closes. The mail is addressed to support and
 * its body carries the post's id, subject and category. The post is fetched through FeedRepo so it
 * has the fields the feed gives it, and the started intent is read back from Robolectric's shadow.
 */
package com.melremex.admenotapp.dashboard.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.data.feed.FeedRepo;
import com.melremex.admenotapp.data.mail.EmailFeed;
import com.melremex.admenotapp.data.mail.EmailFeedWrapper;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;


/** Reporting a feed post: the report screen hands a prefilled mail about the post to a mail app. */
@RunWith(RobolectricTestRunner.class)
public class ReportFeedActivityTest {

    /**
     * Started with a logged-in user before each test and stopped after it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
        ScreenTestSupport.logIn("anna", "anna-pass-1");
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    @Test
    public void reportSendsAMailAboutThePostAndCloses() throws Exception {
        // a post of the Books category as the feed receives it
        AtomicReference<EmailFeedWrapper> page = new AtomicReference<>();
        // observeForever needs no lifecycle owner. The first value delivered is stored, and the
        // page's second entry is the Books post checked below.
        new FeedRepo().fetchFeed(2, true, 0).observeForever(page::set);
        // The fetch answers asynchronously, so this polls until the LiveData has delivered a page.
        ScreenTestSupport.waitFor(() -> page.get() != null);
        EmailFeed post = page.get().getContent().get(1);

        // opened as the feed's info button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportFeedActivity.class);
        intent.putExtra("feed", post);
        ReportFeedActivity report = Robolectric.buildActivity(ReportFeedActivity.class, intent).setup().get();
        report.findViewById(R.id.report_tv).performClick();

        // The mail sits inside the started intent's EXTRA_INTENT, the shape of a chooser intent.
        Intent mail = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@adkaddy.test", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The body has three lines built from the post: its feed id, its subject and its category
        // name.
        assertEquals("Feed id: 401\nSubject: New thrillers this week\nCategory: Books", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The screen finishes right after handing the mail off.
        assertTrue(report.isFinishing());
    }
}
