/*
 * A test fixture: the constructor starts a StubServer through ScreenTestSupport and then logs the
 * user in, so the server must be up before the login request. stop shuts the server down and
 * clears the host property. The static await polls a condition that may throw, and the LiveData
 * overload builds on it to wait for a value.
 */
package com.melremex.admenotapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.melremex.admenotapp.stubserver.StubServer;

import java.time.Duration;


/**
 * The stand-in server, started on a free port with the app's server setting pointed at it, and a
 * user logged in through the app's log-in screen; await runs the main looper with its clock.
 */
public final class LoggedInServer {

    public final StubServer server;

    public LoggedInServer(String user, String password) throws Exception {
        server = ScreenTestSupport.startServer();
        ScreenTestSupport.logIn(user, password);
    }

    public void stop() {
        ScreenTestSupport.stopServer(server);
    }

    /** Runs the main looper, where the app's calls answer, until the condition holds. */
    public static void await(Condition condition) throws Exception {
        // At most 1000 rounds; each advances looper time by 20 ms and sleeps 10 ms of real time,
        // after which the final assertion decides.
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
        // Waits for a non-null value, so a LiveData that really holds null ends in the timeout.
        await(() -> data.getValue() != null);
        return data.getValue();
    }
}
