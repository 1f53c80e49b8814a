/*
 * Runs a three-step flow for recommending a received email to a category. The selection step has
 * category chips and a comment field, the confirm step previews the stored email image and the
 * comment, and a congrats step follows. The parcelable in the launching intent supplies the brand,
 * the email and brand ids and the category list; sendRecommendation sends the chosen category, the
 * comment and the stored preview image as a multipart request through MailViewModel. Comment
 * typing is debounced through a Timer and messageHandler, which update the counter and the confirm
 * label on the main thread. Steps change by paired slide animations, and the activity ends with
 * RESULT_OK after success or RESULT_CANCELED on cancel, both carrying the same "toFrag" extra.
 */
package com.melremex.admenotapp.detail.recommend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomChip;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.MailRecommendCategory;
import com.melremex.admenotapp.data.mail.MailRecommendWrapper;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppPreferences;
import unnamed.DatabaseProvider;
import unnamed.DateFormatter;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ImageSaver;
import unnamed.KeyboardUtils;
import unnamed.Logger2;
import unnamed.MailViewModel;
import unnamed.MixpanelActivity;
import com.google.android.material.shape.ShapeAppearanceModel;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as its own click listener for the buttons in all three step layouts and as the text watcher
 * for the comment field.
 */
public class RecommendActivity extends MixpanelActivity implements View.OnClickListener, TextWatcher {

    public static final String TAG = RecommendActivity.class.getSimpleName();

    /**
     * Scoped to this activity through ViewModelProvider; it supplies both the category list and
     * the send request observed below.
     */
    public MailViewModel recommendationViewModel;

    /**
     * Holds the pending debounce timer; a new one replaces it on every text change, after
     * onTextChanged has cancelled the previous one.
     */
    public Timer timer;

    /**
     * Category list with its first entry already dropped, set from the intent or from the fetched
     * list; the chip checked-change listener indexes into it.
     */
    public List<MailRecommendCategory> categories;

    /**
     * Read from the intent's "tag" extra and passed unchanged as the first argument of the send
     * request.
     */
    public String bundleTag;
    public MailRecommendWrapper mailRecommendWrapper;

    public ProgressBar progressBar;

    public UserProfile userProfile;

    public ScrollView scrollView;
    public LinearLayout viewRecommendSelection, viewRecommendConfirm, viewRecommendCongrats,
            viewRecommendCongratsBanner;
    public ImageView userImageFromSelection, brandImageFromSelection, userImageFromConfirm,
            brandImageFromConfirm;
    public CustomTextView brandInitialTvFromSelection, brandInitialTvFromConfirm,
            recommendedByTvFromSelection, recommendedByTvFromConfirm,
            commentTvFromConfirm, charCounterTv, categoryHeaderTv;
    public ShapeableImageView mailFeedImage;

    public ChipGroup categoryChipGroup;

