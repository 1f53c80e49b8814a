/*
 * Hosts a sign-up form above a global feed fragment and runs sign-up as a chain of asynchronous
 * calls. The sign-up button checks the trimmed username and password, then registers the user. A
 * successful registration logs analytics events and then logs the user in. The returned id_token
 * is saved and the user profile is fetched; however that fetch ends, the username and login flags
 * go to preferences and the welcome screen replaces this one. While the user types, text watchers
 * on both fields cache sign-up progress properties, and the progress bar shows from registration
 * until the chain finishes or fails.
 */
package com.melremex.admenotapp.globalfeed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.melremex.admenotapp.AdkaddyApplication;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.WelcomeActivity;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow;
import com.melremex.admenotapp.data.cache.MyWorker;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.melremex.admenotapp.info.InfoActivity;
import com.melremex.admenotapp.login.LoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BranchShareManager;
import unnamed.Logger2;
import unnamed.BaseActivity;
import unnamed.FileNameMapper;
import unnamed.FeedFragment;
import unnamed.FragmentUtils;
import retrofit2.Call;
import unnamed.ResponseCallback;
import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;
import unnamed.DateFormatter;
import unnamed.DensityUtil;
import okhttp3.ResponseBody;
import retrofit2.Response;
import unnamed.MixpanelClient;
import unnamed.ErrorHandlingCallback;
import unnamed.ApiManager;
import unnamed.PasswordMaskTransformation;
import unnamed.EventLogger;
import unnamed.KeyboardUtils;

