package com.melremex.admenotapp.data.cache.maillist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.io.IOException;
import java.util.List;

import unnamed.ApiManager;
import unnamed.DatabaseProvider;
import unnamed.Logger2;
import retrofit2.Response;

/**
 * Fetches the server's list of email ids and marks the matching local rows "READ" in batches.
 */
public class MarkEmailAsReadWorker extends Worker {
    private static final String TAG = MarkEmailAsReadWorker.class.getSimpleName();
    private final Context mContext;
    private final AdKaddyDatabase db;

    public MarkEmailAsReadWorker(@NonNull Context context,
                           @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
        db = DatabaseProvider.getContainer(mContext).getDatabase(mContext);
    }

    @NonNull
    @Override
    public Result doWork() {
        //Check if Mail Headers exist in the database
        boolean hasEmails = checkIfEmailsEmptyInDatabase() > 0;

        //If Mail Headers exist, fetch email ids
        if (hasEmails) {
            // With no local headers, no request is made.
            Logger2.log("WORKER " + TAG + " fetchEmailIds() ");
            try {
                Response<List<Long>> response = ApiManager.getInstance().getService().getBulkReadEmailIds().execute();
                if (!response.isSuccessful()) {
                    // Only a server fault is retried; a refusal such as 401 ends this run.
                    return response.code() >= 500 ? Result.retry() : Result.failure();
                }
                List<Long> ids = response.body();
                if (ids != null) {
                    // Groups of at most 99 ids, each one update: 250 ids give 99, 99 and 52.
                    for (int i = 0; i < ids.size(); i += 99) {
                        db.emailDao().markAllEmailsByIdsAsRead(ids.subList(i, Math.min(i + 99, ids.size())), "READ");
                    }
                }
            } catch (IOException e) {
                Logger2.log("WORKER " + TAG + " fetchEmailIds() " + e.getLocalizedMessage());
                return Result.retry();
            }
        }
        // Returns success only after the request and the marking have finished.
        return Result.success();
    }
    private int checkIfEmailsEmptyInDatabase() {
        return db.emailDao().getEmailCount();
    }

    public static String getTag() {
        return TAG;
    }
}
