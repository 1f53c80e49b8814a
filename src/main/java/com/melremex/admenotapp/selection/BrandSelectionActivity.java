/*
 * Lets a user pick advertiser brands shown as floating bubbles and subscribe to them. A user who
 * is not logged in can also register or sign in from the same screen. Brands are fetched over
 * Retrofit, shuffled on a worker thread, passed back through messageHandler and turned into
 * BubbleView children of one BubbleLayout added to the scroll view. Tapping a bubble fills a
 * transparent overlay with that brand and a subscribe button; a successful subscribe fires
 * confetti and marks the brand pending. Registration runs register, then login with the same
 * credentials, then stores the token and session flags in AppPreferences and reloads user-specific
 * brands into the existing layout. Most visibility setters take a flag where true hides the view,
 * so read each one before changing a call.
 */
package com.melremex.admenotapp.selection;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.SubscriptionBrand;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.melremex.admenotapp.login.LoginActivity;
import com.melremex.admenotapp.register.RegFinalStepActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import nl.dionsegijn.konfetti.models.Shape;
import retrofit2.Call;
import unnamed.GlideManager;
import nl.dionsegijn.konfetti.models.Size;
import unnamed.BubbleLayout;
import unnamed.BubbleView;
import retrofit2.Callback;
import unnamed.AppPreferences;
import unnamed.DateFormatter;
import unnamed.DensityUtil;
import unnamed.DatabaseProvider;
import okhttp3.ResponseBody;
import retrofit2.Response;
import unnamed.ErrorHandlingCallback;
import unnamed.ApiManager;
import unnamed.PasswordMaskTransformation;
import nl.dionsegijn.konfetti.ParticleSystem;
import unnamed.MixpanelActivity;
import unnamed.KeyboardUtils;
import unnamed.BubbleListener;

/**
 * The activity is its own click listener: onClick dispatches on the view id, and onCreate
 * registers it on each clickable view it binds.
 */
public class BrandSelectionActivity extends MixpanelActivity implements View.OnClickListener {

    public static final String TAG = BrandSelectionActivity.class.getSimpleName();
    public LinearLayout scrollView;
    public FrameLayout contentView;
    public ProgressBar loadProgress;
    public ImageButton exitButton;
    public RelativeLayout bubbleContainer;
    /**
     * Brands from the last fetch; prepareBubbles shuffles this same list in place on a worker
     * thread, and subscribeToBrand later searches it by brand id.
     */
    public List<SubscriptionBrand> brands;
    /**
     * Built by streamConfetti on each subscribe click but only started from the subscribe success
     * callback.
     */
    public ParticleSystem confettiStream;
    public BubbleLayout bubbleView;
    public KonfettiView konfettiView;
    /**
     * Bubble whose brand the overlay currently shows; set by the listener's onItemChanged and used
     * by onClick to restore it and by subscribeToBrand to subscribe.
     */
    public BubbleView selectedBubble;
    /**
     * Copy of selectedBubble taken when a subscribe request starts, so the response can tell
     * whether the overlay still shows the same bubble.
     */
    public BubbleView pendingBubble;
    public ShapeableImageView selectedBrandImage;
    public CustomTextView selectedBrandNameView;
    public CustomButton subscribeButton;
    public LinearLayout congratsView;
    /**
     * Set when the overlay is closed by cancel, an overlay tap or the congrats button; the next
     * opened brand then clears the confetti, congrats view and spinner left from the previous
     * subscribe.
     */
    public boolean overlayDismissed = false;
    public ProgressBar subscribeProgress;
    public RelativeLayout transparentOverlay;
    public Button gotItButton;
    /**
     * From the IS_USER_SPECIFIC_BRANDS intent extra. True selects the user's brand list, shows the
     * exit button, labels the congrats button "got it" and lets the congrats overlay be closed
     * instead of continuing sign-up.
     */
    public boolean userSpecificBrands;
    public LinearLayout signupContainer;
    public CustomTextInputLayout usernameLayout, passwordLayout;
    public TextInputEditText usernameEditText, passwordEditText;
    public CheckBox termsCheckBox;
    /**
     * Token from the login response or from LoginActivity's result; onLoginSuccess stores it as
     * USER_JWT_TOKEN.
     */
    public String jwtToken;
    public ProgressBar signinProgress;
    /**
     * Built once in onCreate from colorInvalid and used both for the live drawable tint and for
     * the tint stored for onResume.
     */
    public ColorStateList errorColor;
    public LinearLayout dealsContainer;
    /**
     * Guards ensureFieldsInitialized so the box colors are applied only on the first validation.
     */
    public boolean layoutsInitialized;
    /**
     * Filled by fetchUserProfile; while either is still empty, continueSignUp sends the user to
     * the final registration step.
     */
    public String firstName = "", email = "";
    /**
     * Pixel sizes indexed by a brand's bubble size minus one, filled by loadBubbleSizes.
     */
    public List<Float> bubbleSizes;
    /**
     * Drawable-start tints for the username field (index 0) and the password field (index 1), kept
     * so onResume can reapply them; null means no tint.
     */
    public final ColorStateList[] tintColors = new ColorStateList[2];
    /**
     * Display size in pixels, read at the end of onCreate and passed to the bubble layout in
     * addBubbles.
     */
    public int screenHeight, screenWidth;

