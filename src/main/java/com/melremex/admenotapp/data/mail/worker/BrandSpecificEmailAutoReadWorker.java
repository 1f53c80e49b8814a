/*
 * Runs as a WorkManager job that sets state to READ on one brand's MARKETING emails older than a
 * given time. The brand id and cut-off come in as strings under BRAND_ID and TIMESTAMP and are
 * parsed before the single DAO update. The database handle is fetched once when WorkManager
 * constructs the worker.
 */
package com.melremex.admenotapp.data.mail.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melremex.admenotapp.db.AdKaddyDatabase;

import unnamed.DatabaseProvider;
import unnamed.Logger2;

public class BrandSpecificEmailAutoReadWorker extends Worker {

    private static final String TAG = BrandSpecificEmailAutoReadWorker.class.getSimpleName();

    private final AdKaddyDatabase db;

    public BrandSpecificEmailAutoReadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        db = DatabaseProvider.getInstance(context)
                .getDatabase(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Both keys must hold numeric text. A missing or non-numeric value makes the parse on the
        // update line throw, and the exception leaves doWork.
        String brandId = getInputData().getString("BRAND_ID");
        String timestamp = getInputData().getString("TIMESTAMP");
        Logger2.log("WORKER " + TAG + " doWork() " + brandId + " " + timestamp);
        // For example, TIMESTAMP "1700000000" becomes 1.7E9, and only that brand's MARKETING rows
        // with a smaller epochTimestamp become READ.
        db.emailDao().markMarketingEmailAsRead(Long.valueOf(brandId), "MARKETING", "READ", Double.parseDouble(timestamp));
        // Reports success whatever the row count, including zero.
        return Result.success();
    }
}
