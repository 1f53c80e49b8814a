/*
 * Lets the user rename or delete an existing collection that is passed in the launching intent
 * under "collection", and shows its first image or the initial of its name in a header. The screen
 * holds three panels: a chooser for edit or delete, a rename form, and a delete confirmation.
 * Moving between them runs chained slide animations: the chooser leaves to the left while the
 * chosen panel enters from the right, and each panel's cancel plays the reverse. Rename and delete
 * go through the shared dashboard view model. On success the screen finishes with RESULT_OK and a
 * "toFrag" extra that holds either the new trimmed name or the marker "DELETE COLLECTION"; on
 * failure it shows the message as a toast and stays open.
 */
package com.melremex.admenotapp.dashboard.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomEditText;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.collection.SavedCollection;

import unnamed.ImageLoader;
import unnamed.KeyboardUtils;
import unnamed.Logger2;
import unnamed.MixpanelActivity;

public class EditCollectionActivity extends MixpanelActivity implements View.OnClickListener {

    private CustomTextView saveButton;
    private DashboardVM viewModel;
    private ProgressBar progressBar;
    /**
     * The chooser, rename and delete-confirmation panels; the animation methods switch which of
     * them is visible.
     */
    private LinearLayout editDeleteView, editView, deleteView;
    /**
     * Trimmed text of the rename field, kept by the watcher and checked by saveCollection before
     * any request is sent.
     */
    private String collectionName = "";
    /**
     * Read in onCreate for the header image and name, and by its id in the rename and delete
     * requests.
     */
    private SavedCollection collection;
    private CustomEditText nameEditText;
    private CustomTextView initialTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_collection);

        viewModel = new ViewModelProvider(this).get(DashboardVM.class);

        // The launcher must supply a SavedCollection under "collection", because the header code
        // below uses it at once.
        collection = getIntent().getParcelableExtra("collection");

        progressBar = findViewById(R.id.pbar);

        editDeleteView = findViewById(R.id.view_edit_delete);
        findViewById(R.id.delete_collection_tv_from_edit_delete).setOnClickListener(this);
        findViewById(R.id.cancel_tv_from_edit_delete).setOnClickListener(this);
        findViewById(R.id.edit_collection_tv_from_edit_delete).setOnClickListener(this);

        editView = findViewById(R.id.view_edit);
        saveButton = findViewById(R.id.save_collection_tv_from_edit);
        saveButton.setOnClickListener(this);
        findViewById(R.id.cancel_btn_from_edit).setOnClickListener(this);

        ImageView collectionImageView = findViewById(R.id.collection_iv_from_edit);

        nameEditText = findViewById(R.id.collection_name_et_from_edit);
        initialTextView = findViewById(R.id.collection_initial_tv_from_edit);

        // Keeps the save button enabled only while the trimmed name is not empty, and updates the
        // initial shown beside it as the user types.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                collectionName = s.toString().trim();
                if (collectionName.length() > 0) {
                    // For example, "work" gives the initial "W".
                    String initials = collectionName.toUpperCase().charAt(0) + "";
                    initialTextView.setText(initials);

                    saveButton.setEnabled(true);
                } else {
                    initialTextView.setText("");

                    saveButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The header shows the first image when the array holds at least one. When the array is
        // null or empty, it falls back to the initial of the stored name.
        if (collection.getCollectionImage() != null && collection.getCollectionImage().length > 0) {
            initialTextView.setVisibility(View.GONE);
            collectionImageView.setVisibility(View.VISIBLE);
            // Only element 0 of the image array is loaded into the header.
            ImageLoader.load(this, collection.getCollectionImage()[0], R.drawable.ic_new_username, collectionImageView);
        } else {
            collectionImageView.setVisibility(View.GONE);
            initialTextView.setVisibility(View.VISIBLE);
            // Guards charAt(0), which would throw on an empty name; in that case the initial is
            // left blank.
            if (!collection.getCollectionName().isEmpty()) {
                initialTextView.setText(String.valueOf(collection.getCollectionName().charAt(0)));
            }
        }

        deleteView = findViewById(R.id.view_delete);
        findViewById(R.id.cancel_tv_from_delete).setOnClickListener(this);
        findViewById(R.id.delete_collection_tv_from_delete).setOnClickListener(this);
    }

    /**
     * A blank name only shows a toast. Otherwise the request sends the field text trimmed again,
     * which is the same value the watcher stored.
     */
    private void saveCollection() {
        if (collectionName.isEmpty()) {
            Logger2.showToast(this, getString(R.string.error_empty_collection_name));
        } else {
            setProgressVisible(true);

            viewModel.renameUserCollection2(collection.getId(), nameEditText.getText().toString().trim()).observe(this, new Observer<CustomResponse>() {
                @Override
                public void onChanged(CustomResponse response) {
                    setProgressVisible(false);
                    if (response.isSuccessful()) {
                        Intent intent = new Intent();
                        // The new name goes back in the result so the caller can show it without
                        // reloading.
                        intent.putExtra("toFrag", nameEditText.getText().toString().trim());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        Logger2.showToast(EditCollectionActivity.this, response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Runs from the confirmation panel's delete button, so by now the user has already chosen
     * delete twice.
     */
    private void deleteCollection() {
        setProgressVisible(true);
        viewModel.deleteUserCollection2(collection.getId()).observe(this, new Observer<CustomResponse>() {
            @Override
            public void onChanged(CustomResponse response) {
                setProgressVisible(false);
                if (response.isSuccessful()) {
                    Intent intent = new Intent();
                    // A fixed marker instead of a name, so the result tells a deletion apart from
                    // a rename.
                    intent.putExtra("toFrag", "DELETE COLLECTION");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Logger2.showToast(EditCollectionActivity.this, response.getMessage());
                }
            }
        });
    }

    /**
     * The delete panel's slide-in starts from the chooser's onAnimationStart, so both slides run
     * at the same time. The chooser becomes GONE when its exit ends, and the delete panel becomes
     * VISIBLE when its entry ends.
     */
    private void showDeleteView() {
        Animation animationExit = AnimationUtils.loadAnimation(EditCollectionActivity.this, R.anim.exit_to_left);
        animationExit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation animationEnter = AnimationUtils.loadAnimation(EditCollectionActivity.this, R.anim.enter_from_right);
                animationEnter.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        deleteView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                deleteView.startAnimation(animationEnter);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                editDeleteView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        editDeleteView.startAnimation(animationExit);
    }

    /**
     * Same chained slide as showDeleteView, but it targets the rename panel and focuses the field
     * once that panel has settled.
     */
    private void showEditView() {
        Animation animationExit = AnimationUtils.loadAnimation(EditCollectionActivity.this, R.anim.exit_to_left);
        animationExit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation animationEnter = AnimationUtils.loadAnimation(EditCollectionActivity.this, R.anim.enter_from_right);
                animationEnter.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        editView.setVisibility(View.VISIBLE);
                        // Focus and the keyboard wait for the panel to become visible, because a
                        // view that is not shown cannot take focus.
                        nameEditText.requestFocus();
                        KeyboardUtils.showKeyboard(EditCollectionActivity.this, nameEditText);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                editView.startAnimation(animationEnter);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                editDeleteView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        editDeleteView.startAnimation(animationExit);
    }

    // Slides the given view out to the right and brings the edit/delete options back in from the left.
    private void returnToEditDelete(final LinearLayout lastViewToGone) {
        // Mirrors the forward slides: the given panel leaves to the right while the chooser comes
        // back from the left.
        Animation animationExit2 = AnimationUtils.loadAnimation(EditCollectionActivity.this, R.anim.exit_to_right);
        animationExit2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation animationEnter2 = AnimationUtils.loadAnimation(EditCollectionActivity.this, R.anim.enter_from_left);
                animationEnter2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        editDeleteView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                editDeleteView.startAnimation(animationEnter2);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides whichever panel was passed in, so the same method serves both the delete
                // and rename cancels.
                lastViewToGone.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        lastViewToGone.startAnimation(animationExit2);
    }

    private void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the chooser's cancel closes the screen; the cancels on the other panels return
            // to the chooser.
            case R.id.cancel_tv_from_edit_delete:
                Intent intent = new Intent();

                setResult(Activity.RESULT_CANCELED, intent);

                finish();
                break;
            case R.id.save_collection_tv_from_edit:

                KeyboardUtils.hide(this);

                saveCollection();

                break;
            case R.id.delete_collection_tv_from_delete:
                // This sends the delete request straight away, because this button sits on the
                // confirmation panel.
                deleteCollection();
                break;
            case R.id.delete_collection_tv_from_edit_delete:
                showDeleteView();
                break;
            case R.id.edit_collection_tv_from_edit_delete:
                showEditView();
                break;

            case R.id.cancel_tv_from_delete:
                // Cancelling the confirmation goes back to the chooser without deleting.
                returnToEditDelete(deleteView);
                break;
            case R.id.cancel_btn_from_edit:
                returnToEditDelete(editView);
                // Also closes the keyboard that showEditView opened for the name field.
                KeyboardUtils.hide(this);
                break;
        }
    }
}