    /**
     * Created on the thread that constructs the activity, so messages posted from prepareBubbles'
     * worker thread are handled on that thread's looper, where views may be touched. It swaps the
     * spinner for the content, builds the bubbles, shows the bubble container (false means
     * visible) and logs the bubbles event.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Logger2.debug(TAG + " handleMessage()");
            // The list arrives in the message Bundle under "brands", the key that prepareBubbles
            // uses.
            ArrayList<SubscriptionBrand> brandsForBubbleView = message.getData().getParcelableArrayList("brands");
            loadProgress.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            addBubbles(brandsForBubbleView);
            setBubbleContainerVisibility(false);
            logIntercomEvent(getString(R.string.tag_create_account_bubbles));
            return true;
        }
    });

    /**
     * Displays an error on the given field: shows a red tint and the error message.
     *
     * @param field      the input layout showing the error
     * @param editText   the input EditText to tint
     * @param errorResId string resource ID for the error message
     */
    public final void showFieldError(TextInputLayout field, AppCompatEditText editText, int errorResId) {
        // Stored first so onResume can reapply the same red tint later.
        setFieldTint(editText.getId(), errorColor);
        // The message is shown with one leading space before the resource text.
        field.setError(" " + getString(errorResId));
        DensityUtil.setDrawableTint(editText, errorColor);
    }

    /**
     * Clears any error on the given field: removes tint, hides error text.
     */
    public final void clearFieldError(TextInputLayout field, AppCompatEditText editText) {
        // Null clears both the stored tint and the current drawable tint.
        setFieldTint(editText.getId(), null);
        field.setError(null);
        DensityUtil.setDrawableTint(editText, null);
    }


