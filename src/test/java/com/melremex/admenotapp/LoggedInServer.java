package com.melremex.admenotapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.stubserver.StubServer;

import org.json.JSONObject;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiManager;
import unnamed.AppPreferences;
import unnamed.ServerHostStore;

/**
 * The stand-in server, started on a free port with the app's server setting pointed at it, and a
 * user logged in the way the app keeps it (the token from log-in in the app's preferences).
 */
public final class LoggedInServer {

    public final StubServer server;

    public LoggedInServer(String user, String password) throws Exception {
        server = new StubServer(StubServer.loadSeed("stubs/seed.json"));
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        String body = ApiManager.getInstance().getApi().authenticate(new User(user, password)).execute().body().string();
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("USER_JWT_TOKEN", new JSONObject(body).getString("id_token"));
        prefs.putBoolean("USER_LOGGED_IN", true);
    }

    public void stop() {
        server.stop();
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    /** Runs the main looper, where the app's calls answer, until the condition holds. */
    public static void await(Condition condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public interface Condition {
        boolean getAsBoolean() throws Exception;
    }

    public static <T> T await(LiveData<T> data) throws Exception {
        await(() -> data.getValue() != null);
        return data.getValue();
    }
}
