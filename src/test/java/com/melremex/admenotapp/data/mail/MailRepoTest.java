/*
 * Reads a mail's content through MailRepo, which fetches it from the server, adds an attachment
 * box, and saves the content in EmailContentStore only when the mail's received time falls inside
 * the cache window. setUp starts a StubServer, points ApiManager at it through the ServerHostStore
 * property and stores a login token. tearDown stops the server and clears the property.
 */
package com.melremex.admenotapp.data.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ApiManager;
import unnamed.AppPreferences;
import unnamed.DateFormatter;
import unnamed.EmailContentStore;
import unnamed.ServerHostStore;

/**
 * Reading one mail's content: from the stand-in server with its attachments, then from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class MailRepoTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(StubServer.loadSeed("stubs/seed.json"));
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        String token = new JSONObject(ApiManager.getInstance().getApi()
                .authenticate(new User("anna", "anna-pass-1")).execute().body().string()).getString("id_token");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("USER_JWT_TOKEN", token);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    /**
     * Polls up to 250 times, 20 ms apart (about 5 seconds), idling the main looper so values
     * posted to the LiveData land. It returns null if no value came, and the callers'
     * assertNotNull catches that.
     */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 250 && data.getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return data.getValue();
    }

    @Test
    public void recentMailContentComesWithItsAttachmentsThenFromTheCache() throws Exception {
        // A received time of now places the mail inside the cache window, so its content must be
        // saved.
        double received = DateFormatter.nowEpoch();
        String content = await(MailRepo.getInstance().getMailContent("ad-box-emails", 101, received));

        assertNotNull(content);
        assertTrue(content.contains("Order #5521: one tent."));
        // The attachment box goes in before </body>: its name cut to 14 characters, its size.
        int box = content.indexOf("class=\"box\"");
        assertTrue(box > 0 && box < content.indexOf("</body>"));
        assertTrue(content.contains("invoice-5521.p..."));
        assertTrue(content.contains("72 B"));
        assertTrue(EmailContentStore.isMailContentSaved(101));

        // With the server stopped, the second read can only come from the cache. getValue is read
        // at once without await, so the assert holds only if the cached value is set before
        // getMailContent returns.
        server.stop();
        assertEquals(content, MailRepo.getInstance().getMailContent("ad-box-emails", 101, received).getValue());
    }

    @Test
    public void mailOlderThanTheCacheWindowIsShownButNotCached() throws Exception {
        // One hour before the cutoff puts the mail just outside the cache window, so it is fetched
        // and shown but never stored.
        double received = DateFormatter.getCutoffTimestamp() - 3600;
        String content = await(MailRepo.getInstance().getMailContent("ad-box-emails", 102, received));

        assertNotNull(content);
        assertFalse(EmailContentStore.isMailContentSaved(102));
    }
}
