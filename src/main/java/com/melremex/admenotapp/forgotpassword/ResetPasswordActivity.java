/*
 * Takes a reset code, a username and a username hash passed in as intent extras, asks for a new
 * password twice, and sends it with the code and hash to the password-reset endpoint. On a
 * successful reply it stores the response body as the user's token, the username and a logged-in
 * flag in preferences. Every outcome, along with back and cancel, then runs through
 * handleInitMessage and checkIfUserLoggedIn2. That method opens the dashboard when the logged-in
 * flag is set and the global feed otherwise. The progress bar is shown while a request or that
 * routing is pending.
 */
package com.melremex.admenotapp.forgotpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.ColorPrimaryStatusBarActivity;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow;
import com.melremex.admenotapp.globalfeed.GlobalFeedActivity;
import com.melremex.admenotapp.splash.SplashVM;

import io.intercom.android.sdk.Intercom;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppExecutors;
import unnamed.AppPreferences;
import unnamed.ApiManager;
import retrofit2.Call;
import unnamed.DateFormatter;
import unnamed.ErrorHandlingCallback;
import unnamed.KeyboardUtils;
import unnamed.Logger2;
import unnamed.PasswordMaskTransformation;
import okhttp3.ResponseBody;
import unnamed.ResponseCallback;
import retrofit2.Response;

public class ResetPasswordActivity extends ColorPrimaryStatusBarActivity implements View.OnClickListener {
    public static final String TAG = ResetPasswordActivity.class.getSimpleName();
    public CustomTextInputEditText passwordEditText;
    public CustomTextInputEditText passwordRepeatEditText;
    public ProgressBar progressBar;
    public CustomTextInputLayout passwordLayout;
    public CustomTextInputLayout passwordRepeatLayout;
    public CustomTextView errorView;
    /**
     * The three values below are filled by readIntentExtras; resetCode and usernameHash go to the
     * API, and username is saved after success.
     */
    public String resetCode;
    public String username;
    public String usernameHash;
    public AppPreferences prefs;

