package com.melremex.admenotapp.data.cache.maillist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.io.IOException;
import java.util.List;

import unnamed.ApiManager;
import retrofit2.Call;
import unnamed.DatabaseProvider;
import unnamed.Logger2;
import retrofit2.Response;
import unnamed.ResponseCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.Observable;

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

    private void fetchEmailIds() {
        Logger2.log("WORKER " + TAG + " fetchEmailIds() ");
        ResponseCallback<List<Long>> responseCallback = new ResponseCallback<List<Long>>() {
            @Override
            public void onResponse2(Call<List<Long>> call, Response<List<Long>> response) {
                Logger2.log("WORKER " + TAG + " fetchEmailIds() " + (response.body() == null ? null : response.body().size()));
                // A failed, null or empty response leaves every local row unchanged.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    callMarkAllEmailsAsRead(MarkEmailAsReadWorker.this, response.body());
                }
            }
            @Override
            public void onFailure2(Call<List<Long>> call, Throwable t) {
                Logger2.log("WORKER " + TAG + " fetchEmailIds() " + t.getLocalizedMessage());
            }
        };
        ApiManager.getInstance().getService().getBulkReadEmailIds().enqueue(responseCallback);
    }

    private void markAllEmailsAsRead(List<Long> list) {
        // buffer(99) splits the ids into groups of at most 99, and each group is one update. For
        // example, 250 ids give updates of 99, 99 and 52.
        Observable.fromIterable(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).buffer(99).subscribe(new Observer<List<Long>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Long> emailsList) {
                Logger2.log(TAG + " onNext() " + emailsList.size());
                getDb(MarkEmailAsReadWorker.this).emailDao().markAllEmailsByIdsAsRead(emailsList, "READ");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public static void callMarkAllEmailsAsRead(MarkEmailAsReadWorker markEmailAsReadWorker, List<Long> allEmailIds) {
        markEmailAsReadWorker.markAllEmailsAsRead(allEmailIds);
    }

    public static AdKaddyDatabase getDb(MarkEmailAsReadWorker markEmailAsReadWorker) {
        return markEmailAsReadWorker.db;
    }

    public static String getTag() {
        return TAG;
    }
}
