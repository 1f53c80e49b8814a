/*
 * Runs the app's background jobs through MyWorker's start methods on a real WorkManager instance,
 * then checks their effects in the Room database, the mail content files, the preferences and over
 * HTTP. Each test seeds a StubServer with mail timestamps relative to now, and serve logs in so
 * the workers have a token. The test then starts a worker and polls with await, idling the main
 * looper so that posted callbacks run. Covered are the incremental mail pull and its widening
 * window, read-state sync in batches, brand and global auto-read, and the local image proxy and
 * its cache.
 */
package com.melremex.admenotapp.data.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melremex.admenotapp.data.cache.diagnostic.CacheDiagnosticRepo;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.db.AdKaddyDatabase;
import com.melremex.admenotapp.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import unnamed.ApiManager;
import unnamed.AppPreferences;
import unnamed.DatabaseProvider;
import unnamed.DateFormatter;
import unnamed.EmailContentStore;
import unnamed.ServerHostStore;

/**
 * The background jobs as the app schedules them through MyWorker: WorkManager (set up by the
 * Application on first use) runs the workers against the stand-in server and the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    /**
     * These fields initialise when JUnit builds the instance for a test, so the database belongs
     * to that test's Application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdKaddyDatabase db = DatabaseProvider.getInstance(context).getDatabase(context);
    private StubServer server;

    /** Starts a stand-in server with this seed and logs Anna in as the app stores it. */
    private void serve(JsonObject seed) throws Exception {
        // A second call replaces the running server, which lets a test change the seed between two
        // pulls.
        if (server != null) server.stop();
        server = new StubServer(seed);
        // Port 0 lets the system pick a free port. baseUrl then carries that port into the
        // property named by ServerHostStore.
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        // Logs in through the same API the app uses and stores the returned id_token under
        // USER_JWT_TOKEN, so later requests carry it.
        String token = new JSONObject(ApiManager.getInstance().getApi()
                .authenticate(new User("anna", "anna-pass-1")).execute().body().string()).getString("id_token");
        AppPreferences.getInstance(context).putString("USER_JWT_TOKEN", token);
    }

    /** Each test has its own Application: WorkManager starts anew for it, from the app's configuration. */
    @Before
    public void setUp() {
        // The Application implements Configuration.Provider. Setting a delegate built from its
        // config makes WorkManager use a manager bound to this test's context, not one left over
        // from an earlier test.
        Configuration config = ((Configuration.Provider) context).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Clearing the property keeps a later test from reaching this stopped server.
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    /**
     * Makes up to 500 tries 20 ms apart, about 10 seconds, idling the main looper on each so work
     * posted to it runs. It returns quietly on timeout, leaving the assertions that follow to
     * report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Deep-copies an existing seed mail so every other field stays valid, then overrides the id,
     * timestamp and content. The content becomes plain <p>mail id</p> markup that the assertions
     * compare against.
     */
    private static JsonObject mail(JsonObject like, long id, double epoch) {
        JsonObject m = like.deepCopy();
        m.addProperty("id", id);
        m.addProperty("epochTimestamp", epoch);
        m.addProperty("content", "<p>mail " + id + "</p>");
        return m;
    }

    @Test
    public void pullStoresHeadersAndContentsAndTheNextPullAsksFromTheLastTimestamp() throws Exception {
        JsonObject seed = StubServer.loadSeed("stubs/seed.json");
        JsonArray mails = seed.getAsJsonArray("mails");
        // One hour before now keeps every seeded mail recent.
        double newest = DateFormatter.nowEpoch() - 3600;
        int n = 0;
        // n++ gives offsets of 0, 60, 120 seconds and so on, so the first mail is the newest and
        // the third lies at newest - 120.
        for (JsonElement m : mails) m.getAsJsonObject().addProperty("epochTimestamp", newest - 60 * n++);
        serve(seed);

        MyWorker.startEmailCacheWorker(context);
        await(() -> EmailContentStore.getContentCount() >= 6);
        assertEquals(6, db.emailDao().getEmailCount());
        // readMailContent takes the mail's timestamp along with its id.
        assertEquals("<html><body><p>Order #5521: one tent.</p></body></html>",
                EmailContentStore.readMailContent(101, newest));

        // The server now also holds a newer mail and an older one the first pull never saw: the
        // next pull asks only for what came after the newest stored mail.
        JsonObject anna = mails.get(0).getAsJsonObject();
        // Mail 301 is 60 s after the newest stored mail and 302 is 30 s before it, so only 301
        // lies after the pull's starting point.
        mails.add(mail(anna, 301, newest + 60));
        mails.add(mail(anna, 302, newest - 30));
        // The same seed object now holds the two added mails, while the database and content files
        // keep the first pull's results.
        serve(seed);
        MyWorker.startEmailCacheWorker(context);
        await(() -> EmailContentStore.isMailContentSaved(301));
        assertNotNull(db.emailDao().fetchEmailById(301));
        assertEquals("<p>mail 301</p>", EmailContentStore.readMailContent(301, newest + 60));
        // Mail 302 is older than the newest stored mail, so a pull that starts from the last
        // timestamp never asks for it.
        assertNull(db.emailDao().fetchEmailById(302));
    }

    @Test
    public void mailsOlderThanTheFirstWindowArePulledByWideningIt() throws Exception {
        // Nothing in the last ten days: the pull widens to thirty days instead of stopping.
        JsonObject seed = StubServer.loadSeed("stubs/seed.json");
        // Twenty days back lies past the ten-day first window but inside thirty days.
        double old = DateFormatter.nowEpoch() - 20 * 86400.0;
        int n = 0;
        for (JsonElement m : seed.getAsJsonArray("mails")) m.getAsJsonObject().addProperty("epochTimestamp", old - 60 * n++);
        serve(seed);

        MyWorker.startEmailCacheWorker(context);
        // If the window did not widen, the count would stay 0 until await gave up.
        await(() -> db.emailDao().getEmailCount() == 6);
        assertEquals(6, db.emailDao().getEmailCount());
    }

    /**
     * Inserts an UNREAD header straight into the database, bypassing the server, so only a worker
     * can change its state.
     */
    private void localMail(long id, long brandId, String classification, double epoch) {
        MailHeader mail = new MailHeader(id, "subject " + id, brandId);
        mail.setClassification(classification);
        mail.setState("UNREAD");
        mail.setEpochTimestamp(epoch);
        db.emailDao().insert(mail);
    }

    /**
     * Throws NullPointerException if the mail is absent, so call it only with inserted ids.
     */
    private String state(long id) {
        return db.emailDao().fetchEmailById(id).getState();
    }

    @Test
    public void mailsReadOnTheServerAreMarkedReadHereInBatchesOf99() throws Exception {
        // 150 mails read elsewhere, too old for the pull's 60-day window: only the read-ids
        // request can mark them, in batches of 99 and 51.
        JsonObject seed = StubServer.loadSeed("stubs/seed.json");
        JsonArray mails = seed.getAsJsonArray("mails");
        JsonObject anna = mails.get(0).getAsJsonObject();
        double now = DateFormatter.nowEpoch();
        for (long id = 1000; id < 1150; id++) {
            // The server's copy is READ and dated 100 days back, while the local copy is UNREAD
            // and dated now, so only the read-state sync can change it.
            JsonObject m = mail(anna, id, now - 100 * 86400.0);
            m.addProperty("state", "READ");
            mails.add(m);
            localMail(id, 1, "ORDER", now);
        }
        serve(seed);

        MyWorker.startEmailCacheWorker(context);
        // Waits on the last id; the loop that follows then checks all 150, covering both batches.
        await(() -> "READ".equals(state(1149)));
        for (long id = 1000; id < 1150; id++) assertEquals("READ", state(id));
    }

    @Test
    public void autoReadWorkersMarkTheBrandsAndThenAllOlderMarketingMailsRead() throws Exception {
        // Mails 1 to 5 cover each case: brand 10 or 11, MARKETING or ORDER, and older or newer
        // than each cutoff.
        double day = 86400, now = DateFormatter.nowEpoch();
        localMail(1, 10, "MARKETING", now - 5 * day);
        localMail(2, 11, "MARKETING", now - 5 * day);
        localMail(3, 11, "MARKETING", now - 20 * day);
        localMail(4, 10, "ORDER", now - 20 * day);
        localMail(5, 10, "MARKETING", now - day);

        // With the cutoff three days ago, only mail 1 is a brand 10 MARKETING mail older than it.
        // Mail 5 is brand 10 but only one day old, and mail 2 belongs to brand 11.
        MyWorker.startBrandSpecificAutoMarkReadWorker(context, 10, now - 3 * day);
        await(() -> "READ".equals(state(1)));
        assertEquals("UNREAD", state(2));
        assertEquals("UNREAD", state(5));

        // With the cutoff ten days ago across all brands, only mail 3, MARKETING and 20 days old,
        // qualifies. Mail 4 is as old but ORDER, and mails 2 and 5 are newer.
        MyWorker.startGlobalAutoMarkReadWorker(context, now - 10 * day);
        await(() -> "READ".equals(state(3)));
        assertEquals("UNREAD", state(2));
        assertEquals("UNREAD", state(4));
        assertEquals("UNREAD", state(5));
    }

    /**
     * A plain blocking GET with a 5 s read timeout. getInputStream throws on an error status, so
     * this is used only where success is expected.
     */
    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Asks the app's image proxy on another thread while the main looper runs the callbacks. */
    private static byte[] viaProxy(String uuid) throws Exception {
        // Port 8080 is where the test expects the proxy started by MyWorker.startProxyServer to
        // listen.
        FutureTask<byte[]> task = new FutureTask<>(() -> get("http://127.0.0.1:8080/" + uuid));
        new Thread(task).start();
        await(task::isDone);
        // A failure inside the request is rethrown here wrapped in an ExecutionException.
        return task.get();
    }

    /**
     * Calls the diagnostic repo, then reads the counter stored under Loaded image from cache,
     * which is 0 when absent.
     */
    private int imagesFromCache() {
        CacheDiagnosticRepo.getInstance().sendImageLoadedCount();
        return AppPreferences.getInstance(context).getInt("Loaded image from cache", 0);
    }

    @Test
    public void imageProxyDownloadsAnImageOnceThenServesItFromTheCache() throws Exception {
        serve(StubServer.loadSeed("stubs/seed.json"));
        MyWorker.startProxyServer(context);
        // Done once something accepts a connection on port 8080, meaning the proxy is listening.
        await(() -> {
            try (Socket s = new Socket("127.0.0.1", 8080)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });
        // Taken as a baseline, since the stored counter need not start at zero.
        int fromCache = imagesFromCache();

        // the seed's Acme logo, stored under that uuid
        byte[] logo = Files.readAllBytes(Paths.get("stubs/images/acme.png"));
        assertArrayEquals(logo, viaProxy("acme"));
        // The first fetch leaves exactly one row in the image details table.
        assertEquals(1, db.imageDetailsDao().getEmailCount());

        // With the server stopped, an identical second answer can only come from the cache, and
        // the counter must rise by exactly one.
        server.stop();
        server = null;
        assertArrayEquals(logo, viaProxy("acme"));
        assertEquals(fromCache + 1, imagesFromCache());

        // An image that is not cached, while the server is out of reach, is answered with an error.
        FutureTask<Integer> missing = new FutureTask<>(() -> {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/missing").openConnection();
            c.setReadTimeout(5000);
            // getResponseCode returns the status without throwing, whereas reading the body of a
            // 502 would throw.
            return c.getResponseCode();
        });
        new Thread(missing).start();
        await(missing::isDone);
        // The proxy answers 502 when it has neither a cached copy nor a reachable server.
        assertEquals(502, (int) missing.get());
    }
}
