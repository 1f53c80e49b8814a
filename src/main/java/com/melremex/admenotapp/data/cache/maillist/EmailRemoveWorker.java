/*
 * Deletes cached email bodies and then email headers older than a cutoff time stamp, in one
 * synchronous work run that does nothing when the email table is empty. Contents go first because
 * their ids are read from the same rows that removeEmails then deletes. Each step saves how many
 * items it removed under a preference key, and the content step also reports the remaining content
 * count. The run always returns success.
 */
package com.melremex.admenotapp.data.cache.maillist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.melremex.admenotapp.data.cache.diagnostic.CacheDiagnosticRepo;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.DatabaseProvider;
import unnamed.DateFormatter;
import unnamed.EmailContentStore;
import unnamed.Logger2;

public class EmailRemoveWorker extends Worker {

    private static final String TAG = EmailRemoveWorker.class.getSimpleName();
    private final AdKaddyDatabase db;
    private AppPreferences prefUtil;
    public EmailRemoveWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        prefUtil = AppPreferences.getInstance(context);
        db = DatabaseProvider.getContainer(context).getDatabase(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger2.log("WORKER " + TAG + " doWork");
        boolean hasEmails = checkIfEmailsEmptyInDatabase() > 0;
        if (hasEmails) {
            removeEmailContents();
            removeEmails();
        }
        return Result.success();
    }

    private int checkIfEmailsEmptyInDatabase() {
        return db.emailDao().getEmailCount();
    }

    private void removeEmailContents() {
        Logger2.log("WORKER " + TAG + " removeEmailContents() BEFORE " + EmailContentStore.getContentCount());
        List<Long> emailsToRemove = db.emailDao().fetchPast60daysEmail(DateFormatter.getCutoffTimestamp());
        for (Long mail : emailsToRemove) {
            EmailContentStore.deleteContent(mail);
        }
        // The saved number is the count of old ids listed, one delete call each.
        prefUtil.saveInt("Deleted email content from cache", emailsToRemove.size());
        CacheDiagnosticRepo.getInstance().sendCacheEmailContentCount("New Email Contents in Cache", EmailContentStore.getContentCount());
        Logger2.log("WORKER " + TAG + " removeEmailContents() AFTER " + EmailContentStore.getContentCount());
    }

    private void removeEmails() {
        Logger2.log("WORKER " + TAG + " removeMails " + Double.valueOf(DateFormatter.getCutoffTimestamp()).longValue());
        Logger2.log("WORKER " + TAG + " removeMails() BEFORE " + db.emailDao().getEmailCount());
        // The count is taken before the delete, since afterwards those rows are gone.
        prefUtil.saveInt("Deleted email from cache", db.emailDao().getPast60DaysEmailCount(DateFormatter.getCutoffTimestamp()));
        db.emailDao().removePast60daysEmail(DateFormatter.getCutoffTimestamp());
        Logger2.log("WORKER " + TAG + " removeMails() AFTER " + db.emailDao().getEmailCount());
    }
}
