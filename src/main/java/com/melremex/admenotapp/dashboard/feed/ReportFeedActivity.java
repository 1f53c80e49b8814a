/*
 * Lets the user report a feed item by email. onCreate reads the EmailFeed from the "feed" extra
 * and routes clicks on the report and cancel views to onClick. Cancel only closes the screen.
 * Report builds a message body from the feed's id, subject and category name, opens an email
 * chooser and then closes. If the extra is missing, emailFeed is null and the resulting
 * NullPointerException is caught in sendReport and shown as an error toast.
 */
package com.melremex.admenotapp.dashboard.feed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.mail.EmailFeed;

import unnamed.DateFormatter;
import unnamed.Logger2;
import unnamed.MixpanelActivity;

public class ReportFeedActivity extends MixpanelActivity implements View.OnClickListener {

    public EmailFeed emailFeed;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.report_tv:
               sendReport();
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_feed);
        emailFeed = getIntent().getParcelableExtra("feed");

        findViewById(R.id.report_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

     /**
      * The body comes from DateFormatter using three feed fields. Any NullPointerException raised
      * while building or sending it, including one from a null emailFeed, keeps the screen open
      * with an error toast.
      */
     public final void sendReport(){
        try {
            String body = DateFormatter.formatReportBody(emailFeed.getFeedId(),emailFeed.getSubject(),emailFeed.getCategoryName());
            sendEmail(body);
        }catch (NullPointerException e){
            Logger2.showToast(this,getString(R.string.error_feedback));
            e.printStackTrace();
        }

     }
     /**
      * Sends a text/html ACTION_SEND with the recipient and subject taken from string resources.
      * The chooser lets the user pick the mail app. finish() runs right after the chooser starts,
      * so backing out of the mail app does not return here.
      */
     public final void sendEmail(String body){
         String[] TO = {getString(R.string.text_contact_email_adkaddy)};
         Intent emailIntent = new Intent(Intent.ACTION_SEND);
         emailIntent.setType("text/html");
         emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
         emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_report));
         emailIntent.putExtra(Intent.EXTRA_TEXT, body);
         startActivity(Intent.createChooser(emailIntent, "Send Email"));
         finish();
     }


}
