package com.melremex.admenotapp;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The app's Application (named in the manifest). It is reachable from anywhere through
 * getInstance() once created, and holds the application component that injects the screens.
 */
public class AdkaddyApplication extends Application implements GeneratedComponentManager<Object>, Configuration.Provider {

    private static AdkaddyApplication instance;

    public static AdkaddyApplication getInstance() {
        return instance;
    }

    public AdkaddyApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The application component. Its class (unnamed.ApplicationComponent) needs the screens it
     * injects, which are not in the build yet; until then there is no component to hand out.
     */
    @Override
    public Object generatedComponent() {
        throw new IllegalStateException("The application component is not in the build yet");
    }

    /** WorkManager sets itself up on first use with this configuration (MyWorker schedules the app's work). */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
