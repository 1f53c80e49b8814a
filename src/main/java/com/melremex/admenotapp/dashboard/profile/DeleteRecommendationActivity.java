/*
 * Confirmation screen that removes the user's recommendations of the feeds tied to one email.
 * onCreate fills feedIds and emailId from intent extras through loadRecommendations before setting
 * the title, because the default title's plural form depends on feedIds.size(). Delete passes
 * those ids to DashboardVM and observes the result. On success, the cached email row is marked as
 * not recommended and RESULT_OK is returned with a "toFrag" extra; on failure, the message is
 * shown and the screen stays open. Cancel returns RESULT_CANCELED with an empty intent.
 */
package com.melremex.admenotapp.dashboard.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.profile.MyRecommendation;

import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseProvider;
import unnamed.Logger2;
import unnamed.MixpanelActivity;

public class DeleteRecommendationActivity extends MixpanelActivity implements View.OnClickListener{
    public static final String TAG = DeleteRecommendationActivity.class.getSimpleName();
    /**
     * Feed ids from the "recommendations" extra, in extra order; empty when that extra is absent.
     */
    public List<Long> feedIds;
    public DashboardVM dashboardVM;
    /**
     * Sent to the server and used for the local database update; 0 when the "emailId" extra is
     * absent.
     */
    public long emailId;
    public ProgressBar progressBar;



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_tv_from_delete:
                setResult(RESULT_CANCELED, new Intent());
                finish();
                break;
            case R.id.delete_collection_tv_from_delete:
                deleteRecommendation2();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_recommendation);

        dashboardVM = new ViewModelProvider( this).get(DashboardVM.class);
        feedIds = new ArrayList<>();
        // Must run after feedIds is created, because it appends into it, and before the title
        // below reads its size.
        loadRecommendations();
        progressBar = findViewById(R.id.pbar);

        LinearLayout mailDelete = findViewById(R.id.view_delete);
        findViewById(R.id.view_delete).setVisibility(View.VISIBLE);

        CustomTextView title = findViewById(R.id.edit_collection_tv);
        // A "label" extra overrides the title. Otherwise the plural resource is chosen by the id
        // count: in English, 1 id picks the "one" form and 3 ids the "other" form.
        title.setText(getIntent().hasExtra("label")?getIntent().getStringExtra("label"):
                getResources().getQuantityString(R.plurals.label_remove_from_feed,feedIds.size()));

        findViewById(R.id.cancel_tv_from_delete).setOnClickListener(this);

        TextView deleteBtn = findViewById(R.id.delete_collection_tv_from_delete);
        deleteBtn.setText(getString(R.string.label_delete));
        deleteBtn.setOnClickListener(this);

        LinearLayout mailRecommend = findViewById(R.id.view_recommend_congrats_banner);
        ((CustomTextView)findViewById(R.id.msg_tv)).setText(getString(R.string.msg_feed_unrecommended));


        writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off),getString(R.string.recommend_screen),getString(R.string.text_yes));
    }

    /**
     * Progress is hidden before the success check, so it clears on both outcomes. The observer is
     * bound to this activity's lifecycle, so results that arrive after the screen is destroyed are
     * not delivered.
     */
    public final void deleteRecommendation2(){
        showProgress(true);
       dashboardVM.deleteMyRecommendations2(feedIds,emailId).observe(this, new Observer<CustomResponse>() {
           @Override
           public void onChanged(CustomResponse customResponse) {
               Logger2.log(TAG +" deleteRecommendation() "+customResponse.toString());
               showProgress(false);
               if (customResponse.isSuccessful()) {
                   // Keeps the cached email in line with the server by clearing its recommended
                   // flag for emailId.
                   DatabaseProvider.getInstance(DeleteRecommendationActivity.this)
                           .getDatabase(DeleteRecommendationActivity.this)
                           .emailDao()
                           .markEmailAsRecommended(emailId, false);

                   Intent intent = new Intent();
                   intent.putExtra("toFrag", "email unrecomended");
                   setResult(RESULT_OK, intent);
                   finish();
               }else Logger2.showMessage(DeleteRecommendationActivity.this, customResponse.getMessage());
           }
       });
    }

    /**
     * Copies each recommendation's feed id into feedIds. With no "emailId" extra, both branches of
     * the ternary give 0.
     */
    public final void loadRecommendations(){
        Intent intent = getIntent();
        if (intent.hasExtra("recommendations")) {
            List<MyRecommendation> recommendations = getIntent().getParcelableArrayListExtra("recommendations");

            for (MyRecommendation mr : recommendations) {
              feedIds.add(mr.getFeedId());
            }
        }
        emailId = intent.hasExtra("emailId")?intent.getLongExtra("emailId",0L):0L;
    }

    /**
     * Relies on progressBar being assigned in onCreate; it is only called from the delete click
     * path, which runs after that.
     */
    public final void showProgress(boolean visible){
        progressBar.setVisibility(visible?View.VISIBLE:View.GONE);
    }

}
