package com.melremex.admenotapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melremex.admenotapp.login.LoginActivity;
import com.melremex.admenotapp.stubserver.StubServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import unnamed.AppPreferences;
import unnamed.ServerHostStore;

/** The host's part for screen tests: the stand-in server, and waiting for its answers. */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    /** Starts a fresh stand-in server on a free port and points the app's server setting at it. */
    public static StubServer startServer() throws Exception {
        return startServer(StubServer.loadSeed("stubs/seed.json"));
    }

    public static StubServer startServer(JsonObject seed) throws Exception {
        StubServer server = new StubServer(seed);
        server.start(0);
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        return server;
    }

    public static void stopServer(StubServer server) {
        server.stop();
        System.clearProperty(ServerHostStore.PROPERTY);
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Logs a user in through the log-in screen, as the app does; the token lands in AppPreferences. */
    public static void logIn(String username, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.username_et)).setText(username);
        ((TextView) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> AppPreferences.getInstance(login).getBoolean("USER_LOGGED_IN", false));
    }
}