public class GlobalFeedActivity extends BaseActivity implements
    BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
  private static final String TAG = GlobalFeedActivity.class.getSimpleName();
  /**
   * Slots in errorColors for each field's current tint; updateErrorColor picks the slot from the
   * view id of the field.
   */
  private static final int INDEX_USERNAME_ERROR = 0;
  private static final int INDEX_PASSWORD_ERROR = 1;
  private TextInputEditText usernameEditText, passwordEditText;
  private ProgressBar progressBar;
  /**
   * Set on the first validation so that applyBoxColor runs on both layouts once per activity
   * instance, not on every tap.
   */
  private boolean layoutsInitialized;

  private FirebaseAnalytics firebaseAnalytics;
  /**
   * Holds the tint last applied to each field: errorColor while its error shows, null once
   * cleared. Both slots are reset to null in onCreate.
   */
  private final ColorStateList[] errorColors = new ColorStateList[2];
  /**
   * Built in onCreate from R.color.colorInvalid; showFieldError uses it both as the stored tint
   * and as the field tint.
   */
  private ColorStateList errorColor;
  private AppPreferences prefs;
  private CustomTextInputLayout usernameLayout, passwordLayout;
  /**
   * Read from the "params" extra, which may be absent and so null. It is passed on to the sign-in
   * screen and the welcome screen.
   */
  private DeepLinkAppFlow deepLinkAppFlow;

  private void startEmailCacheWorker() {
    MyWorker.startEmailCacheWorker(this);
  }

  /**
   * First step of the sign-up chain, reached only from quickRegister2 after validation passes. On
   * success it writes "username" to preferences before calling onIntercomRegistered, which reads
   * that key back to build the login user, so this order must stay.
   */
  private void callApi2(final HashMap<String, String> params) {
    KeyboardUtils.hide(this);
    Logger2.log(TAG + " callApi() " + params.keySet());
    ResponseCallback<ResponseBody> responseCallback = new ResponseCallback<ResponseBody>() {
      @Override
      public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
          AppPreferences.getInstance(GlobalFeedActivity.this).putBoolean("SHOULD HIDE TUTORIAL VIEW", false);
          AppPreferences.getInstance(GlobalFeedActivity.this).putString("username", params.get("login"));
          AppPreferences.getInstance(GlobalFeedActivity.this).putBoolean("IS_REGISTERED", true);
          logFbCompleteRegistration();
          logSignUpComplete();
          String responseBody = response.body().string();
          // The password is read from the field again and trimmed the same way as the "password"
          // parameter, so the login uses the value just registered.
          onIntercomRegistered(responseBody, passwordEditText.getText().toString().trim());
          Logger2.logInfo(responseBody);
        } catch (IOException e) {
          Logger2.log(e.getLocalizedMessage());
          showErrorAndHideProgress(e.getLocalizedMessage());
        }
      }

      @Override
      public void onFailure2(Call<ResponseBody> call, Throwable t) {
        // A failed registration shows the message and hides the spinner, and the chain stops here.
        showErrorAndHideProgress(t.getLocalizedMessage());
      }
    };
    Call<ResponseBody> call = ApiManager.getInstance().getApi().registerUser(params);
    call.enqueue(new ErrorHandlingCallback<>(responseCallback));
  }

  /**
   * Second step: authenticates with the stored username and the password, saves the id_token, and
   * hands on to getUserId2.
   */
  private void loginUser(final User user) {
    ResponseCallback<ResponseBody> responseCallback = new
        ResponseCallback<ResponseBody>() {
          @Override
          public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
              JSONObject jsonObject = new JSONObject(response.body().string());
              // getString throws JSONException when the key is missing; that path only hides the
              // spinner and shows no message.
              String jwtToken = jsonObject.getString("id_token");
              Logger2.log(TAG + " callLoginApi()");
              AppPreferences.getInstance(GlobalFeedActivity.this).putString("USER_JWT_TOKEN", jwtToken);
              // The analytics identity is the username plus the mail domain suffix, e.g. "alice"
              // becomes "alice" followed by R.string.mail_domain. It is set on a separate thread
              // so the callback is not held up.
              registerUserToMixpanelAsync(user.getUsername() + getString(R.string.mail_domain));
              // The token is saved to preferences before the profile request is made.
              GlobalFeedActivity.this.getUserId2(jwtToken);
            } catch (IOException e) {
              Logger2.log(e.getLocalizedMessage());
              progressBar.setVisibility(View.GONE);
            } catch (JSONException e) {
              progressBar.setVisibility(View.GONE);
              e.printStackTrace();
            }
          }

          @Override
          public void onFailure2(Call<ResponseBody> call, Throwable t) {
            Logger2.log(GlobalFeedActivity.this.getString(R.string.error_some_error_occured));
            showErrorAndHideProgress(GlobalFeedActivity.this.getString(R.string.error_some_error_occured));
          }

          private void registerUserToMixpanelAsync(final String email) {
            new Thread(() -> registerUserToMixpanel(email)).start();
          }

          private void registerUserToMixpanel(final String email) {
            Logger2.log(TAG + " registerUserToMixpanel() " + email);
            MixpanelClient mixpanel =
                MixpanelClient.getInstance(GlobalFeedActivity.this, "YOUR_MIXPANEL_TOKEN");
            //identify throughout app as the username used at sign in
            mixpanel.identify(email);
            //also identify the people profile
            mixpanel.getPeople().identify(email);
            // Written from the background thread started in registerUserToMixpanelAsync, after
            // both identify calls return.
            prefs.putBoolean("USER REGISTERED TO MIXPANEL", true);
          }
        };
    Call<ResponseBody> call = ApiManager.getInstance().getApi().authenticate(user);
    call.enqueue(new ErrorHandlingCallback<>(responseCallback));
  }

  /**
   * Decides between showing errors and registering. The password gets the empty message first and
   * the short-length message only if it is not empty. For example, "bob" with an empty password
   * clears the username error, shows the empty-password error, and does not register.
   */
  private void checkValidation2() {
    Logger2.log(TAG + " checkValidation()");
    // Runs before any error is shown, so the box colour set by applyBoxColor is in place the first
    // time a field is tinted.
    ensureLayoutsInitialized();
    boolean isUsernameValid = true;
    boolean isPasswordValid = true;
    int usernameError = 0;
    int passwordError = 0;

    if (DateFormatter.isEmpty(usernameEditText.getText().toString().trim())) {
      isUsernameValid = false;
      usernameError = R.string.error_empty_username;
    }

    if (DateFormatter.isEmpty(passwordEditText.getText().toString().trim())) {
      isPasswordValid = false;
      passwordError = R.string.error_empty_password;
    } else if (!DateFormatter.isMinimumLength(passwordEditText.getText().toString().trim())) {
      isPasswordValid = false;
      passwordError = R.string.error_short_password_length;
    }

    // The four branches cover every pair of results; only the last one, both fields valid, starts
    // registration.
    if (!isUsernameValid && !isPasswordValid) {
      showFieldError(passwordLayout, passwordEditText, passwordError);
      showFieldError(usernameLayout, usernameEditText, usernameError);
    } else if (isUsernameValid && !isPasswordValid) {
      clearFieldError(usernameLayout, usernameEditText);
      showFieldError(passwordLayout, passwordEditText, passwordError);
    } else if (!isUsernameValid) {
      clearFieldError(passwordLayout, passwordEditText);
      showFieldError(usernameLayout, usernameEditText, usernameError);
    } else {
      quickRegister2();
    }
  }

  /**
   * Ids other than the two input fields are ignored, so nothing is stored for them.
   */
  private void updateErrorColor(int viewId, ColorStateList tint) {
    if (viewId == R.id.password_et) {
      storeErrorColor(INDEX_PASSWORD_ERROR, tint);
    } else if (viewId == R.id.username_et) {
      storeErrorColor(INDEX_USERNAME_ERROR, tint);
    }
  }

  /**
   * Last network step. Every outcome ends in saveSignUpAndProceed, so a failed profile fetch still
   * finishes sign-up and leaves only the user id and the sign-up-complete property unset.
   */
  private void getUserId2(final String jwtToken) {
    Logger2.log(TAG + " getUserId()");
    ResponseCallback<UserProfile> responseCallback
        = new ResponseCallback<UserProfile>() {
      @Override
      public void onResponse2(Call<UserProfile> call, Response<UserProfile> response) {
        // Only a successful response with a body sets the user id and starts the event worker. Any
        // other response is logged and sign-up proceeds, as on a network failure.
        if (response.isSuccessful() && response.body() != null) {
          Logger2.log(TAG + " onResponse() " + response.body().toString());
          AnalyticsTracker.getInstance().setUserId(response.body().getId());
          writeToCacheMixpanelPropertyNameAndValue(getString(R.string.sign_up_complete), getString(R.string.text_yes));
          GlobalFeedActivity.this.startEventWorkerInBackground();
          saveSignUpAndProceed(jwtToken);
        } else {
          Logger2.log(TAG + " onResponse() response failed or payload null");
          saveSignUpAndProceed(jwtToken);
        }
      }

      @Override
      public void onFailure2(Call<UserProfile> call, Throwable t) {
        Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
        saveSignUpAndProceed(jwtToken);
      }
    };
    Call<UserProfile> call = ApiManager.getInstance().getApi().getUserProfile();
    call.enqueue(new ErrorHandlingCallback<>(responseCallback));
  }

  /**
   * Starts a new instance of this activity with IS_USER_SPECIFIC_BRANDS set to false. This one is
   * not finished, so the new screen stacks on top of it.
   */
  private void goToGlobalFeedActivity2() {
    Logger2.log(TAG + " goToGlobalFeedActivity()");
    Intent i = new Intent(this, GlobalFeedActivity.class);
    i.putExtra("IS_USER_SPECIFIC_BRANDS", false);
    startActivity(i);
  }

  /**
   * Closes the sign-up screen after starting the welcome screen, so going back does not return to
   * the form.
   */
  private void openWelcome() {
    WelcomeActivity.start2(this, deepLinkAppFlow);
    finish();
  }

  /**
   * Logs the completed registration event on a separate thread instead of the network callback
   * that calls it.
   */
  private void logFbCompleteRegistration() {
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        EventLogger logger = EventLogger.getInstance(GlobalFeedActivity.this);
        Bundle parameters = new Bundle();
        parameters.putString("fb_registration_method", "EMAIL");
        logger.logEvent("fb_mobile_complete_registration", parameters);
      }
    });
    thread.start();
  }

  private void logSignUpComplete() {
    Bundle bundle = new Bundle();
    bundle.putString("registration_method", "email");
    firebaseAnalytics.logEvent("sign_up_complete", bundle);
  }

  /**
   * Saves user registration specific details in prefs, takes progress to next step (opens the
   * welcome screen).
   *
   * @param jwtToken jwtToken received from login api. Not used here.
   */
  private void saveSignUpAndProceed(String jwtToken) {
    // The username is read from the field again and trimmed the same way as in quickRegister2, so
    // it matches the "username" already stored after registration.
    AppPreferences.getInstance(this).putString("username", usernameEditText.getText().toString().trim());
    String username = usernameEditText.getText().toString().trim() + getString(R.string.mail_domain);
    AppPreferences.getInstance(this).putString("USERNAME_WITH_DOMAIN", username);
    AppPreferences.getInstance(this).putBoolean("is_first_login_after_register", true);
    AppPreferences.getInstance(this).putBoolean("USER_LOGGED_IN", true);
    AppPreferences.getInstance(this).putBoolean("should_show_no_msg_view", true);
    progressBar.setVisibility(View.GONE);
    // finish inside openWelcome only asks for the activity to close, so the worker on the next
    // line is still started from this context.
    openWelcome();
    startEmailCacheWorker();
  }

  /**
   * Used by both the registration and the login failure paths. It stops the spinner that
   * quickRegister2 turned on.
   */
  private void showErrorAndHideProgress(final String errorMsg) {
    Logger2.show(GlobalFeedActivity.this, errorMsg);
    progressBar.setVisibility(View.GONE);
  }

  /**
   * Builds the login user from the stored "username", so it must run after callApi2 has written
   * that key.
   */
  private void onIntercomRegistered(String jwtToken, String password) {
    AppPreferences.getInstance(this).putBoolean("USER REGISTERED TO INTERCOM", false);
    BranchShareManager.getInstance(getApplicationContext()).logEvent("Create_Account");
    User user = new User(AppPreferences.getInstance(this).getString("username", ""), password);
    loginUser(user);
  }

  /**
   * Guarded by layoutsInitialized, so later calls return at once.
   */
  private void ensureLayoutsInitialized() {
    if (!layoutsInitialized) {
      usernameLayout.applyBoxColor();
      passwordLayout.applyBoxColor();
      layoutsInitialized = true;
    }
  }

  private void storeErrorColor(int index, ColorStateList tint) {
    errorColors[index] = tint;
  }

  /**
   * Turns the spinner on for the whole chain. Every path after this point either hides it or
   * leaves the screen.
   */
  private void quickRegister2() {
    progressBar.setVisibility(View.VISIBLE);
    Logger2.log(TAG + " quickRegister()");
    HashMap<String, String> params = new HashMap<>();
    params.put("login", usernameEditText.getText().toString().trim());
    params.put("password", passwordEditText.getText().toString().trim());
    callApi2(params);
  }

  /**
   * Records errorColor for the field in errorColors, shows the message on the layout, and tints
   * the field with the same colour.
   */
  private void showFieldError(TextInputLayout layout, AppCompatEditText field, int stringId) {
    updateErrorColor(field.getId(), errorColor);
    layout.setError(" " + getString(stringId));
    DensityUtil.setTint(field, errorColor);
  }

  /**
   * Reverses showFieldError: the stored tint, the layout error and the field tint are all set to
   * null.
   */
  private void clearFieldError(TextInputLayout layout, AppCompatEditText field) {
    updateErrorColor(field.getId(), null);
    layout.setError(null);
    DensityUtil.setTint(field, null);
  }

  @Override
  public void onClick(View v) {
    // Ids other than these three fall through and do nothing.
    switch (v.getId()) {
      case R.id.signin_tv:
        Intent intent = new Intent(GlobalFeedActivity.this, LoginActivity.class);
        // Passes the deep-link flow on so the sign-in screen gets the same "params" extra this
        // screen received.
        intent.putExtra("params", deepLinkAppFlow);
        startActivity(intent);
        break;
      case R.id.signup_btn:
        // Hides the keyboard before validation so the error messages are not covered.
        KeyboardUtils.hide(GlobalFeedActivity.this);
        checkValidation2();
        break;
      case R.id.cancel_from_signup_btn:
        finish();
        break;
    }
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_global_feed);

    this.prefs = AppPreferences.getInstance(this);
    this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    AnalyticsTracker.initialize(this);

    deepLinkAppFlow = getIntent().getParcelableExtra("params");

    //set listener for cancel button
    findViewById(R.id.cancel_from_signup_btn).setOnClickListener(this);

    //set listeners for inputs
    usernameEditText = findViewById(R.id.username_et);
    // Records progress only while the trimmed password is empty. Any text in the username, even a
    // single space since its length is not trimmed, records the username-entered property;
    // clearing it records sign-up incomplete. This watcher reads passwordEditText, which is only
    // assigned further down in onCreate.
    usernameEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        int passwordLength = passwordEditText.getText().toString().trim().length();
        if (passwordLength <= 0) {
          int usernameLength = charSequence.toString().length();
          if (usernameLength > 0) {
            writeToCacheMixpanelPropertyNameAndValue(getString(R.string.username_entered_but_contd),
                getString(R.string.text_yes));
          } else {
            writeToCacheMixpanelPropertyNameAndValue(getString(R.string.sign_up_incomplete), getString(R.string.text_yes));
          }
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    });
    usernameLayout = findViewById(R.id.username_tl);
    usernameLayout.setSuffixText(getString(R.string.mail_domain));
    usernameLayout.getSuffixTextView().setVisibility(View.VISIBLE);
    // Runs after each relayout and forces the domain suffix visible again, so it stays shown
    // whatever the layout state.
    usernameLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
          int oldTop, int oldRight, int oldBottom) {
        usernameLayout.getSuffixTextView().setVisibility(View.VISIBLE);
      }
    });
    passwordLayout = findViewById(R.id.password_tl);
    passwordEditText = findViewById(R.id.password_et);
    // Mirrors the username watcher, but only while the trimmed username has text: a non-empty
    // password records sign-up incomplete, and an empty one records that only the username was
    // entered.
    passwordEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        int usernameLength = usernameEditText.getText().toString().trim().length();
        if (usernameLength > 0) {
          int passwordLength = charSequence.toString().length();
          if (passwordLength > 0) {
            writeToCacheMixpanelPropertyNameAndValue(getString(R.string.sign_up_incomplete),
                getString(R.string.text_yes));
          } else {
            writeToCacheMixpanelPropertyNameAndValue(getString(R.string.username_entered_but_contd),
                getString(R.string.text_yes));
          }
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    passwordEditText.setTransformationMethod(new PasswordMaskTransformation());

    // Autofill hints exist only from API level 26 (Android O), so older devices skip them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      usernameEditText.setAutofillHints("username");
      passwordEditText.setAutofillHints("password");
    }

    //set listener for signup button
    findViewById(R.id.signup_btn).setOnClickListener(this);

    //set listener for signin button
    TextView signInTv = (TextView) findViewById(R.id.signin_tv);
    String signIn = getString(R.string.label_already_have_an_contd);
    signInTv.setText(DateFormatter.formatHtml(signIn));
    signInTv.setOnClickListener(this);

    progressBar = (ProgressBar) findViewById(R.id.signin_pbar);
    progressBar.setVisibility(View.GONE);

    //add tac text View
    TextView textView = (TextView) findViewById(R.id.tac_tv);

    String text = getString(R.string.text_by_clicking_next);
    SpannableString ss = new SpannableString(text);
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(GlobalFeedActivity.this, InfoActivity.class);
        intent.putExtra("FILENAME", FileNameMapper.toFileName("TERMS AND CONDITION"));
        startActivity(intent);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    };
    // The spans use fixed character offsets into R.string.text_by_clicking_next: 48 to 68 for
    // terms and conditions, and 73 to the end for the privacy policy. If the string's wording
    // changes, the links no longer match the text, and setSpan throws if the text is shorter than
    // 68 characters.
    ss.setSpan(clickableSpan, 48, 68, 33);
    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextTernarySecond)),
        48, 68, 33);
    clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        Intent intent = new Intent(GlobalFeedActivity.this, InfoActivity.class);
        intent.putExtra("FILENAME", FileNameMapper.toFileName("PRIVACY POLICY"));
        startActivity(intent);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
      }
    };
    ss.setSpan(clickableSpan, 73, text.length(), 33);
    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTextTernarySecond)),
        73, text.length(), 33);
    textView.setText(ss);
    // Without LinkMovementMethod the spans would draw but not react to taps; a transparent
    // highlight hides the tap highlight on them.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setHighlightColor(Color.TRANSPARENT);

    errorColors[INDEX_USERNAME_ERROR] = null;
    errorColors[INDEX_PASSWORD_ERROR] = null;
    int colorError = ContextCompat.getColor(this, R.color.colorInvalid);
    errorColor = ColorStateList.valueOf(colorError);

    // Records the sign-up event and a starting sign-up-incomplete property each time the screen is
    // created; the text watchers overwrite that property later.
    writeToCacheMixpanelEventName(getString(R.string.sign_up));
    writeToCacheMixpanelPropertyNameAndValue(getString(R.string.sign_up_incomplete), getString(R.string.text_yes));

    // The global feed below the sign-up form; FeedFragment reads its type from "FEED".
    ((BottomNavigationView) findViewById(R.id.btm_nav_view)).setOnNavigationItemSelectedListener(this);
    // On recreation the fragment manager restores the existing feed fragment, so it is added only
    // on a fresh start to avoid stacking a second one in the container.
    if (savedInstanceState == null) {
      FeedFragment feed = new FeedFragment();
      Bundle args = new Bundle();
      args.putString("FEED", "FEED_GLOBAL");
      feed.setArguments(args);
      FragmentUtils.addFragment(this, feed, "FEED_GLOBAL", R.id.container_global_feed);
    }
  }

  @Override
  public void onDestroy() {
    // Uses the application instance instead of this activity, which is being destroyed, to start
    // the worker that handles the cached analytics events.
    MyWorker.startMixpanelEventWorker(AdkaddyApplication.getInstance());
    super.onDestroy();
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    goToGlobalFeedActivity2();
    return false;
  }
}
