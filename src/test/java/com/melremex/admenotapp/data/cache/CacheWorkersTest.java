/*
 * Runs three cache workers the way WorkManager would, calling doWork with WorkerParameters built
 * by hand, then checks the database rows and the EmailContentStore files. mail seeds rows through
 * the same DAO the checks use. The auto-read and remove workers run on the test thread. The pull
 * worker runs on its own thread while the test pumps the main looper, so answers posted there are
 * delivered. The pull test starts a StubServer, points ServerHostStore at it through a system
 * property, logs in and stores the token before pulling, and it clears the property again in
 * finally.
 */
package com.melremex.admenotapp.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melremex.admenotapp.data.cache.maillist.EmailPullWorker;
import com.melremex.admenotapp.data.cache.maillist.EmailRemoveWorker;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.worker.BrandSpecificEmailAutoReadWorker;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.db.AdKaddyDatabase;
import com.melremex.admenotapp.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import unnamed.ApiManager;
import unnamed.AppPreferences;
import unnamed.DatabaseProvider;
import unnamed.DateFormatter;
import unnamed.EmailContentStore;
import unnamed.ServerHostStore;

/**
 * The cache workers run as WorkManager would run them, with their input data, against the app's
 * database and mail content files.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheWorkersTest {

    /**
     * The Robolectric application, used both for the database and as each worker's context.
     */
    private Context context;
    private AdKaddyDatabase db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Every test seeds rows into this database and reads them back from it.
        db = DatabaseProvider.getInstance(context).getDatabase(context);
    }

    /**
     * Builds parameters with a random id, the given input, no tags and a run-attempt count of 0.
     * Runnable::run is the background executor, so anything the worker hands it runs at once on
     * the calling thread. The later arguments are left null.
     */
    private static WorkerParameters params(Data input) {
        return new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    }

    /**
     * Inserts one UNREAD header with the given brand, classification and epoch timestamp. Subjects
     * are made from the id, such as "subject 3".
     */
    private void mail(long id, long brandId, String classification, double epoch) {
        MailHeader mail = new MailHeader(id, "subject " + id, brandId);
        mail.setClassification(classification);
        mail.setState("UNREAD");
        mail.setEpochTimestamp(epoch);
        db.emailDao().insert(mail);
    }

    @Test
    public void brandAutoReadMarksOnlyThatBrandsOlderMarketingMails() {
        // Each of mails 2 to 4 differs from mail 1 in one way: mail 2 is newer than 200, mail 3 is
        // not MARKETING, and mail 4 belongs to brand 11. That leaves mail 1 as the only brand-10
        // MARKETING mail below the timestamp.
        mail(1, 10, "MARKETING", 100);
        mail(2, 10, "MARKETING", 300);
        mail(3, 10, "ORDER", 100);
        mail(4, 11, "MARKETING", 100);

        // The brand id and timestamp go in as strings, not numbers.
        new BrandSpecificEmailAutoReadWorker(context, params(new Data.Builder()
                .putString("BRAND_ID", "10").putString("TIMESTAMP", "200").build())).doWork();

        assertEquals("READ", db.emailDao().fetchEmailById(1).getState());
        assertEquals("UNREAD", db.emailDao().fetchEmailById(2).getState());
        assertEquals("UNREAD", db.emailDao().fetchEmailById(3).getState());
        assertEquals("UNREAD", db.emailDao().fetchEmailById(4).getState());
    }

    @Test
    public void removeWorkerDropsMailsAndContentsPastSixtyDays() throws Exception {
        // old sits 3600 below the cutoff, so it falls outside the kept window, while recent is the
        // current time.
        double old = DateFormatter.getCutoffTimestamp() - 3600;
        double recent = DateFormatter.nowEpoch();
        mail(21, 10, "ORDER", old);
        mail(22, 10, "ORDER", recent);
        EmailContentStore.saveContent(21, "<p>old</p>");
        EmailContentStore.saveContent(22, "<p>new</p>");

        new EmailRemoveWorker(context, params(Data.EMPTY)).doWork();

        assertNull(db.emailDao().fetchEmailById(21));
        assertFalse(EmailContentStore.isMailContentSaved(21));
        assertNotNull(db.emailDao().fetchEmailById(22));
        assertEquals("<p>new</p>", EmailContentStore.readMailContent(22, recent));
        // A count of 1 shows that mail 21's file was deleted and only mail 22's file is left.
        assertEquals(1, EmailContentStore.getContentCount());
    }

    /**
     * Runs doWork on a new thread. The loop runs up to 250 rounds, each idling the main looper and
     * then sleeping 20 ms, which is about 5 s in all. get then waits at most 1 s more and throws
     * TimeoutException if the work is still not done.
     */
    private ListenableWorker.Result pull() throws Exception {
        FutureTask<ListenableWorker.Result> run = new FutureTask<>(new EmailPullWorker(context, params(Data.EMPTY))::doWork);
        new Thread(run).start();
        for (int i = 0; i < 250 && !run.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return run.get(1, TimeUnit.SECONDS);
    }

    @Test
    public void pullWorkerStoresTheUsersRecentMailsAndTheirContents() throws Exception {
        // Restamps every seeded mail: the first gets newest (an hour before now), the next gets 60
        // less, and so on. All of them are recent, and the first is the latest.
        JsonObject seed = StubServer.loadSeed("stubs/seed.json");
        double newest = DateFormatter.nowEpoch() - 3600;
        int n = 0;
        for (JsonElement mail : seed.getAsJsonArray("mails")) {
            mail.getAsJsonObject().addProperty("epochTimestamp", newest - 60 * n++);
        }
        StubServer server = new StubServer(seed);
        server.start(0);
        // Points API calls at this server's base URL for the length of the test.
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        try {
            // authenticate returns a raw body, and the token is read from its id_token field.
            String token = new JSONObject(ApiManager.getInstance().getApi()
                    .authenticate(new User("anna", "anna-pass-1")).execute().body().string()).getString("id_token");
            // The token is stored under USER_JWT_TOKEN before the pull starts.
            AppPreferences.getInstance(context).putString("USER_JWT_TOKEN", token);

            // As WorkManager runs it, off the main thread, whose looper delivers the answers.
            assertEquals(ListenableWorker.Result.success(), pull());

            // Anna's six mails outside the trash, none of Ben's; each with its content on file.
            assertEquals(6, db.emailDao().getEmailCount());
            // A mail that must not be stored is absent.
            assertNull(db.emailDao().fetchEmailById(201));
            assertEquals("<html><body><p>Order #5521: one tent.</p></body></html>",
                    EmailContentStore.readMailContent(101, newest));
            assertEquals(0, db.emailDao().fetchEmailIds(false).length);
            // The start pointer ends at newest, the highest timestamp set above, checked within
            // 0.001.
            assertEquals(newest, db.timeStampPointerDao().fetchStartPointer(), 0.001);

            // With the server stopped, the same pull can't reach it and must return retry. The
            // stop in finally runs again even if an assertion failed earlier.
            server.stop();
            assertEquals(ListenableWorker.Result.retry(), pull());
        } finally {
            server.stop();
            System.clearProperty(ServerHostStore.PROPERTY);
        }
    }
}
