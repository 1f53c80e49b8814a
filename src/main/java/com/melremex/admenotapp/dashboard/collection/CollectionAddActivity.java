/*
 * Lets the user type a name for a new collection and submits it through the shared dashboard view
 * model, then returns a result to the screen that started it. Each edit of the name field stores
 * the trimmed text, turns the save button on or off, and shows the name's first letter in upper
 * case as an initial. Save hides the keyboard, shows the progress bar and observes the view
 * model's response. On success the screen finishes with RESULT_OK; on failure a message panel
 * slides in and hides itself half a second after it lands. Cancel finishes with RESULT_CANCELED.
 */
package com.melremex.admenotapp.dashboard.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.CustomResponse;

import unnamed.KeyboardUtils;
import unnamed.Logger2;
import unnamed.MixpanelActivity;

public class CollectionAddActivity extends MixpanelActivity implements View.OnClickListener {

    /**
     * Trimmed text of the name field, rewritten on every edit and read by saveCollection; it
     * starts empty to match the save button, which starts disabled.
     */
    private String collectionName = "";
    private DashboardVM viewModel;
    private static final String TAG = CollectionAddActivity.class.getSimpleName();

    private CustomTextView saveButton, messageTextView, initialTextView;
    private LinearLayout successView;
    private ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // Back press is ignored on this screen.
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_add);

        // The provider scopes the view model to this activity, so it outlives configuration
        // changes of this screen.
        viewModel = new ViewModelProvider(this).get(DashboardVM.class);

        successView = findViewById(R.id.view_success);

        // INVISIBLE rather than GONE, so this element still takes its space in the layout.
        findViewById(R.id.iv_parent).setVisibility(View.INVISIBLE);
        messageTextView = findViewById(R.id.msg_tv_from_success);

        saveButton = findViewById(R.id.save_collection_tv);
        saveButton.setOnClickListener(this);
        // Stays disabled until the watcher sees a name that is not blank.
        saveButton.setEnabled(false);

        findViewById(R.id.cancel_btn).setOnClickListener(this);

        initialTextView = findViewById(R.id.collection_initial_tv);
        EditText collectionNameEditText = findViewById(R.id.collection_name_et);
        collectionNameEditText.requestFocus();
        collectionNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means "  books " is stored as "books", and text of only spaces becomes
                // empty, which disables save.
                collectionName = s.toString().trim();
                Logger2.log(TAG + " onTextChanged() " + collectionName);
                if (collectionName.length() > 0) {
                    saveButton.setEnabled(true);

                    // For example, "books" upper-cases to "BOOKS" and the initial shown is "B".
                    String initial = collectionName.toUpperCase().charAt(0) + "";
                    initialTextView.setText(initial);
                } else {
                    saveButton.setEnabled(false);
                    initialTextView.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        progressBar = findViewById(R.id.pbar);
    }

    /**
     * The message and the panel's visibility are applied only when the slide-in animation ends,
     * and a delayed task hides the panel 500 ms later.
     */
    private void showErrorView2(final String message) {
        Logger2.log(TAG + " showErrorView() ");
        Animation animationEnter = AnimationUtils.loadAnimation(this, R.anim.enter_from_right);
        animationEnter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                messageTextView.setText(message);
                successView.setVisibility(View.VISIBLE);
                // Removes the panel half a second after it has become visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                successView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        successView.startAnimation(animationEnter);
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                // Hides the keyboard before the screen finishes, so it does not stay open over the
                // previous screen.
                KeyboardUtils.hide(this);
                Intent intent = new Intent();
                // An empty intent with RESULT_CANCELED tells the caller that nothing was created.
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.save_collection_tv:

                KeyboardUtils.hide(this);

                saveCollection();

                break;
        }
    }

    private void saveCollection() {
        // Second guard on the name, beside the disabled button; an empty name gives a toast and
        // sends no request.
        if (collectionName.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_empty_collection_name), Toast.LENGTH_SHORT).show();
        } else {
            setProgressVisible(true);
            // Observing with this activity as lifecycle owner means the callback stops once the
            // activity is destroyed.
            viewModel.saveUserCollection2(collectionName).observe(this, new Observer<CustomResponse>() {
                @Override
                public void onChanged(CustomResponse response) {
                    // The progress bar is hidden first, whatever the outcome.
                    setProgressVisible(false);

                    if (response.isSuccessful()) {
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // On failure the screen stays open with the typed name, so the user can
                        // try again.
                        showErrorView2(response.getMessage());
                    }
                }
            });
        }
    }
}
