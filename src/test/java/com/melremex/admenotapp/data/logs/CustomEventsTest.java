/*
 * Logs in against a local StubServer, logs one custom event through LogFragment, then polls the
 * server's recorded events until a new one appears and checks its fields. The server's base URL
 * reaches ApiManager through the system property named by ServerHostStore. The token returned by
 * authenticate is stored under USER_JWT_TOKEN before the event is sent. tearDown clears the
 * property again so later tests do not reach a stopped server.
 */
package com.melremex.admenotapp.data.logs;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AnalyticsTracker2;
import unnamed.ApiManager;
import unnamed.AppPreferences;
import unnamed.LogFragment;
import unnamed.ServerHostStore;

/** A screen's custom event (as MailFragment logs a link click) reaches the server's event list. */
@RunWith(RobolectricTestRunner.class)
public class CustomEventsTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    @Test
    public void aLoggedLinkClickIsKeptByTheServerWithTheDeviceAndMail() throws Exception {
        server = new StubServer(StubServer.loadSeed("stubs/seed.json"));
        // Port 0 lets the system pick a free port, and baseUrl reports the port that was taken.
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        String token = new JSONObject(ApiManager.getInstance().getApi()
                .authenticate(new User("anna", "anna-pass-1")).execute().body().string()).getString("id_token");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("USER_JWT_TOKEN", token);
        // The event count before logging, so the wait below can tell when the new event has
        // arrived.
        int before = server.snapshot().getAsJsonArray("events").size();

        new LogFragment().logApiEvent2(new CustomEventsForSentry("EMAIL_LINK_CLICK", "android",
                new EmailDataForSentry(101, "https://shop.example/tent")));
        JsonArray events = server.snapshot().getAsJsonArray("events");
        // Polls up to 500 times, 20 ms apart (about 10 seconds), idling the main looper each time
        // so posted callbacks run. If nothing arrives, the checks below run against whatever the
        // list holds at that point.
        for (int i = 0; i < 500 && events.size() == before; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            events = server.snapshot().getAsJsonArray("events");
        }

        // The newest entry is the one just logged, and its payload sits under the "event" key.
        JsonObject event = events.get(events.size() - 1).getAsJsonObject().getAsJsonObject("event");
        assertEquals("EMAIL_LINK_CLICK", event.get("eventType").getAsString());
        assertEquals(AnalyticsTracker2.getInstance().getDeviceId(), event.get("deviceId").getAsString());
        assertEquals(101, event.getAsJsonObject("emailDataForSentry").get("emailId").getAsLong());
        assertEquals("https://shop.example/tent", event.getAsJsonObject("emailDataForSentry").get("linkUrl").getAsString());
    }
}
