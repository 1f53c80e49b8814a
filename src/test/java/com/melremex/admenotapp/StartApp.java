/*
 * A Robolectric-run entry that boots the app against a StubServer and reports where it lands. It
 * starts the server on the start.port port, or 0 by default, and sets the host property. It may
 * log a user in through LoginActivity, then resolves and opens the launcher activity and waits for
 * the next activity that one starts. It opens that screen, waits 1.5 s, lays its window out, and
 * prints every visible non-empty text in tree order. The server is stopped in finally.
 */
package com.melremex.admenotapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melremex.admenotapp.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;
import unnamed.ServerHostStore;

/**
 * The README's start command (the host's part only): starts the stand-in server, points the app's
 * server setting at it, starts the launcher activity the manifest names, follows it to the screen
 * it opens and prints that screen and its texts. With -Dstart.user and -Dstart.password it first
 * logs that user in on the log-in screen. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(StubServer.loadSeed("stubs/seed.json"));
        // Integer.getInteger reads a system property and returns the default 0 when the property
        // is missing or not a number.
        server.start(Integer.getInteger("start.port", 0));
        System.setProperty(ServerHostStore.PROPERTY, server.baseUrl());
        try {
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("Stand-in server: " + server.baseUrl());

            String user = System.getProperty("start.user");
            if (user != null) {
                // Opened by a class-name string; open loads the class named in the intent's
                // component.
                Activity login = open(new Intent().setClassName(app, "com.melremex.admenotapp.login.LoginActivity"));
                ((TextView) login.findViewById(R.id.username_et)).setText(user);
                ((TextView) login.findViewById(R.id.password_et)).setText(System.getProperty("start.password", ""));
                login.findViewById(R.id.login_btn).performClick();
                // Reads the flag through the application context; failed credentials end in
                // waitFor's 15 s error.
                waitFor(() -> AppPreferences.getInstance(app).getBoolean("USER_LOGGED_IN", false));
                System.out.println("Logged in: " + user);
            }

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
            // The resolved intent carries no class by itself, so the launcher's class name is set
            // on it to make open's component lookup work.
            launch.setClassName(app, launcher.activityInfo.name);
            System.out.println("Launcher: " + launcher.activityInfo.name);

            Activity splash = open(launch);
            // A one-element array, so the lambda can keep the intent it finds while the loop
            // condition checks for it.
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so it is stored on the very
            // poll that sees it.
            waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
            Activity screen = open(next[0]);
            // Lets the screen's first server answers arrive.
            long settle = System.currentTimeMillis() + 1500;
            // Polls on wall-clock time alone, while still advancing the looper 20 ms each round,
            // so the server's answers get delivered.
            waitFor(() -> System.currentTimeMillis() > settle);
            // One layout pass at a phone's size, so lists lay out the rows their adapters hold.
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            System.out.println("Reached: " + screen.getClass().getName());
            // Starts with an empty list that texts fills and returns.
            System.out.println("Shows: " + texts(root, new ArrayList<>()));
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work here, because the component must name the class to load.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> texts(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Depth-first, parent before children; for example, a layout holding a title and a button
        // with texts T and B yields [T, B].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // A 15 s deadline, checked after each 20 ms looper advance; the condition itself is tested
        // before the first advance.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not move on");
            }
            Thread.sleep(20);
        }
    }
}
