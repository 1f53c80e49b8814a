package com.melremex.admenotapp.dashboard.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.feed.FeedRepo;
import com.melremex.admenotapp.data.mail.EmailFeed;
import com.melremex.admenotapp.data.mail.EmailFeedWrapper;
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

import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiManager;
import unnamed.AppPreferences;
import unnamed.ServerHostStore;

/** Reporting a feed post (J11): the report screen hands a prefilled mail about the post to a mail app. */
@RunWith(RobolectricTestRunner.class)
public class ReportFeedActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(StubServer.loadSeed("stubs/seed.json"));
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        String body = ApiManager.getInstance().getApi().authenticate(new User("anna", "anna-pass-1")).execute().body().string();
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("USER_JWT_TOKEN", new JSONObject(body).getString("id_token"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    @Test
    public void reportSendsAMailAboutThePostAndCloses() throws Exception {
        // a post of the Books category as the feed receives it
        AtomicReference<EmailFeedWrapper> page = new AtomicReference<>();
        new FeedRepo().fetchFeed(2, true, 0).observeForever(page::set);
        for (int i = 0; i < 100 && page.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        EmailFeed post = page.get().getContent().get(1);

        // opened as the feed's info button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportFeedActivity.class);
        intent.putExtra("feed", post);
        ReportFeedActivity report = Robolectric.buildActivity(ReportFeedActivity.class, intent).setup().get();
        report.findViewById(R.id.report_tv).performClick();

        Intent mail = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@adkaddy.test", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feed id: 401\nSubject: New thrillers this week\nCategory: Books", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(report.isFinishing());
    }
}
