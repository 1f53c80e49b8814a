/*
 * Keeps a static reference to the one Application object and builds the dependency component
 * lazily under a lock. onCreate asks generatedComponent for the component, casts it to
 * ApplicationInitializer and hands it this object. Every later caller of generatedComponent gets
 * that same component instance. WorkManager takes its configuration from this class.
 */
package com.melremex.admenotapp;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.ApplicationComponent;
import unnamed.ApplicationContextModule;
import unnamed.ApplicationInitializer;

/**
 * The app's Application (named in the manifest). It is reachable from anywhere through
 * getInstance() once created, and builds the application component at start; the component then
 * injects the screens that read injected fields.
 */
public class AdkaddyApplication extends Application implements GeneratedComponentManager<Object>, Configuration.Provider {

    /**
     * Set in both the constructor and onCreate, so getInstance returns this object once the
     * framework has constructed it. Before that it returns null.
     */
    private static AdkaddyApplication instance;

    private final Object componentLock = new Object();
    /**
     * volatile, so the double-checked lock in generatedComponent shows other threads a fully built
     * component and never a half-built one.
     */
    private volatile Object component;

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
        ((ApplicationInitializer) generatedComponent()).initialize(this);
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking. The unlocked check is the fast path once the component exists.
        // The second check inside the lock stops two threads that both saw null from building two
        // components.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = ApplicationComponent.builder()
                            .applicationContextModule(new ApplicationContextModule(this))
                            .build();
                }
            }
        }
        return component;
    }

    /** WorkManager sets itself up on first use with this configuration (MyWorker schedules the app's work). */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // The default builder sets no worker factory or executor, so WorkManager uses its
        // defaults.
        return new Configuration.Builder().build();
    }
}