    public final void callRegisterApi(HashMap<String, String> params) {
        KeyboardUtils.hideKeyboard(this);
        // only the keys are logged so the password never reaches the log
        Logger2.debug(TAG + " callApi() " + params.keySet());

        // On a response, the registered flag and the username are written before the body is read,
        // and the body is then passed to loginNewUser, which signs in with the same credentials.
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showError(t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    AppPreferences.getInstance(BrandSelectionActivity.this).putBoolean("SHOULD HIDE TUTORIAL VIEW", false);
                    // loginNewUser reads this "username" entry back to build the login request, so
                    // it must be written before loginNewUser is called.
                    AppPreferences.getInstance(BrandSelectionActivity.this).putString("username", params.get("login"));
                    AppPreferences.getInstance(BrandSelectionActivity.this).putBoolean("IS_REGISTERED", true);
                    String responseBody = response.body().string();
                    loginNewUser(responseBody);
                    Logger2.logInfo(responseBody);
                } catch (IOException e) {
                    // Failures reading the body are logged and shown through showError, which also
                    // hides the sign-in spinner.
                    Logger2.debug(e.getLocalizedMessage());
                    showError(e.getLocalizedMessage());
                }
            }
        };

        Call<ResponseBody> call = ApiManager.getInstance().getService().registerUser(params);

        call.enqueue(new ErrorHandlingCallback<>(callback));
    }

    public final void callLoginApi(User user) {
        // On a response the body is parsed as JSON and its id_token is kept in jwtToken before
        // onLoginSuccess(true), which goes on to show the deals panel.
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger2.debug(getString(R.string.error_some_error_occured));
                showError(getString(R.string.error_some_error_occured));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject csrf = new JSONObject(response.body().string());
                    jwtToken = csrf.getString("id_token");
                    Logger2.debug(TAG + " callLoginApi() ");
                    onLoginSuccess(true);
                } catch (IOException e) {
                    // Read or parse failures only hide the spinner; no message is shown and
                    // onLoginSuccess is not called.
                    Logger2.debug(e.getLocalizedMessage());
                    signinProgress.setVisibility(View.GONE);
                } catch (JSONException e) {
                    signinProgress.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        };

        Call<ResponseBody> call = ApiManager.getInstance().getService().authenticate(user);

        call.enqueue(new ErrorHandlingCallback<>(callback));
    }

    // validate fields and set appropriate tints and messages
    public final void checkValidation() {
        Logger2.debug(TAG + " checkValidation()");

        // Box colors are applied on the first validation, before any tint or error is set on the
        // fields.
        ensureFieldsInitialized();

        // collect field values and validation result codes
        boolean usernameValid = true;
        boolean passwordValid = true;
        // Zero means no error; each id is set only when its own field fails.
        int errorResId1 = 0, errorResId2 = 0;

        // username validation
        if (DateFormatter.isEmpty(usernameEditText.getText().toString().trim())) {
            usernameValid = false;
            errorResId1 = R.string.error_empty_username;

        }

        // password validation
        if (DateFormatter.isEmpty(passwordEditText.getText().toString().trim())) {
            passwordValid = false;
            errorResId2 = R.string.error_empty_password;

        } else if (!DateFormatter.isValidPassword(passwordEditText.getText().toString().trim())) {
            // Reached only for non-blank input, so a blank password always gets the empty message
            // rather than the length message; both checks use the trimmed text.
            passwordValid = false;
            errorResId2 = R.string.error_short_password_length;
        }

        // The terms box is read now but only checked once both fields pass, so field errors always
        // appear before the terms toast.
        boolean isTermsAccepted = termsCheckBox.isChecked();

        // both fields invalid: show both errors
        if (!usernameValid && !passwordValid) {
            showFieldError(passwordLayout, passwordEditText, errorResId2);
            showFieldError(usernameLayout, usernameEditText, errorResId1);
            return;
        }

        // only password invalid: clear username error and show password error
        if (usernameValid && !passwordValid) {
            clearFieldError(usernameLayout, usernameEditText);
            showFieldError(passwordLayout, passwordEditText, errorResId2);
            return;
        }

        // only username invalid: clear password error and show username error
        if (!usernameValid) {
            clearFieldError(passwordLayout, passwordEditText);
            showFieldError(usernameLayout, usernameEditText, errorResId1);
            return;
        }
        // Example: with both fields valid and the box unchecked, only the toast appears and no
        // request is sent.
        if (!isTermsAccepted) {
            Toast.makeText(this, getString(R.string.error_accept_toc), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only with a non-empty username, a non-empty password that passes
        // isValidPassword, and the terms accepted.
        quickRegister();
    }

    /**
     * True asks for the current user's bubble brands and false for all bubble brands; both
     * requests share one callback.
     */
    public final void fetchBrands(boolean checkForUserBrands) {
        Callback<List<SubscriptionBrand>> callback = new Callback<List<SubscriptionBrand>>() {
            @Override
            public void onFailure(Call<List<SubscriptionBrand>> call, Throwable t) {
                t.printStackTrace();
                loadProgress.setVisibility(View.GONE);
                Toast.makeText(BrandSelectionActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Logger2.debug(TAG + " onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<List<SubscriptionBrand>> call, Response<List<SubscriptionBrand>> response) {
                Logger2.debug(TAG + " fetchBrandsForSelection() " + response.body().toString());
                // Only a successful response reaches prepareBubbles. A failure hides the spinner
                // and shows a toast, while a non-successful response changes nothing on screen.
                if (response.isSuccessful()) {
                    prepareBubbles(response.body());
                }

            }
        };
        if (checkForUserBrands) {
            Call<List<SubscriptionBrand>> call = ApiManager.getInstance().getService().getBubbleBrandsForUser();
            call.enqueue(new ErrorHandlingCallback<>(callback));
        }else{
            Call<List<SubscriptionBrand>> call = ApiManager.getInstance().getService().getAllBubbleBrands();
            call.enqueue(new ErrorHandlingCallback<>(callback));
        }
    }

    public final void fetchUserProfile() {
        Logger2.debug(TAG + " fetchUserProfile()");

        Callback<UserProfile> callback = new Callback<UserProfile>() {
            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                Logger2.debug(TAG + " onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                Logger2.debug(TAG + " onResponse() ");
                if (response.body() != null) {

                    // The cached profile is replaced, not merged: every row is deleted before the
                    // new one is inserted.
                    DatabaseProvider.getInstance(BrandSelectionActivity.this).getDatabase(BrandSelectionActivity.this).userProfileDao().deleteAll();
                    DatabaseProvider.getInstance(BrandSelectionActivity.this).getDatabase(BrandSelectionActivity.this).userProfileDao().insert(response.body());
                    // Cached for continueSignUp, which needs both values to skip the final
                    // registration step.
                    firstName = response.body().getFirstName();
                    email = response.body().getEmail();
                    Logger2.debug(TAG + " INTERCOM " + AppPreferences.getInstance(BrandSelectionActivity.this).getBoolean("USER REGISTERED TO INTERCOM", false));
                    // The flag limits Intercom registration to once; loginNewUser clears it after
                    // a registration so the new account gets registered here.
                    if (!AppPreferences.getInstance(BrandSelectionActivity.this).getBoolean("USER REGISTERED TO INTERCOM", false)) {
                        Logger2.debug(TAG + " INTERCOM REGISTERING " + response.body().getId());
                        // The numeric profile id is turned into a string to serve as the Intercom
                        // user id.
                        Registration registration = Registration.create().withUserId(String.valueOf(response.body().getId()));
                        Intercom.client().registerIdentifiedUser(registration);
                        AppPreferences.getInstance(BrandSelectionActivity.this).putBoolean("USER REGISTERED TO INTERCOM", true);
                    }
                }
            }
        };
        Call<UserProfile> call = ApiManager.getInstance().getService().getUserProfile();

        call.enqueue(new ErrorHandlingCallback<>(callback));
    }


    /**
     * Stores the tint ColorStateList for the matching input, or clears it if null.
     */
    public final void setFieldTint(int fieldId, ColorStateList tint) {
        // Only the two credential fields have slots; any other id leaves tintColors unchanged.
        switch (fieldId) {
            case R.id.username_et:
                setTintForField(0, tint);
                break;
            case R.id.password_et:
                setTintForField(1, tint);
                break;
        }
    }


    public final void continueSignUp() {
        // A null or empty first name or email sends the user to RegFinalStepActivity with GO TO
        // EMAIL false and closes this screen. This includes the initial "" when the profile has
        // not loaded yet.
        if (firstName == null || firstName.isEmpty() || email == null || email.isEmpty()) {
            Intent intent = new Intent(BrandSelectionActivity.this, RegFinalStepActivity.class);
            intent.putExtra("GO TO EMAIL", false);
            startActivity(intent);
            finish();
        } else {
            // With both values present, the flow is handed to onBrandSelected with no brand.
            onBrandSelected(null);
        }
    }

    /**
     * Runs on the main thread from messageHandler; each call adds a new BubbleLayout to the scroll
     * view and sizes it to the screen. It relies on bubbleSizes and the screen size, both set in
     * onCreate, which finishes before any handler message is processed.
     */
    public final void addBubbles(List<SubscriptionBrand> purchaseableBrands) {

        bubbleView = new BubbleLayout(this);
        bubbleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(bubbleView);


        bubbleView.setListener(bubbleListener);

        bubbleView.setSize(screenWidth, screenHeight);

        for (int i = 0; i < purchaseableBrands.size(); i++) {
            SubscriptionBrand brand = purchaseableBrands.get(i);


            int column = i % 3;
            float bubbleSizeResId;
            // The first brand, which prepareBubbles tries to make a size-1 brand, gets a fixed
            // size. Density is cast to int before multiplying, so a density of 2.75 gives 2 × 200
            // = 400 px.
            if (i == 0) {
                bubbleSizeResId = (int) getResources().getDisplayMetrics().density * 200;
            } else {
                // Other brands map size 1, 2 and 3 to the 100, 80 and 60 sdp dimensions; a size
                // outside 1 to 3 has no entry in the list.
                bubbleSizeResId = bubbleSizes.get(brand.getBubbleSize() - 1);
            }
            // This local BubbleView shadows the bubbleView field; this.bubbleView below is the
            // layout built above.
            BubbleView bubbleView = new BubbleView(this, bubbleSizeResId, bubbleListener);
            bubbleView.setSelectionBrands(brand);

            // attach logo or placeholder
            String logoUrl = brand.getLogoUrl();
            // After the activity is destroyed the logo load is skipped, but the bubble is still
            // added without an image.
            if (!isDestroyed()) {
                // load the logo into the bubble
                if (logoUrl != null && !logoUrl.isEmpty()) {
                    GlideManager.with(this)
                            .loadUrl(logoUrl)
                            .into(bubbleView);
                } else {
                    // no logo url: use the placeholder drawable
                    GlideManager.with(this)
                            .loadDrawable(ContextCompat.getDrawable(this, R.drawable.ic_no_logo))
                            .into(bubbleView);
                }
            }
            this.bubbleView.addBubbleView(bubbleView);
        }
    }

    /**
     * Must run before addBubbles. The order of the three adds is the size mapping, from index 0
     * for size 1 down to index 2 for size 3.
     */
    public final void loadBubbleSizes() {
        bubbleSizes = new ArrayList<>();
        bubbleSizes.add(getResources().getDimension(R.dimen._100sdp));
        bubbleSizes.add(getResources().getDimension(R.dimen._80sdp));
        bubbleSizes.add(getResources().getDimension(R.dimen._60sdp));
    }

    public final void setGotItLabel(boolean isUserSpecific) {
        // User-specific lists say "got it" because that button then just closes the overlay;
        // otherwise it says "let's go" because it continues sign-up.
        gotItButton.setText(getString(isUserSpecific ? R.string.label_got_it : R.string.label_lets_go));

    }

    /**
     * True hides the bubble container and false shows it.
     */
    public final void setBubbleContainerVisibility(boolean isHidden) {
        if (isHidden) {
            bubbleContainer.setVisibility(View.GONE);
        } else {
            bubbleContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True hides the bubble container and stops overlay taps; false shows the container and makes
     * overlay taps close the overlay through onClick.
     */
    public final void updateOverlayState(boolean isVisible) {
        bubbleContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        transparentOverlay.setOnClickListener(isVisible ? null : this);
    }

    public final void setSignupVisibility(boolean isVisible) {
        // True hides the sign-up form and false shows it; in both cases overlay taps are cleared.
        signupContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        transparentOverlay.setOnClickListener(null);
    }

    public final void setOverlayVisibility(boolean isVisible) {
        // True hides the overlay and false shows it.
        transparentOverlay.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Logger2.debug(TAG + " onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
        // 4001 is the request code used when the sign-in link opens LoginActivity; other codes and
        // non-OK results are ignored.
        if (requestCode == 4001) {
            if (resultCode == RESULT_OK) {
                jwtToken = data.getExtras().getString("PICK_JWT_TOKEN");
                // LoginActivity stored the username it logged in with; this screen's field is empty.
                usernameEditText.setText(AppPreferences.getInstance(this).getString("username", ""));
                fetchUserProfile();
                // onLoginSuccess reads the username from the field, so the field must be filled
                // first; false leaves the deals panel hidden.
                onLoginSuccess(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Logger2.debug(TAG + " onClick()");
        switch (view.getId()) {
            case R.id.exit_ib:
                onBackPressed();
                break;
            case R.id.cancel_from_signup_btn:
                finish();
                break;
            case R.id.got_it_from_deals_btn:
                // Closes the overlay and hides the deals panel; setDealsVisibility(false) also
                // shows the bubble container and makes overlay taps dismiss the overlay.
                setOverlayVisibility(true);
                setDealsVisibility(false);
                break;
            case R.id.cancel_btn:
            case R.id.transparent_overlay_view:
                // restore recently tapped bubble to the previous position in the view
                setOverlayVisibility(true);
                bubbleView.restoreBubble(selectedBubble);
                // The flag makes the next bubble the listener opens start from a clean overlay.
                overlayDismissed = true;
                konfettiView.reset();
                break;
            case R.id.got_it_btn_from_congrats:
                // For user-specific lists the congrats button closes the overlay the same way
                // cancel does; otherwise it continues sign-up.
                if (userSpecificBrands) {
                    setOverlayVisibility(true);
                    bubbleView.restoreBubble(selectedBubble);
                    overlayDismissed = true;
                    konfettiView.reset();
                } else {
                    continueSignUp();
                }
                break;
            case R.id.subscribe_btn:
                // The request is only enqueued here. streamConfetti just builds the particle
                // system, which starts when the subscribe request succeeds.
                subscribeToBrand();
                streamConfetti();
                break;
            case R.id.signup_btn:
                KeyboardUtils.hideKeyboard(this);
                checkValidation();
                break;
            case R.id.signin_tv:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("IS_FROM_BRAND_SELECTION_VIEW", true);
                // The extra tells LoginActivity it was opened from this screen; the result comes
                // back to onActivityResult with code 4001.
                startActivityForResult(intent, 4001);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorPrimary));
        setContentView(R.layout.activity_brand_selection);

        // The extra decides whether the user's own brands or all brands are loaded, and it sets
        // several labels and behaviors below.
        userSpecificBrands = getIntent().getBooleanExtra("IS_USER_SPECIFIC_BRANDS", false);
        Logger2.debug(TAG + " onCreate() " + userSpecificBrands);

        // Sizes are loaded before the fetch starts so addBubbles can use them.
        loadBubbleSizes();

        scrollView = findViewById(R.id.scroll_view);
        loadProgress = findViewById(R.id.loadPbar);
        contentView = findViewById(R.id.content_view);
        exitButton = findViewById(R.id.exit_ib);
        exitButton.setOnClickListener(this);
        // The exit button is shown only for user-specific lists.
        setExitVisibility(userSpecificBrands);
        transparentOverlay = findViewById(R.id.transparent_overlay_view);
        // The overlay starts hidden; true hides it.
        setOverlayVisibility(true);
        bubbleContainer = findViewById(R.id.bubble_selection_container);
        konfettiView = findViewById(R.id.konfetti_view);
        subscribeProgress = findViewById(R.id.pbar);
        subscribeProgress.setVisibility(View.GONE);
        selectedBrandImage = findViewById(R.id.selected_brand_iv);
        subscribeButton = findViewById(R.id.subscribe_btn);
        subscribeButton.setOnClickListener(this);
        selectedBrandNameView = findViewById(R.id.selected_brandname_tv);
        congratsView = findViewById(R.id.congrats_view);
        ImageButton cancelButton = findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this);
        signupContainer = findViewById(R.id.signup_container);
        findViewById(R.id.cancel_from_signup_btn).setOnClickListener(this);

        usernameEditText = findViewById(R.id.username_et);

        usernameLayout = findViewById(R.id.username_tl);
        ((CustomTextInputLayout) usernameLayout).setSuffixText(getString(R.string.mail_domain));

        passwordLayout = findViewById(R.id.password_tl);

        passwordEditText = findViewById(R.id.password_et);
        passwordEditText.setTransformationMethod(new PasswordMaskTransformation());


        gotItButton = findViewById(R.id.got_it_btn_from_congrats);
        gotItButton.setOnClickListener(this);

        setGotItLabel(userSpecificBrands);


        findViewById(R.id.signup_btn).setOnClickListener(this);
        termsCheckBox = findViewById(R.id.terms_cb);
        TextView signinTv = findViewById(R.id.signin_tv);
        signinTv.setText(DateFormatter.fromHtml(getString(R.string.label_dont_have_an_contd)));
        signinTv.setOnClickListener(this);
        signinProgress = findViewById(R.id.signin_pbar);
        signinProgress.setVisibility(View.GONE);


        // Both fields start with no stored tint.
        tintColors[0] = null;
        tintColors[1] = null;
        errorColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorInvalid));

        dealsContainer = findViewById(R.id.container_deals);
        // False hides the deals panel; through updateOverlayState it also shows the bubble
        // container and sets this activity as the overlay click listener.
        setDealsVisibility(false);

        findViewById(R.id.got_it_from_deals_btn).setOnClickListener(this);
        // A logged-in user gets a hidden overlay and sign-up form and a visible bubble container.
        // Otherwise the overlay and sign-up form are shown and the bubble container stays hidden
        // until the bubbles load.
        if (AppPreferences.getInstance(this).getBoolean("USER_LOGGED_IN", false)) {
            setOverlayVisibility(true);
            setSignupVisibility(true);
            setBubbleContainerVisibility(false);
            // Set after setSignupVisibility, which clears the overlay listener.
            transparentOverlay.setOnClickListener(this);
        } else {
            setOverlayVisibility(false);
            setSignupVisibility(false);
            setBubbleContainerVisibility(true);
        }
        // Asynchronous; the bubbles are built only after the response arrives and the worker
        // thread has posted its message.
        fetchBrands(userSpecificBrands);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen size is read after the request starts, but still before any handler message
        // is processed on this thread.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public void onResume() {
        super.onResume();
        // reapply tints to DrawableStart icons on resume
        if (usernameEditText.getCompoundDrawablesRelative()[0] != null) {
            // Only the username's start drawable is checked for null, so the password field is
            // expected to carry one as well.
            usernameEditText.getCompoundDrawablesRelative()[0].setTintList(tintColors[0]);
            passwordEditText.getCompoundDrawablesRelative()[0].setTintList(tintColors[1]);
        }

    }

    // shows the tapped brand in the overlay and brings its bubble to the center
    public final BubbleListener bubbleListener = new BubbleListener() {


        // Shows the overlay and fills it from the given bubble's brand. The button reflects the
        // brand's subscription state, matched without regard to case.
        @Override
        public void onItemChanged(BubbleView view, int x, int y) {
            Logger2.debug(TAG + " onBubbleAnimationEnd() " + view.getSelectionBrands().toString());

            setOverlayVisibility(false);
            SubscriptionBrand brand = view.getSelectionBrands();
            // If the last overlay was closed, its confetti, congrats view and subscribe spinner
            // are cleared first.
            if (overlayDismissed) {
                konfettiView.reset();
                congratsView.setVisibility(View.GONE);
                subscribeProgress.setVisibility(View.GONE);
            }
            overlayDismissed = false;
            selectedBrandImage.setImageDrawable(view.getDrawable());
            selectedBrandNameView.setText(brand.getBrandName());
            // A null or unrecognized state shows an enabled subscribe button. SUBSCRIBED and
            // PENDING show a disabled green button with their own label; for example "pending"
            // gives the pending label.
            if (brand.getSubscriptionState() == null) {
                subscribeButton.setBackground(ContextCompat.getDrawable(BrandSelectionActivity.this, R.drawable.custom_rounded_bordered_white));
                subscribeButton.setText(getString(R.string.text_subscribe));
                subscribeButton.setEnabled(true);
            } else if (brand.getSubscriptionState().equalsIgnoreCase("SUBSCRIBED")) {
                subscribeButton.setBackground(ContextCompat.getDrawable(BrandSelectionActivity.this, R.drawable.custom_rounded_bordered_green));
                subscribeButton.setText(getString(R.string.text_subscribed));
                subscribeButton.setEnabled(false);
            } else if (brand.getSubscriptionState().equalsIgnoreCase("PENDING")) {
                subscribeButton.setBackground(ContextCompat.getDrawable(BrandSelectionActivity.this, R.drawable.custom_rounded_bordered_green));
                subscribeButton.setText(getString(R.string.text_subscription_pending));
                subscribeButton.setEnabled(false);
            } else {
                subscribeButton.setBackground(ContextCompat.getDrawable(BrandSelectionActivity.this, R.drawable.custom_rounded_bordered_white));
                subscribeButton.setText(getString(R.string.text_subscribe));
                subscribeButton.setEnabled(true);
            }
            // Set last, after the overlay is filled; subscribeToBrand and onClick act on this
            // bubble.
            selectedBubble = view;
        }

        // Asks the layout to center the given bubble and logs the subscribe event.
        @Override
        public void onItemRemoved(BubbleView view) {
            Logger2.debug(TAG + " onBubbleClick() " + view.toString());
            bubbleView.bringViewToCenter2(view);
            logIntercomEvent(getString(R.string.tag_create_account_subscribe));
        }
    };

    /**
     * Stores session data from the username field and jwtToken, then reloads the user's bubble
     * brands into the existing layout and fetches the profile.
     */
    public final void onLoginSuccess(boolean isGoingToDeals) {
        AppPreferences.getInstance(this).putString("username", usernameEditText.getText().toString().trim());
        Logger2.debug(TAG + " onLoginSuccess() " + usernameEditText.getText().toString());

        // The stored address is the trimmed username plus the mail_domain suffix that is also
        // shown on the username field.
        String mailId = usernameEditText.getText().toString().trim() + getString(R.string.mail_domain);

        AppPreferences.getInstance(this).putString("USERNAME_WITH_DOMAIN", mailId);
        AppPreferences.getInstance(this).putString("USER_JWT_TOKEN", jwtToken);
        AppPreferences.getInstance(this).putBoolean("is_first_login_after_register", true);
        AppPreferences.getInstance(this).putBoolean("USER_LOGGED_IN", true);
        AppPreferences.getInstance(this).putBoolean("should_show_no_msg_view", true);

        Callback<List<SubscriptionBrand>> callback = new Callback<List<SubscriptionBrand>>() {
            @Override
            public void onFailure(Call<List<SubscriptionBrand>> call, Throwable t) {
                t.printStackTrace();
                loadProgress.setVisibility(View.GONE);
                Toast.makeText(BrandSelectionActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                Logger2.debug(TAG + " onFailure() " + t.getLocalizedMessage());
            }

            // Hides the sign-up form and the spinners, shows the overlay and content, and applies
            // the deals flag. True shows the deals panel and hides the bubble container.
            @Override
            public void onResponse(Call<List<SubscriptionBrand>> call, Response<List<SubscriptionBrand>> response) {
                Logger2.debug(TAG + " fetchBrandsForSelectionUser " + response.body().toString());
                setSignupVisibility(true);
                setDealsVisibility(isGoingToDeals);
                signinProgress.setVisibility(View.GONE);
                setOverlayVisibility(false);
                loadProgress.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                // Updates the BubbleLayout created by addBubbles rather than adding a new one, so
                // the first brand load must have completed.
                bubbleView.updateBrands(response.body());
            }
        };
        Call<List<SubscriptionBrand>> call = ApiManager.getInstance().getService().getBubbleBrandsForUser();
        call.enqueue(new ErrorHandlingCallback<>(callback));
        // Runs alongside the brand request; its answer fills firstName and email.
        fetchUserProfile();
    }

    public final void showError(String error) {
        // Also hides the sign-in spinner, so each failure routed here ends the sign-in progress
        // display.
        Logger2.showMessage(BrandSelectionActivity.this, error);
        signinProgress.setVisibility(View.GONE);
    }

    public final void loginNewUser(String response) {
        User user = null;
        // Cleared so that fetchUserProfile registers this new account with Intercom.
        AppPreferences.getInstance(this).putBoolean("USER REGISTERED TO INTERCOM", false);
        String username = AppPreferences.getInstance(this).getString("username", "");
        // Built from the stored username and the password just registered, trimmed as it was sent.
        user = new User(username, passwordEditText.getText().toString().trim());

        callLoginApi(user);
    }

    /**
     * Lazy initializer: ensures the two input layouts have their colors internally set.
     * Can be safely called multiple times—does work only on first call.
     */
    public final void ensureFieldsInitialized() {
        if (layoutsInitialized) return;

        usernameLayout.applyBoxColor();
        passwordLayout.applyBoxColor();

        layoutsInitialized = true;
    }

    /**
     * Shuffles the brands, moves a size-1 bubble to the front if there is one,
     * then sends them to the UI thread through messageHandler.
     *
     * @param purchaseableBrands brands to show as bubbles
     */
    public final void prepareBubbles(List<SubscriptionBrand> purchaseableBrands) {
        brands = purchaseableBrands;
        Logger2.debug(TAG + " prepareSelectionBrandsForBubbleView() ");
        // Shuffling and reordering run on a worker thread, and the list is shared through the
        // brands field. An empty list is handed on as it is. It must be an ArrayList, because it
        // is cast for the Bundle.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The shuffle is done in place, so the brands field itself is reordered.
                Collections.shuffle(brands);
                int i = 0;
                // Example: shuffled sizes [2, 3, 1, 2] do not start with size 1, the search finds
                // index 2, and the swap gives [1, 3, 2, 2]. If the first brand is already size 1,
                // or none is, the shuffled order stays.
                if (!brands.isEmpty() && brands.get(i).getBubbleSize() != 1) {
                    int index = -1;
                    i = 1;
                    while (i < brands.size()) {
                        if (brands.get(i).getBubbleSize() == 1) {
                            index = i;
                            break;
                        }
                        i++;
                    }
                    if (index != -1) {
                        Collections.swap(brands, 0, index);

                    }
                }

                // obtainMessage ties the message to messageHandler, whose callback runs
                // addBubbles.
                Message message = messageHandler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("brands", (ArrayList<SubscriptionBrand>) brands);
                message.setData(bundle);
                Logger2.debug(TAG + " sendMessage()");
                messageHandler.sendMessage(message);
            }
        }).start();
    }

    public final void setTintForField(int position, ColorStateList colorStateList) {
        // Position 0 is the username field and 1 the password field.
        tintColors[position] = colorStateList;
    }

    /**
     * Called from checkValidation once it passes. It shows the spinner, which showError or the
     * login steps hide again.
     */
    public final void quickRegister() {
        signinProgress.setVisibility(View.VISIBLE);
        Logger2.debug(TAG + " quickRegister()");
        HashMap<String, String> hashMap = new HashMap<>();
        // Both values are trimmed, matching how they were validated and how loginNewUser rebuilds
        // the password.
        hashMap.put("login", usernameEditText.getText().toString().trim());
        hashMap.put("password", passwordEditText.getText().toString().trim());
        callRegisterApi(hashMap);
    }

    public final void setDealsVisibility(boolean isHidden) {
        // Unlike most setters here, true shows the deals panel and logs the deals event, and false
        // hides it. The same flag goes to updateOverlayState, so showing deals hides the bubble
        // container.
        if (isHidden)
            logIntercomEvent(getString(R.string.tag_create_account_get_deals));
        dealsContainer.setVisibility(isHidden ? View.VISIBLE : View.GONE);
        updateOverlayState(isHidden);
    }

    public final void setExitVisibility(boolean isHidden) {
        // True shows the exit button and false hides it.
        exitButton.setVisibility(isHidden ? View.VISIBLE : View.GONE);
    }

    public final void streamConfetti() {
        Logger2.debug(TAG + " streamConfetti()");
        // A new system is built for each subscribe click and only configured here; streamFor in
        // the subscribe success callback starts it.
        confettiStream = new ParticleSystem(konfettiView);
        confettiStream.addColors(ContextCompat.getColor(this, R.color.colorTextSecondary),
                ContextCompat.getColor(this, R.color.colorDivider),
                ContextCompat.getColor(this, R.color.colorTextTernary),
                ContextCompat.getColor(this, R.color.colorCarouselBorder));
        // Particles spread in every direction from 0 to 359 degrees at speed 4 to 5, and fade out
        // over a 2000 ms lifetime.
        confettiStream.setDirection(0.0, 359.0);
        confettiStream.setSpeed(4f, 5f);
        confettiStream.setFadeOutEnabled(true);
        confettiStream.setTimeToLive(2000L);
        confettiStream.addShapes(Shape.Square.INSTANCE, Shape.CIRCLE);
        confettiStream.addSizes(new Size(12, 5f));
        confettiStream.setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f);
    }

    public final void subscribeToBrand() {
        subscribeProgress.setVisibility(View.VISIBLE);
        // Captured so the response can check that the overlay still shows the same bubble.
        pendingBubble = selectedBubble;
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Logger2.debug(TAG + " onFailure() " + t.getLocalizedMessage());
                subscribeProgress.setVisibility(View.GONE);
                Toast.makeText(BrandSelectionActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.debug(TAG + " onSuccess() " + response.toString());
                if (response.isSuccessful()) {
                    // The overlay updates run only if the same bubble is still selected when the
                    // response arrives; otherwise they are skipped.
                    if (pendingBubble != null && pendingBubble.equals(selectedBubble)) {
                        // The bubble's brand is set to PENDING when its id matches a brand in the
                        // fetched list, so reopening it shows the pending state.
                        for (SubscriptionBrand brand : brands) {
                            if (brand.getBrandId() == pendingBubble.getSelectionBrands().getBrandId()) {
                                pendingBubble.getSelectionBrands().setSubscriptionState("PENDING");
                            }
                        }
                        subscribeProgress.setVisibility(View.GONE);
                        for (SubscriptionBrand brand : brands) {
                            if (brand.getBrandId() == pendingBubble.getSelectionBrands().getBrandId()) {
                                pendingBubble.getSelectionBrands().setSubscriptionState("PENDING");
                            }
                        }
                        // Starts the system built by streamConfetti, emitting 300 particles per
                        // second for 5000 ms.
                        confettiStream.streamFor(300, 5000L);
                        subscribeButton.setBackground(ContextCompat.getDrawable(BrandSelectionActivity.this, R.drawable.custom_rounded_bordered_green));
                        subscribeButton.setText(getString(R.string.text_subscription_pending));
                        subscribeButton.setEnabled(false);
                        congratsView.setVisibility(View.VISIBLE);
                        logIntercomEvent(getString(R.string.tag_create_account_congrats));
                        // For user-specific lists overlay taps close the overlay; otherwise taps
                        // are ignored and the congrats button has to be used.
                        transparentOverlay.setOnClickListener(userSpecificBrands ? BrandSelectionActivity.this : null);
                        // Records that at least one subscription was requested.
                        AppPreferences.getInstance(BrandSelectionActivity.this).putBoolean("IS_SUBSCRIBED_MINIMUM", true);
                    }
                    // Runs on every successful response, with whichever bubble is selected at that
                    // moment.
                    bubbleView.markSubscriptionPending(selectedBubble);
                } else {
                    // A non-successful response shows the server's status message in a toast.
                    subscribeProgress.setVisibility(View.GONE);
                    Toast.makeText(BrandSelectionActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Uses the bubble selected at tap time; it must be non-null, which holds once a bubble has
        // opened the overlay.
        Call<ResponseBody> call = ApiManager.getInstance().getService().subscribeBrand(selectedBubble.getSelectionBrands().getBrandId());
        call.enqueue(new ErrorHandlingCallback<>(callback));

    }

    /**
     * Called by continueSignUp with null when the profile has both a first name and an email.
     */
    public final void onBrandSelected(AdBoxBrands brand) {
    }
}
