package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ConfigProvider;

/**
 * A stand-in for the asset-delivery library's foreground service that extracts packs; the
 * component injects its context (b) and configuration (f).
 */
public class ExtractionForegroundService extends Service {
    public Context b;
    public ConfigProvider f;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