    /**
     * Created during construction on the main thread, so the Timer's background thread posts into
     * this handler and updateCharCounter runs where views may be touched.
     */
    public Handler messageHandler = new Handler((message) -> updateCharCounter(message));

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);

        recommendationViewModel = new ViewModelProvider(this).get(MailViewModel.class);

        // Must run before the view setup below, because setBrandInfo, the chip listener and
        // getMailFeedFile all read mailRecommendWrapper and categories, which are filled here.
        readBundleData();

        Typeface.createFromAsset(getAssets(), getString(R.string.text_font) + "sfprotextBold.ttf");
        Typeface.createFromAsset(getAssets(),
                getString(R.string.text_font) + "sfprotextRegular.ttf");

        scrollView = findViewById(R.id.parent);
        // Tapping the background does nothing at first; goToCongratsBannerStep later routes it to
        // onClick, where the R.id.parent case cancels the activity.
        scrollView.setOnClickListener(null);

        /* LAYOUT RECOMMEND SELECTION */

        viewRecommendSelection = findViewById(R.id.view_recommend_selection);
        findViewById(R.id.cancel_btn_from_recommend_selection).setOnClickListener(this);

        CustomTextView nextBtn = findViewById(R.id.next_btn);
        String next = getString(R.string.text_next);
        // The label string goes through DateFormatter.formatLabel before display, the same
        // treatment the back-to-edit label gets.
        next = DateFormatter.formatLabel(next);
        nextBtn.setText(next);
        nextBtn.setOnClickListener(this);

        userImageFromSelection = findViewById(R.id.user_iv_from_selection);
        brandImageFromSelection = findViewById(R.id.brand_iv_from_selection);
        recommendedByTvFromSelection = findViewById(R.id.recommended_by_tv_from_selection);

        categoryHeaderTv = findViewById(R.id.category_header_tv);
        CustomTextInputEditText commentEt = findViewById(R.id.comment_et);
        // The activity's TextWatcher methods drive the debounced counter; focus is requested so
        // typing can start at once.
        commentEt.addTextChangedListener(this);
        commentEt.requestFocus();
        charCounterTv = findViewById(R.id.char_counter_tv);

        categoryChipGroup = findViewById(R.id.category_cg);
        categoryChipGroup.setOnCheckedChangeListener(
                new ChipGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(ChipGroup group, @IdRes int checkedId) {
                        Logger2.log(TAG + " onCheckChanged() " + checkedId);

                        // The id is positive only for a checked chip; a cleared group reports
                        // View.NO_ID (-1), which takes the else branch and drops the category from
                        // the label.
                        if (checkedId > 0) {
                            // recommended an email from 'Brand Name' to 'Acquire Users'

                            String str = "";
                            str += "<b><font color='#000000'>" + "You"
                                    + "</font></b>" + " recommended an email from "
                                    + "<font color='#000000'><b>"
                                    + mailRecommendWrapper.getBrandName() + "</b></font>" +

                                    " to " + "\"" + categories.get(checkedId - 2).getCategory_name()
                                    + "\"" + ".";

                            // Both step labels get the same text so the confirm step shows what
                            // was chosen here.
                            recommendedByTvFromSelection.setText(Html.fromHtml(str));
                            recommendedByTvFromConfirm.setText(Html.fromHtml(str));

                            // Choosing a category clears the red header that onNextClicked sets
                            // when Next is pressed with nothing checked.
                            setCategoryErrorColor(false);

                        } else {
                            String str = "";
                            str += "<b><font color='#000000'>" + "You"
                                    + "</font></b>" + " recommended an email from "
                                    + "<font color='#000000'><b>"
                                    + mailRecommendWrapper.getBrandName() + "</b></font>";
                            recommendedByTvFromSelection.setText(Html.fromHtml(str));
                            recommendedByTvFromConfirm.setText(Html.fromHtml(str));
                        }

                    }
                });

        // Chips come from the intent's list when it has entries; otherwise the list is fetched and
        // the chips are added when it arrives.
        if (!categories.isEmpty())
            addCategoryChips();
        else
            fetchRecommendationCategories();

        /* LAYOUT RECOMMEND CONFIRM */

        viewRecommendConfirm = findViewById(R.id.view_recommend_confirm);
        userImageFromConfirm = findViewById(R.id.user_iv_from_confirm);
        brandImageFromConfirm = findViewById(R.id.brand_iv_from_confirm);
        brandInitialTvFromConfirm = findViewById(R.id.tv_from_confirm);
        brandInitialTvFromSelection = findViewById(R.id.tv_from_selection);
        recommendedByTvFromConfirm = findViewById(R.id.recommended_by_tv_from_confirm);
        commentTvFromConfirm = findViewById(R.id.comment_tv_from_confirm);
        mailFeedImage = findViewById(R.id.content_iv);
        ShapeAppearanceModel.Builder shapeAppearanceBuilder = mailFeedImage
                .getShapeAppearanceModel()
                .toBuilder();
        // Corner family 0 is the rounded family; the top-left radius is 8dp converted to pixels,
        // while the top-right radius of 24 is passed directly in pixels.
        shapeAppearanceBuilder.setTopLeftCorner(0, DensityUtil.dpToPx(8,
                getResources().getDisplayMetrics()));
        shapeAppearanceBuilder.setTopRightCorner(0, 24);
        ShapeAppearanceModel shapeAppearanceModel = shapeAppearanceBuilder.build();
        mailFeedImage.setShapeAppearanceModel(shapeAppearanceModel);
        // Loads the stored preview image into the confirm step, if one exists.
        setMailFeedImage();

        CustomTextView backToEditTv = findViewById(R.id.back_to_edit_tv);
        String backToEdit = getString(R.string.label_back_to_edit);
        backToEdit = DateFormatter.formatLabel(backToEdit);
        backToEditTv.setText(backToEdit);
        backToEditTv.setOnClickListener(this);
        findViewById(R.id.info_btn).setVisibility(View.GONE);

        viewRecommendCongrats = findViewById(R.id.view_recommend_congrats);
        findViewById(R.id.got_it_btn_from_recommend).setOnClickListener(this);
        // Confirm sits in the confirm layout; its click starts the upload in sendRecommendation.
        findViewById(R.id.confirm_btn).setOnClickListener(this);

        progressBar = findViewById(R.id.pbar);

        viewRecommendCongratsBanner = findViewById(R.id.view_recommend_congrats_banner);

        // Needs the selection and confirm views above to be bound already, since it writes to
        // both.
        setBrandInfo();
        // Reads the stored profile to show the user's picture in both steps.
        getUserData();

        String recommendDraft = getString(R.string.recommend_draft);
        // Logs the draft event when the screen opens; goToConfirmStep logs the confirm event
        // later.
        logIntercomEvent(recommendDraft);
        // mixpanel
        String recommendScreen = getString(R.string.recommend_screen);
        String nudge = getString(R.string.text_yes);
        // Records a cached drop-off event for this screen, with the yes string as its property
        // value.
        writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off),
                recommendScreen, nudge);
    }

    /**
     * Back presses are swallowed, so the screen closes only through the cancel button, a
     * background tap after the banner step, the got-it button, or the banner's delayed finish.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onClick(View view) {
        Logger2.log(TAG + " onClick()");
        Intent intent;
        // Every exit path sets the same "toFrag" extra; only the result code tells a cancel from a
        // finished recommendation.
        switch (view.getId()) {
            case R.id.parent:
            case R.id.cancel_btn_from_recommend_selection:
                // The keyboard is hidden before finishing because the comment field has held focus
                // since onCreate.
                KeyboardUtils.hideKeyboard(this);
                intent = new Intent();
                intent.putExtra("toFrag", "email recomended");
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
                break;

            case R.id.confirm_btn:
                // send recommendation to server
                sendRecommendation();
                break;

            case R.id.got_it_btn_from_recommend:
                // Reached only after the first successful recommendation, through the view that
                // showCongratsBanner reveals.
                viewRecommendCongrats.setVisibility(View.GONE);

                intent = new Intent();
                intent.putExtra("toFrag", "email recomended");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            case R.id.back_to_edit_tv:
                // Slides the confirm step out and the selection step back in; the checked chip and
                // the comment text stay as they were.
                goToSelectionStep();
                break;

            case R.id.next_btn:
                onNextClicked();
                break;

            default:
        }

    }

    @SuppressLint("ResourceType")
    public final void onNextClicked() {
        // The checked chip's id doubles as the category id, because addCategoryChips sets each
        // chip's id to its category's id; with no chip checked it is -1.
        if (categoryChipGroup.getCheckedChipId() > 0) {

            // The category and the trimmed comment are written into the wrapper's MailRecommend,
            // which sendRecommendation reads later; nothing is sent at this point.
            mailRecommendWrapper.getMailRecommend()
                    .setCategory_id(categoryChipGroup.getCheckedChipId());
            // This reads the input field, not the confirm label. That label is refreshed only by
            // the debounced handler, so the field holds the latest text even mid-typing.
            CustomTextInputEditText commentEt = findViewById(R.id.comment_et);
            mailRecommendWrapper.getMailRecommend().setRecommendation(
                    commentEt.getText().toString().trim());

            goToConfirmStep();
        } else {
            // Paints the category header red; it returns to normal once a chip is checked.
            setCategoryErrorColor(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Each keystroke cancels the timer scheduled by the previous afterTextChanged, so only the
        // last change within 300 ms produces an update.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // For example, typing "hey" quickly schedules and cancels two timers; 300 ms after the
        // final keystroke the third one fires and the counter shows 3/125.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger2.log(TAG + " afterTextChanged() " + editable.toString());
                Message msg = new Message();
                Bundle data = new Bundle();
                // The text is read from the Editable on the timer's thread when it fires, then
                // handed over in a Bundle so the view update happens in messageHandler.
                data.putString("TEXT", editable.toString());
                msg.setData(data);
                messageHandler.sendMessage(msg);
            }
        }, 300);
    }

    public final void fetchRecommendationCategories() {
        Logger2.log(TAG + " fetchRecommendationCategories()");

        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        recommendationViewModel.getRecommendationCategories().observe(this,
                new Observer<List<MailRecommendCategory>>() {
                    @Override
                    public void onChanged(List<MailRecommendCategory> categories) {
                        // An empty emission is ignored and leaves the chip group empty.
                        if (!categories.isEmpty()) {
                            Logger2.log(TAG + " fetchRecommendationCategories() " +
                                    categories);

                            RecommendActivity.this.categories = categories;
                            // The first entry is dropped, matching what readBundleData does with
                            // the intent's list.
                            RecommendActivity.this.categories.remove(
                                    RecommendActivity.this.categories.get(0));

                            addCategoryChips();
                        }
                    }
                });
    }

    public final void readBundleData() {
        Logger2.log(TAG + " getBundleData()");
        Bundle data = getIntent().getExtras();

        // Without extras the activity sets RESULT_CANCELED and finishes.
        if (data != null) {
            // The wrapper comes from the "mail_recommend" parcelable extra and carries the brand,
            // the MailRecommend being built and the category list.
            mailRecommendWrapper = data.getParcelable("mail_recommend");
            Logger2.log(TAG + " getBundleData() " + mailRecommendWrapper.toString());

            mailRecommendWrapper.getFeedUrl();

            categories = mailRecommendWrapper.getCategories();
            // The first category is removed before any chips are built, the same treatment the
            // fetched list gets.
            if (!categories.isEmpty()) {
                categories.remove(categories.get(0));
                Logger2.log(TAG + " getBundleData() " + categories.toString());
            }

            bundleTag = data.getString("tag");
        } else {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }
    }

    public final void sendRecommendation() {
        Logger2.log(TAG + " callApi() " + mailRecommendWrapper.getMailRecommend().toString());

        // The spinner is hidden again when the server response arrives.
        progressBar.setVisibility(View.VISIBLE);

        // Each value becomes a separate form text part built with String.valueOf, in the order
        // category, recommendation, brand, email.
        RequestBody rbCatId = RequestBody.create(MultipartBody.FORM,
                String.valueOf(mailRecommendWrapper.getMailRecommend().getCategory_id()));
        RequestBody rbRecommendation = RequestBody.create(MultipartBody.FORM,
                String.valueOf(mailRecommendWrapper.getMailRecommend().getRecommendation()));
        RequestBody rbBrandId = RequestBody.create(MultipartBody.FORM,
                String.valueOf(mailRecommendWrapper.getMailRecommend().getBrand_id()));
        RequestBody rbEmailId = RequestBody.create(MultipartBody.FORM,
                String.valueOf(mailRecommendWrapper.getMailRecommend().getEmail_id()));

        File mailFeedFile = getMailFeedFile();
        // The request is made only when the stored preview image exists; without it a toast is
        // shown and nothing is sent.
        if (mailFeedFile != null) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), mailFeedFile);
            MultipartBody.Part body = MultipartBody.Part
                    .createFormData("recommendationImage", mailFeedFile.getName(), requestFile);

            recommendationViewModel.sendRecommendation(bundleTag,
                    rbCatId, rbRecommendation, rbBrandId, rbEmailId,
                    body).observe(this,
                    new Observer<CustomResponse>() {
                        @Override
                        public void onChanged(CustomResponse customResponse) {
                            progressBar.setVisibility(View.INVISIBLE);
                            if (customResponse.isSuccessful()) {
                                // flag email as recommended
                                DatabaseProvider.get(RecommendActivity.this)
                                        .provideRepository(RecommendActivity.this)
                                        .emailDao()
                                        .markEmailAsRecommended(
                                                mailRecommendWrapper.getMailRecommend()
                                                        .getEmail_id(), true);

                                // This preference records whether a recommendation has succeeded
                                // before; showCongratsBanner sets it.
                                boolean hasRecommended =
                                        AppPreferences.get(RecommendActivity.this)
                                                .getBoolean("HAS USER RECOMMENDED EMAIL ONCE",
                                                        false);

                                // Repeat recommenders get the short banner, which finishes by
                                // itself; the first success gets the full congrats view, which
                                // waits for the got-it tap.
                                if (hasRecommended) {
                                    goToCongratsBannerStep();
                                } else {
                                    showCongratsBanner();
                                }

                                // Runs right after either branch starts its animation, passing
                                // ImageSaver.saveImage the same storage name, folder and subfolder
                                // that getMailFeedFile reads from.
                                ImageSaver imageSaver = new ImageSaver();
                                imageSaver.saveImage(RecommendActivity.this,
                                        "ext_storage",
                                        Environment.DIRECTORY_PICTURES,
                                        "Email Preview");
                            } else {
                                // A message containing "banned" opens the blocked dialog; any
                                // other failure message is shown through
                                // KeyboardUtils.showMessage.
                                if (customResponse.getMessage().contains("banned")) {
                                    showBlockedDialog(customResponse.getMessage());
                                } else {
                                    KeyboardUtils.showMessage(
                                            RecommendActivity.this,
                                            customResponse.getMessage());
                                }
                            }
                        }

                        // Inflates dialog_blocked with the content view as parent for layout
                        // params without attaching it, then wires its contact button.
                        private void showBlockedDialog(String msg) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    RecommendActivity.this);
                            ViewGroup viewGroup = findViewById(android.R.id.content);
                            View dialogView = LayoutInflater.from(RecommendActivity.this)
                                    .inflate(R.layout.dialog_blocked, viewGroup, false);
                            builder.setView(dialogView);
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();

                            dialogView.findViewById(R.id.contact_btn)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The message/rfc822 type with Intent.createChooser
                                            // asks for an email app; the recipient and subject
                                            // come from string resources and the body is empty.
                                            Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                            String contactEmail = getString(
                                                    R.string.text_contact_email_adkaddy);
                                            String subject = getString(
                                                    R.string.text_request_to_reinstate_contd);
                                            String bodyText = "";

                                            String[] emails = {contactEmail};
                                            emailIntent.setType("message/rfc822");
                                            emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
                                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                                            emailIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
                                            startActivity(Intent.createChooser(emailIntent,
                                                    "Send Email"));

                                            // The dialog is dismissed once the chooser has been
                                            // launched.
                                            alertDialog.dismiss();
                                        }
                                    });
                        }
                    });
        } else {
            // Shown when getMailFeedFile returned null.
            Logger2.showToast(RecommendActivity.this,
                    getString(R.string.error_fetching_email_view));
        }
    }

    public final void getUserData() {
        Logger2.log(TAG + " getUserData() ");
        // Fetches the stored profile synchronously; a null profile leaves both user images at
        // their layout defaults.
        userProfile = DatabaseProvider.get(this)
                .provideRepository(this)
                .userProfileDao()
                .fetch();

        if (userProfile != null) {
            setUserInfo();
        } else {
            Logger2.log(TAG + " getUserData() NULL");
        }
    }

    public final void goToCongratsBannerStep() {
        Logger2.log(TAG + " goToRecommendCongratsBannerStep()");

        // From here a background tap goes to the R.id.parent case in onClick and cancels, for as
        // long as the banner's delayed finish has not run.
        scrollView.setOnClickListener(this);

        // The banner's enter animation starts when the confirm step starts exiting, so both views
        // slide together.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.exit_to_left);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                Animation inAnimation = AnimationUtils.loadAnimation(RecommendActivity.this,
                        R.anim.enter_from_right);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The banner becomes visible only once its enter animation ends, and the
                        // activity finishes 500 ms later with RESULT_OK.
                        viewRecommendCongratsBanner.setVisibility(View.VISIBLE);

                        // A Handler built without a looper binds to the calling thread's looper,
                        // here the main thread running the animation callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("toFrag", "email recomended");
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }, 500);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                viewRecommendCongratsBanner.startAnimation(inAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The confirm step leaves the layout when its exit animation ends.
                viewRecommendConfirm.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        viewRecommendConfirm.startAnimation(anim);
    }

    public final void showCongratsBanner() {
        // Set before the animation starts, so any later success takes the banner path in
        // sendRecommendation.
        AppPreferences.get(this).putBoolean("HAS USER RECOMMENDED EMAIL ONCE", true);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.exit_to_left);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                Animation inAnimation = AnimationUtils.loadAnimation(
                        RecommendActivity.this, R.anim.enter_from_right);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Unlike the banner step, nothing finishes here; the got-it button in this
                        // view ends the activity.
                        viewRecommendCongrats.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                viewRecommendCongrats.startAnimation(inAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewRecommendConfirm.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        viewRecommendConfirm.startAnimation(anim);
    }

    public final void goToConfirmStep() {
        String recommendConfirm = getString(R.string.recommend_confirm);
        logIntercomEvent(recommendConfirm);

        // The comment field's keyboard is hidden before the slide.
        KeyboardUtils.hideKeyboard(RecommendActivity.this);

        // Same pairing as the other transitions: selection exits left while confirm enters from
        // the right, and each view changes visibility only at the end of its own animation.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.exit_to_left);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                Animation inAnimation = AnimationUtils.loadAnimation(RecommendActivity.this,
                        R.anim.enter_from_right);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewRecommendConfirm.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                viewRecommendConfirm.startAnimation(inAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewRecommendSelection.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        viewRecommendSelection.startAnimation(anim);
    }

    public final void goToSelectionStep() {
        // Mirror of goToConfirmStep with right and left animations: confirm exits right and
        // selection enters from the left.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.exit_to_right);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                Animation inAnimation = AnimationUtils.loadAnimation(RecommendActivity.this,
                        R.anim.enter_from_left);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewRecommendSelection.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                viewRecommendSelection.startAnimation(inAnimation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewRecommendConfirm.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        viewRecommendConfirm.startAnimation(anim);
    }

    public final void setBrandInfo() {
        Logger2.log(TAG + " setBrandInfo()");

        // Joined by DateFormatter.concat into the HTML label shown before a category is chosen;
        // the chip listener replaces it later.
        String[] parts = {"<b><font color='#000000'>", "You", "</font></b>",
                " recommended an email from ",
                "<b><font color='#000000'>", mailRecommendWrapper.getBrandName(), "</font></b>",
                "."};

        recommendedByTvFromSelection.setText(Html.fromHtml(DateFormatter.concat(parts)));
        recommendedByTvFromConfirm.setText(Html.fromHtml(DateFormatter.concat(parts)));

        // With a non-empty logo URL the logo is loaded with ic_new_username as placeholder;
        // otherwise the brand's first character is shown in place of the logo.
        if (mailRecommendWrapper.getBrandLogoUrl() != null &&
                !mailRecommendWrapper.getBrandLogoUrl().isEmpty()) {

            brandInitialTvFromConfirm.setVisibility(View.GONE);
            brandImageFromConfirm.setVisibility(View.VISIBLE);

            ImageLoader.load(this, mailRecommendWrapper.getBrandLogoUrl(),
                    R.drawable.ic_new_username, brandImageFromConfirm);
        } else {
            brandImageFromConfirm.setVisibility(View.GONE);

            // On the confirm side the initial is shown only when a brand name exists.
            if (mailRecommendWrapper.getBrandName() != null) {
                brandInitialTvFromConfirm.setVisibility(View.VISIBLE);
                brandInitialTvFromConfirm.setText(String.valueOf(mailRecommendWrapper
                        .getBrandName().charAt(0)));
            }
        }

        if (mailRecommendWrapper.getBrandLogoUrl() != null &&
                !mailRecommendWrapper.getBrandLogoUrl().isEmpty()) {

            brandInitialTvFromSelection.setVisibility(View.GONE);
            brandImageFromSelection.setVisibility(View.VISIBLE);

            ImageLoader.load(this, mailRecommendWrapper.getBrandLogoUrl(),
                    R.drawable.ic_new_username, brandImageFromSelection);
        } else {
            brandImageFromSelection.setVisibility(View.GONE);

            brandInitialTvFromSelection.setVisibility(View.VISIBLE);
            brandInitialTvFromSelection.setText(String.valueOf(mailRecommendWrapper
                    .getBrandName().charAt(0)));
        }
    }

    public final void setCategoryErrorColor(boolean isError) {
        if (isError) {
            // Red marks a missing category; otherwise the framework's tab_indicator_text color is
            // restored.
            categoryHeaderTv.setTextColor(ContextCompat.getColor(this, R.color.colorTextRed));
        } else {
            categoryHeaderTv.setTextColor(ContextCompat.getColor(this,
                    android.R.color.tab_indicator_text));
        }
    }

    public final void setMailFeedImage() {
        Logger2.log(TAG + " setMailFeedImage() ");

        File mailFeedFile = getMailFeedFile();
        if (mailFeedFile != null) {
            // Decoded at full size straight from the file path.
            Bitmap mailFeedBitmap = BitmapFactory.decodeFile(mailFeedFile.getAbsolutePath());
            mailFeedImage.setImageBitmap(mailFeedBitmap);
        }
    }

    /**
     * Looks up the preview by email id under the ext_storage name, the Pictures folder and the
     * Email Preview subfolder; callers treat a null result as no image.
     */
    public final File getMailFeedFile() {
        ImageSaver imageSaver = new ImageSaver();
        return imageSaver.getImageFile(this,
                "ext_storage", Environment.DIRECTORY_PICTURES, "Email Preview",
                String.valueOf(mailRecommendWrapper.getMailRecommend().getEmail_id()));
    }

    public final void setUserInfo() {
        Logger2.log(TAG + " setUserInfo()");

        String url = userProfile.getImageUrl();
        // Without a URL both user images keep their layout default.
        if (url != null && !url.isEmpty()) {
            ImageLoader.load(this, url, R.drawable.ic_new_username, userImageFromConfirm);
            ImageLoader.load(this, url, R.drawable.ic_new_username, userImageFromSelection);
        }
    }

    public final void addCategoryChips() {
        // Each chip's id is set to its category id, which onNextClicked and the checked-change
        // listener read back; text size 13 is in sp, the TextView default unit.
        for (MailRecommendCategory item : categories) {
            CustomChip chip = (CustomChip) getLayoutInflater()
                    .inflate(R.layout.custom_chip, categoryChipGroup, false);
            chip.setId(item.getId());
            chip.setTextSize(13);
            chip.setText(item.getCategory_name());
            categoryChipGroup.addView(chip);
        }
    }

    /**
     * Runs on the main thread through messageHandler. The counter shows the full text length
     * against 125, so "hello" shows 5/125, and the confirm step's comment label gets the same
     * text. Returning true marks the message as handled.
     */
    private boolean updateCharCounter(Message message) {
        Bundle bundle = message.getData();
        String text = bundle.getString("TEXT");

        int length = text.length();
        String[] parts = {String.valueOf(length), "/125"};

        charCounterTv.setText(DateFormatter.concat(parts));
        commentTvFromConfirm.setText(text);

        return true;
    }
}
