/*
 * Every read and write goes straight to one SharedPreferences file opened in private mode. Writes
 * use apply: the change is seen at once by reads in the same process, while the disk write happens
 * later. getInstance checks the cached instance against the caller's application context and
 * replaces it when they differ. It reads a volatile field once outside a class lock and again
 * inside it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file: login state, the JWT token, tooltip and rating flags, cached
 * analytics event names and the cache diagnostic counters. One instance per process, over the
 * application context (a new application context, as each test has, gets its own). The
 * save/set/store/send names are the callers' other names for put.
 */
public class AppPreferences {

    public static final String PREFS_NAME = "adkaddy_prefs";

    private static volatile AppPreferences instance;

    private final Context applicationContext;
    private final SharedPreferences prefs;

    /**
     * Package-private; getInstance always passes the application context here.
     */
    AppPreferences(Context applicationContext) {
        this.applicationContext = applicationContext;
        prefs = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // Using the application context lets an activity and a service of the same app share one
        // instance, and the instance keeps no activity alive.
        Context appContext = context.getApplicationContext();
        // Copied into a local, so the value returned is the one that passed the check even if
        // another thread replaces the field meanwhile.
        AppPreferences current = instance;
        if (current == null || current.applicationContext != appContext) {
            synchronized (AppPreferences.class) {
                current = instance;
                // Checked again under the lock, so two threads racing on the first call build only
                // one instance.
                if (current == null || current.applicationContext != appContext) {
                    current = new AppPreferences(appContext);
                    instance = current;
                }
            }
        }
        return current;
    }

    public static AppPreferences get(Context context) {
        return getInstance(context);
    }

    public static AppPreferences init(Context context) {
        return getInstance(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply returns before the value reaches disk, so a process killed at once may lose it.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void storeBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void saveString(String key, String value) {
        putString(key, value);
    }

    public void storeString(String key, String value) {
        putString(key, value);
    }

    public void saveInt(String key, int value) {
        putInt(key, value);
    }

    /** Stores a diagnostic counter, replacing the last value. */
    public void setCount(String key, int value) {
        putInt(key, value);
    }

    /**
     * Same as setCount: the value is only stored locally.
     */
    public void sendCount(String key, int value) {
        putInt(key, value);
    }
}
