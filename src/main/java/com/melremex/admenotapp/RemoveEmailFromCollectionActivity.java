/*
 * A confirmation screen that removes a mail or a feed post from the user's saved collections. The
 * remove button starts one of two requests: unsaving the feed post over the API, or unbookmarking
 * the mail through the mail repository. Both hand back a LiveData<Boolean>, which the activity
 * observes with itself as lifecycle owner. True updates the local email row and returns a result
 * to the caller. False keeps the screen open with an error toast, so the user can try again or
 * cancel.
 */
package com.melremex.admenotapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.melremex.admenotapp.data.mail.MailRepo;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.ApiManager;
import unnamed.DatabaseProvider;
import unnamed.ErrorHandlingCallback;
import unnamed.Logger2;
import unnamed.MixpanelActivity;

/**
 * Asks before taking a saved mail (the "emailId" extra, or the feed post of the "feedId" extra
 * that the feed screens hand) out of the user's collections. On success the local row is marked
 * unsaved and the caller gets RESULT_OK with "toFrag" = "email unsaved"; cancel gives
 * RESULT_CANCELED.
 */
public class RemoveEmailFromCollectionActivity extends MixpanelActivity implements View.OnClickListener {

    public static final String TAG = RemoveEmailFromCollectionActivity.class.getSimpleName();
    /**
     * Both ids default to 0 when their extra is missing. A non-zero feedId chooses the feed path.
     */
    private long emailId, feedId;
    private View progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_email_from_collection);
        emailId = getIntent().getLongExtra("emailId", 0L);
        feedId = getIntent().getLongExtra("feedId", 0L);
        progressBar = findViewById(R.id.pbar);
        // Hidden until a removal request is in flight.
        progressBar.setVisibility(View.GONE);

        View view = LayoutInflater.from(this).inflate(R.layout.view_remove_email_from_collection,
                (ViewGroup) findViewById(R.id.parent), true);
        TextView title = view.findViewById(R.id.edit_collection_tv_from_edit_delete);
        // An optional "label" extra replaces the title. Without it the title shows the same text
        // as the remove button.
        title.setText(getIntent().hasExtra("label") ? getIntent().getStringExtra("label")
                : getString(R.string.label_remove_from_collection));
        TextView removeTv = view.findViewById(R.id.remove_tv);
        removeTv.setText(R.string.label_remove_from_collection);
        removeTv.setOnClickListener(this);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setText(R.string.label_cancel);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.remove_tv) {
            removeFromCollections();
        } else {
            // Any click other than remove, which leaves the cancel button, ends the screen with
            // RESULT_CANCELED and no change.
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    private void removeFromCollections() {
        // Shown before the request starts. The observer hides it again whether the removal
        // succeeded or failed.
        progressBar.setVisibility(View.VISIBLE);
        (feedId != 0 ? unsaveFeedPost() : MailRepo.getInstance().unbookmarkMail(emailId)).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean removed) {
                Logger2.debug(TAG + " removeFromCollections() " + emailId + " " + removed);
                progressBar.setVisibility(View.GONE);
                // On success the local row for emailId is marked not saved before the result is
                // set and the screen closes.
                if (removed) {
                    DatabaseProvider.getInstance(RemoveEmailFromCollectionActivity.this)
                            .getDatabase(RemoveEmailFromCollectionActivity.this)
                            .emailDao().markEmailAsSaved(emailId, false);
                    Intent data = new Intent();
                    data.putExtra("toFrag", "email unsaved");
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // On failure the progress bar is already hidden and the screen stays open, so
                    // remove can be tapped again.
                    Logger2.showToast(RemoveEmailFromCollectionActivity.this, getString(R.string.error_some_error_occured));
                }
            }
        });
    }

    /**
     * Enqueues the unsave call and returns a fresh LiveData at once. The callback later sets it to
     * the response's success flag, or to false when the call fails.
     */
    private LiveData<Boolean> unsaveFeedPost() {
        MutableLiveData<Boolean> removed = new MutableLiveData<>();
        ApiManager.getInstance().getApi().unsavePostFromFeed(feedId).enqueue(new ErrorHandlingCallback<>(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any non-2xx status counts as not removed. The response body is never read.
                removed.setValue(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                removed.setValue(false);
            }
        }));
        return removed;
    }
}