    /**
     * The extra keys must match those read in readIntentExtras, or the fields there come back
     * null.
     */
    public static void start3(Context context, String resetCode, String username, String usernameHash) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("resetCode", resetCode);
        intent.putExtra("username", username);
        intent.putExtra("usernameHash", usernameHash);
        context.startActivity(intent);
    }

    void onRepeatEditorDone() {
        validateAndReset();
    }

    /**
     * Checks run in order: first-field length, repeat length, then equality, and each failure sets
     * one error and stops. For example, "abcdefgh" and "abcdefgi" pass both length checks and show
     * the mismatch error on the repeat field.
     */
    public final void validateAndReset() {
        String password = this.passwordEditText.getText().toString().trim();
        String passwordRepeat = this.passwordRepeatEditText.getText().toString().trim();
        // Length is measured after trimming, so " 1234567 " counts as 7 characters and is
        // rejected.
        if (password.length() < 8) {
            Logger2.logMessage(TAG + " " + getString(R.string.error_short_password_length));
            this.passwordLayout.setError(getString(R.string.error_short_password_length));
            return;
        }
        // Each passed check clears its own layout error, so a stale message from an earlier
        // attempt does not stay visible.
        this.passwordLayout.setError(null);
        setErrorText(null, true);
        if (passwordRepeat.length() < 8) {
            Logger2.logMessage(TAG + " " + getString(R.string.error_short_password_length));
            this.passwordRepeatLayout.setError(getString(R.string.error_short_password_length));
            return;
        }
        // The repeat error is cleared before the equality test, so a mismatch message replaces any
        // earlier length message there.
        this.passwordRepeatLayout.setError(null);
        if (!password.equals(passwordRepeat)) {
            Logger2.logMessage(TAG + " " + getString(R.string.error_password_unmatch));
            this.passwordRepeatLayout.setError(getString(R.string.error_password_unmatch));
            return;
        }
        setErrorText(null, true);
        callResetApi(password);
    }

    public final void readIntentExtras() {
        // Relies on start3 having put the extras; an intent started without any extras makes
        // getExtras return null.
        Bundle extras = getIntent().getExtras();
        this.resetCode = extras.getString("resetCode");
        this.username = extras.getString("username");
        this.usernameHash = extras.getString("usernameHash");
    }

    public final void openDashboard(AdBoxBrands adBoxBrands) {
        setProgressVisible(false);
        // Unlike openGlobalFeed, this leaves the reset screen running under the dashboard.
        DashboardActivity.launch(this, new DeepLinkAppFlow());
    }

    public final void openGlobalFeed() {
        Logger2.logMessage(TAG + " goToGlobalFeedActivity()");
        startActivity(new Intent(this, GlobalFeedActivity.class));
        // Finishing removes the reset screen, so back from the feed does not return here.
        finish();
    }

    public final void setErrorText(String msg, boolean isInvisible) {
        this.errorView.setText(msg);
        this.errorView.setVisibility(isInvisible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Every caller in this class passes an empty string, so only the log line and the routing in
     * checkIfUserLoggedIn2 run.
     */
    public final void handleInitMessage(String message) {
        Logger2.logMessage(TAG + " init() " + message);
        if (!message.isEmpty()) {
            Logger2.showToast(this, message);
        }
        checkIfUserLoggedIn2();
    }

    public final void setProgressVisible(boolean visible) {
        this.progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Back does not call super; it shows progress and takes the same routing path as the cancel
     * label.
     */
    @Override
    public void onBackPressed() {
        setProgressVisible(true);
        handleInitMessage("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                setProgressVisible(true);
                handleInitMessage("");
                return;
            case R.id.reset_btn:
                KeyboardUtils.hideKeyboard(this);
                validateAndReset();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        SplashVM viewModel = new ViewModelProvider(this).get(SplashVM.class);
        this.prefs = AppPreferences.getInstance(this);
        readIntentExtras();
        this.errorView = (CustomTextView) findViewById(R.id.error_tv);
        setErrorText(null, true);
        this.passwordEditText = (CustomTextInputEditText) findViewById(R.id.password_et);
        this.passwordEditText.setTransformationMethod(new PasswordMaskTransformation());
        this.passwordRepeatEditText = (CustomTextInputEditText) findViewById(R.id.password_repeat_et);
        this.passwordRepeatEditText.setTransformationMethod(new PasswordMaskTransformation());
        this.passwordRepeatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 is the IME "done" action
                if (actionId == 6) {
                    ResetPasswordActivity.this.onRepeatEditorDone();
                    return false;
                }
                return false;
            }
        });
        this.passwordLayout = (CustomTextInputLayout) findViewById(R.id.password_tl);
        this.passwordRepeatLayout = (CustomTextInputLayout) findViewById(R.id.password_repeat_tl);
        ((Button) findViewById(R.id.reset_btn)).setOnClickListener(this);
        TextView cancelTv = (TextView) findViewById(R.id.cancel_tv);
        cancelTv.setText(DateFormatter.formatLabel(getString(R.string.labe_back)));
        cancelTv.setOnClickListener(this);
        this.progressBar = (ProgressBar) findViewById(R.id.pbar);
        // Hidden at start; callResetApi shows it while the request is pending.
        setProgressVisible(false);
    }

    public final void callResetApi(String password) {
        setProgressVisible(true);
        Logger2.logMessage(TAG + " callApi()");
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.logMessage(TAG + " onResponse() ");
                // Only a 2xx reply counts as success; other codes fall through to the error-body
                // parsing below.
                if (response.isSuccessful()) {
                    try {
                        Logger2.showToast(ResetPasswordActivity.this, ResetPasswordActivity.this.getString(R.string.text_password_reset_sucess));
                        // The body string becomes the stored token; a null body throws
                        // NullPointerException, which is caught before any of the later
                        // preferences are written.
                        ResetPasswordActivity.this.prefs.putString("USER_JWT_TOKEN", response.body().string());
                        ResetPasswordActivity.this.prefs.saveString("username", ResetPasswordActivity.this.username);
                        // The saved address is the username with the domain string from resources
                        // appended.
                        String usernameWithDomain = ResetPasswordActivity.this.username + ResetPasswordActivity.this.getString(R.string.mail_domain);
                        ResetPasswordActivity.this.prefs.putString("USERNAME_WITH_DOMAIN", usernameWithDomain);
                        // Set last, so if any earlier step throws, the flag stays unset and
                        // checkIfUserLoggedIn2 sends the user to the global feed instead of the
                        // dashboard.
                        ResetPasswordActivity.this.prefs.putBoolean("USER_LOGGED_IN", true);
                    } catch (NullPointerException | IOException e) {
                        e.printStackTrace();
                    }
                    ResetPasswordActivity.this.handleInitMessage("");
                    return;
                }
                // The default text is replaced by the error JSON's "message", or failing that its
                // "title". For example, {"title":"Bad Request"} toasts "Bad Request", while
                // unparsable JSON keeps the default.
                String errorMsg = ResetPasswordActivity.this.getString(R.string.error_password_reset_failure);
                try {
                    JSONObject errorBody = new JSONObject(response.errorBody().string());
                    if (errorBody.has("message")) {
                        errorMsg = errorBody.getString("message");
                    } else if (errorBody.has("title")) {
                        errorMsg = errorBody.getString("title");
                    }
                } catch (JSONException | IOException e2) {
                    e2.printStackTrace();
                }
                // Routing starts before the toast, and the toast still shows over the next screen.
                ResetPasswordActivity.this.handleInitMessage("");
                Logger2.showToast(ResetPasswordActivity.this, errorMsg);
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                // Transport failures get the throwable's localized text and then follow the same
                // routing as a server reply.
                Logger2.logMessage(TAG + " onFailure() " + t.getLocalizedMessage());
                Logger2.showToast(ResetPasswordActivity.this, t.getLocalizedMessage());
                ResetPasswordActivity.this.handleInitMessage("");
            }
        };
        ApiManager.getInstance().getService().completePasswordReset(this.resetCode, this.usernameHash, password).enqueue(new ErrorHandlingCallback<>(callback));
    }

    public final void checkIfUserLoggedIn2() {
        Logger2.logMessage(TAG + " checkIfUserLoggedIn() " + this.prefs.getBoolean("SHOULD BYPASS EXISTING USER", true) + " " + this.prefs.getBoolean("IS_SUBSCRIBED_MINIMUM", false));
        // Only USER_LOGGED_IN decides the route; the two flags in the log line above are read just
        // for logging.
        if (this.prefs.getBoolean("USER_LOGGED_IN", false)) {
            checkIfUpdateProfile();
            return;
        }
        // Intercom registration runs on a background executor, and openGlobalFeed does not wait
        // for it to finish.
        AppExecutors.get().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Intercom.client().registerUnidentifiedUser();
            }
        });
        openGlobalFeed();
    }

    public final void checkIfUpdateProfile() {
        Logger2.logMessage(TAG + " checkIfUserUpdateProfile() " + this.prefs.getBoolean("IS_PROFILE_UPDATE_ONCE", false));
        // Always opens the dashboard with a null argument, whatever the profile flag that was just
        // logged.
        openDashboard(null);
    }
}
