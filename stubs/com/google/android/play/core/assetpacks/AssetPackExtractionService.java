package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ExtractionServiceProvider;

/**
 * A stand-in for the asset-delivery library's service through which the store asks for
 * extractions; the component injects its binder provider (a).
 */
public class AssetPackExtractionService extends Service {
    public ExtractionServiceProvider a;

    @Override
    public IBinder onBind(Intent intent) {
        // Gives null, so binding yields no binder, while the library's service returns one for the
        // store's calls.
        return null;
    }
}
