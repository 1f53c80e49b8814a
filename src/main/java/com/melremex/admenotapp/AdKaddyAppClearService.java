/*
 * Watches for the user removing the app's task and then sets the "IS APPLICATION LIFECYCLE"
 * preference to false. Nothing binds to it, and it is not recreated after the process dies.
 */
package com.melremex.admenotapp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AppPreferences;

/**
 * Started by the splash screen; it lives as long as the app's task. When the user removes the
 * task, the app's lifecycle is over: the flag the splash set for it is cleared.
 */
public class AdKaddyAppClearService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing the
        // process, so the flag changes only when onTaskRemoved runs.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppPreferences.getInstance(this).putBoolean("IS APPLICATION LIFECYCLE", false);
        // Writing the flag is the service's only work, so it stops itself straight after.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
