/*
 * Runs as a WorkManager job that removes cached email images and emails older than a sixty-day
 * cutoff. doWork goes on only when the image details table reports a positive count.
 * fetchPast60DaysImageEntries then deletes each old image file from the external pictures "Email
 * Content" folder and drops its row, reports how many rows it fetched, and removes old emails.
 */
package com.melremex.admenotapp.data.cache.image;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melremex.admenotapp.data.cache.diagnostic.CacheDiagnosticRepo;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.io.File;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.DatabaseProvider;
import unnamed.DateFormatter;
import unnamed.ImageSaver;
import unnamed.Logger2;

public class DeleteImageWorker extends Worker {

    private static final String TAG = "DeleteImageWorker";
    private final AdKaddyDatabase db;
    private final Context mContext;
    private AppPreferences prefUtil;

    public DeleteImageWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
        this.prefUtil = AppPreferences.getInstance(context);
        db = DatabaseProvider.getInstance(context).getDatabase(context);
    }

    /**
     * A count of zero skips the whole cleanup.
     */
    private int checkIfEmpty() {
        return db.imageDetailsDao().getEmailCount();
    }

    private void fetchPast60DaysImageEntries() {
        // The cutoff is turned into a long here only for logging. The DAO calls below pass the
        // value from DateFormatter directly.
        long epoch = Double.valueOf(DateFormatter.getSixtyDaysAgoEpoch()).longValue();
        Logger2.log("WORKER " + TAG + " fetchPast60DaysImageEntries() " + epoch);
        Logger2.log("WORKER " + "fetchPast60DaysImageEntries() BEFORE " + TAG + " " + db.emailDao().getEmailCount() + " ");
        List<ImageDetails> imageDetailsList = db.imageDetailsDao().fetchPast60DaysImageDetails(DateFormatter.getSixtyDaysAgoEpoch());
        for (ImageDetails imageDetails : imageDetailsList) {

            File file = new ImageSaver().getFile(mContext, "ext_storage", Environment.DIRECTORY_PICTURES, "Email Content", imageDetails.getName());
            if (file != null) {
                if (file.exists()) {
                    // A row is removed only after its file is actually deleted. Entries whose file
                    // is missing or could not be deleted stay in the table and are fetched again
                    // on the next run.
                    if (file.delete()) {
                        db.imageDetailsDao().removeImageDetail(imageDetails.getId());
                    }
                }
            }
        }
        // Reports the size of the fetched list, which counts every old entry, including those
        // whose file was not deleted.
        prefUtil.sendCount("Deleted image from cache", imageDetailsList.size());
        db.emailDao().removePast60daysEmail(DateFormatter.getSixtyDaysAgoEpoch());
        Logger2.log("WORKER " + "fetchPast60DaysImageEntries() AFTER " + TAG + " " + db.emailDao().getEmailCount() + " ");
    }

    /**
     * Counts the files in the same folder the cleanup deletes from and hands the number to
     * CacheDiagnosticRepo, which only logs it.
     */
    private void queryImageCacheCount() {
        ImageSaver saver = new ImageSaver();
        int imageCount = saver.countFiles(mContext, "ext_storage", Environment.DIRECTORY_PICTURES, "Email Content");
        CacheDiagnosticRepo.getInstance().sendImageCacheCount(imageCount);
    }

    @Override
    @NonNull
    public Result doWork() {
        if (checkIfEmpty() > 0)
            fetchPast60DaysImageEntries();

        return Result.success();
    }
}
