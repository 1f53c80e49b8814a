/*
 * Runs as a WorkManager job that sets state to READ on every MARKETING email older than a given
 * time, across all brands. The cut-off arrives as a string under TIMESTAMP and is parsed before
 * one DAO update. The database handle is fetched when the worker is constructed.
 */
package com.melremex.admenotapp.data.mail.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melremex.admenotapp.db.AdKaddyDatabase;

import unnamed.DatabaseProvider;
import unnamed.Logger2;

public class GlobalMarketingEmailAutoReadWorker extends Worker {

    private static final String TAG = GlobalMarketingEmailAutoReadWorker.class.getSimpleName();

    private final AdKaddyDatabase db;

    public GlobalMarketingEmailAutoReadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        db = DatabaseProvider.getInstance(context)
                .getDatabase(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing TIMESTAMP makes Double.parseDouble throw, and the exception leaves doWork.
        String timestamp = getInputData().getString("TIMESTAMP");
        Logger2.log("WORKER " + TAG + " doWork() " + timestamp);
        // Strict less-than, so rows exactly at the cut-off stay unchanged.
        db.emailDao().markGlobalMarketingEmailAsRead( "MARKETING", "READ", Double.parseDouble(timestamp));
        // Returned even when no rows were updated.
        return Result.success();
    }
}
