/*
 * Signs a user in. On creation it asks the Google Play credentials client for a saved password
 * credential, and fills the username and password fields when one comes back, either directly or
 * after a user-facing resolution. Tapping login or pressing Done validates the trimmed fields,
 * then posts a User to the authenticate API. A JSON reply carrying id_token leads to
 * handleLoginSuccess, which stores the token and login flags in AppPreferences and opens the
 * dashboard, fetching brand info first when the deep-link flow targets a brand landing page.
 * Per-field error tints are kept in tintColors and reapplied to the field icons in onResume.
 */
package com.melremex.admenotapp.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow;
import com.melremex.admenotapp.data.cache.MyWorker;
import com.melremex.admenotapp.data.profile.User;
import com.melremex.admenotapp.forgotpassword.ForgotPasswordActivity;
import com.melremex.admenotapp.globalfeed.GlobalFeedActivity;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiManager;
import unnamed.AppPreferences;
import retrofit2.Call;
import unnamed.DateFormatter;
import unnamed.DensityUtil;
import unnamed.ErrorHandlingCallback;
import unnamed.InjectableActivity;
import unnamed.KeyboardUtils;
import unnamed.Logger2;
import unnamed.MixpanelClient;
import unnamed.OpenTarget;
import unnamed.PasswordMaskTransformation;
import retrofit2.Response;
import okhttp3.ResponseBody;
import unnamed.ResponseCallback;

/**
 * Activity for logging in to the application.
 */

public class LoginActivity extends InjectableActivity implements View.OnClickListener, TextView.OnEditorActionListener
{

    /** Log tag **/
    private static final String TAG = LoginActivity.class.getSimpleName();

    /** View Controls **/
    private CustomTextInputLayout   usernameLayout;
    private CustomTextInputLayout   passwordLayout;
    private CustomTextInputEditText usernameField;
    private CustomTextInputEditText passwordField;
    private CustomTextView          errorText;

    /** Layout Controls **/
    private ColorStateList      errorColor;
    /**
     * Tint for each field's start icon: slot 0 is the username field, slot 1 the password field.
     * It is written by setFieldTint and clearErrors and read back in onResume; null means no tint.
     */
    private final ColorStateList tintColors[] = new ColorStateList[2];
    /**
     * Set by the first login attempt, after the box colours have been applied to both layouts, so
     * initLayouts does that work only once per activity instance.
     */
    private boolean             layoutsInitialized = false;

    /** Progress Dialog **/
    private ProgressDialog progressDialog;

    /** Other Controls **/
    private AppPreferences prefs;

    /** Application flow parameters passed with the intent **/
    private DeepLinkAppFlow  appFlow;

    // Credentials stuff
    CredentialsClient credentialsClient;
    /**
     * Built in onCreate to ask for password credentials, then passed to credentialsClient.request
     * in requestCredentials.
     */
    CredentialRequest credentialRequest;

    // request code that is used to identify intent
    private static final int RC_READ = 1000;
    /**
     * Handled in onActivityResult, where RESULT_OK shows a saved toast and any other result is
     * only logged.
     */
    private static final int RC_SAVE = 1001;


    /**
     * Runs on the thread started by registerMixpanelInBackground. It identifies the user by the
     * address built in handleLoginSuccess (the username plus the mail_domain string), then sets a
     * preference flag recording the registration.
     */
    private void registerUserToMixpanel2(String username)
    {
        Logger2.log(TAG + " registerUserToMixpanel() "+ username);
        MixpanelClient mixpanel = MixpanelClient.getInstance(this, "YOUR_MIXPANEL_TOKEN");
        mixpanel.setUserId(username);
        mixpanel.getPeople().identify(username);

        prefs.storeBoolean("USER REGISTERED TO MIXPANEL", true);

    }


    /**
     * Requests an identity token for the given user credentials.
     *
     * @param user The user credentials
     */
    private void fetchIdToken(final User user) {
        // Both callbacks end in either handleLoginSuccess or handleLoginFailure; the callback is
        // wrapped in an ErrorHandlingCallback when the call is enqueued.
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                handleLoginFailure(t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jObject  = null; // json

                try {
                    // A null body makes the string() call throw NullPointerException, and a body
                    // without an id_token key makes getString throw JSONException. Both are caught
                    // below and reported as a login failure with the exception's message.
                    jObject = new JSONObject(response.body().string());
                    String token = jObject.getString("id_token");
                    // The User is passed on with the token, but handleLoginSuccess reads the
                    // username from the field again.
                    handleLoginSuccess(token, user);
                } catch (IOException e) {
                    Logger2.log(e.getLocalizedMessage());
                    handleLoginFailure(e.getLocalizedMessage());
                } catch (NullPointerException | JSONException e) {
                    e.printStackTrace();
                    handleLoginFailure(e.getLocalizedMessage());
                }
            }
        };
        // The call is asynchronous, so the callbacks run after attemptLogin has already returned.
        ApiManager.getInstance().getApi()
                .authenticate(user)
                .enqueue(new ErrorHandlingCallback<>(callback));
    }

    /**
     * Decides where to go once login has succeeded. For any flow other than a brand landing page
     * it goes straight to the dashboard; for the brand case it first fetches the brand by the id
     * held in appFlow.
     */
    private void checkIfUserUpdateProfile2()
    {
        Logger2.log(TAG + " checkIfUserUpdateProfile() " + AppPreferences.get(this).getBoolean("IS_PROFILE_UPDATE_ONCE", false));

        // Case of user is redirected to Brand landing page
        if (appFlow != null && appFlow.getOpenSection().equals(OpenTarget.OPEN_BRAND_LANDING))
        {
            ResponseCallback<AdBoxBrands> callback = new ResponseCallback<AdBoxBrands>() {
                @Override
                public void onFailure2(Call<AdBoxBrands> call, Throwable t)
                {
                    Logger2.log(TAG + " fetchBrandById() onFailure() "+ t.getLocalizedMessage());
                    // A failed brand fetch still reaches the dashboard, keeping the brand object
                    // that came with the deep link.
                    goToDashboard();
                    t.printStackTrace();
                }

                @Override
                public void onResponse2(Call<AdBoxBrands> call, Response<AdBoxBrands> response)
                {
                    Logger2.log(TAG + " fetchBrandById() "+ response.isSuccessful() + String.valueOf(response.body()));
                    if (response.isSuccessful())
                    {
                        // Replaces the deep-link brand with the server's record before appFlow is
                        // handed to the dashboard; an unsuccessful HTTP reply leaves it unchanged.
                        appFlow.setBrand(response.body());
                    }
                    goToDashboard();
                }
            };
            ApiManager.getInstance().getApi().getAdBoxBrandInfo(appFlow.getBrand().getId())
                    .enqueue(new ErrorHandlingCallback<>(callback));

        } else {
            goToDashboard();
        }
    }

    /**
     * Validates the input fields and logs the user in when they are valid.
     */
    private void attemptLogin() {
        // Prepare input layouts and hide error message
        initLayouts();
        setErrorVisible(true);

        boolean     isUsernameValid = true;
        boolean     isPasswordValid = true;
        // Zero means no error; otherwise the value is the string resource shown under the field.
        int         usernameError = 0;
        int         passwordError = 0;

        // Validating empty fields
        if (DateFormatter.isEmpty(usernameField.getText().toString().trim())) {
            isUsernameValid = false;
            usernameError   = R.string.error_empty_username;
        }

        // An empty password wins over a short one; isLongEnough is checked only on non-empty text.
        if (DateFormatter.isEmpty(passwordField.getText().toString().trim())) {
            isPasswordValid = false;
            passwordError   = R.string.error_empty_password;
        } else if (!DateFormatter.isLongEnough(passwordField.getText().toString().trim())) {
            isPasswordValid = false;
            passwordError   = R.string.error_short_password_length;
        }

        // Validate all fields and perform login
        if (!isUsernameValid && !isPasswordValid) {
            // Both fields invalid: each gets its own message and error tint.
            showError(passwordLayout, passwordField, passwordError);
            showError(usernameLayout, usernameField, usernameError);
        } else if (isUsernameValid && !isPasswordValid) {
            resetField(usernameLayout, usernameField);
            showError(passwordLayout, passwordField, passwordError);
        }  else if (!isUsernameValid) {
            resetField(passwordLayout, passwordField);
            showError(usernameLayout, usernameField, usernameError);
        } else {
            // The request starts first, and the earlier red tints and messages are removed while
            // it is in flight.
            performLogin();
            clearError(usernameLayout, usernameField);
            clearError(passwordLayout, passwordField);
        }
    }


    /**
     * Sets field color according for tinting field icons.
     *
     * @param fieldId Id of the field.
     * @param color Color value in ColorStateList.
     */
    private void setFieldTint(int fieldId, ColorStateList color) {
        // Maps the two field view ids to tintColors slots; any other id is ignored.
        switch (fieldId)
        {
            case R.id.username_et:
                setTintColor(0, color);
                break;
            case R.id.password_et:
                setTintColor(1, color);
                break;
        }
    }

    /**
     * Opens the dashboard activity and closes this one.
     */
    private void goToDashboard() {
        // appFlow may be null when the activity was started without params, and it is passed on as
        // is. finish() removes the login screen from the back stack.
        DashboardActivity.launch(this, appFlow);
        finish();
    }

    /**
     * Opens the forgot password activity.
     */
    private void goToForgotPassword() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    /**
     * Opens the global feed activity.
     */
    private void goToGlobalFeed()
    {
        Logger2.log(TAG + " goToGlobalFeedActivity()");
        // Passes appFlow under the same params key that onCreate reads.
        Intent intent = new Intent(this, GlobalFeedActivity.class);
        intent.putExtra("params", appFlow);
        startActivity(intent);
    }

    /**
     * Initializes and displays the common progress dialog.
     */
    private void showProgressDialog() {
        try {
            // Any exception while building the dialog is only logged, and login goes on without
            // it.
            progressDialog = Logger2.showProgress(this, getString(R.string.progress_logging));
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(e.getMessage());
        }
    }

    /**
     * Hides the error message when true, shows it otherwise.
     */
    private void setErrorVisible(boolean visible) {
        // INVISIBLE keeps the text's space in the layout, so the form does not shift when the
        // message appears.
        errorText.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Initializes all view controls.
     */
    private void initViews() {
        usernameLayout  = findViewById(R.id.username_tl);
        passwordLayout  = findViewById(R.id.password_tl);
        usernameField   = findViewById(R.id.username_et);
        passwordField   = findViewById(R.id.password_et);
        // The keyboard's Done action on the password field goes to onEditorAction.
        passwordField.setTransformationMethod(new PasswordMaskTransformation());
        passwordField.setOnEditorActionListener(this);

        // Clicks on login, forgot and signup all go to onClick, which switches on the view id.
        findViewById(R.id.login_btn).setOnClickListener(this);

        errorText = findViewById(R.id.error_tv);
        setErrorVisible(true);

        TextView textView = findViewById(R.id.forgot_tv);
        textView.setText(DateFormatter.formatText(getString(R.string.text_forgot_username_or_password)));
        textView.setOnClickListener(this);

        // The same TextView variable is reused for the signup link; both links route to onClick.
        textView = findViewById(R.id.signup_tv);
        textView.setText(DateFormatter.formatText(getString(R.string.text_don_have_account_yet)));
        textView.setOnClickListener(this);

    }

    /**
     * Executes background execution for validating login credentials.
     */
    private void performLogin() {
        // Display progress dialog
        showProgressDialog();

        // Request identity token
        fetchIdToken(new User(usernameField.getText().toString().trim(), passwordField.getText().toString().trim()));
    }

    /**
     * Only credentials with no account type, which the Credentials API uses for password
     * credentials, are copied into the fields. signInWithPassword2 only sets the text, so sign-in
     * still waits for the user to tap login.
     */
    private void fillCredentials(Credential credential) {
            String accountType = credential.getAccountType();
            if (accountType == null) {
                // Sign the user in with information from the Credential.
                signInWithPassword2(credential.getId(), credential.getPassword());
            }
        }

    /**
     * Handles login failure callback.
     *
     * @param errorMessage Error message string.
     */
    private void handleLoginFailure(String errorMessage) {

        // Shows the general error text, paints both fields in the error colour without messages,
        // and closes the progress dialog opened by performLogin.
        Logger2.log(this, "onLoginFailure() " + errorMessage);
        setErrorVisible(false);
        clearErrors();
        progressDialog.cancel();
    }

    /**
     * Handles login success callback.
     *
     */
    private void handleLoginSuccess(String token, final User user) {

        clearError(usernameLayout, usernameField);
        clearError(passwordLayout, passwordField);

        final String email = usernameField.getText().toString().trim();
        prefs.storeString("username", email);
        Logger2.log(TAG + " onLoginSuccess() " + email);

        // For example, a username field of abc becomes abc followed by the mail_domain string.
        // This value is stored and used as the Mixpanel identity.
        String username_with_domain = email + getString(R.string.mail_domain);

        prefs.putString("USERNAME_WITH_DOMAIN", username_with_domain);
        // The JWT and the logged-in flag are stored before checkIfUserUpdateProfile2 can launch
        // the dashboard and finish this activity.
        AppPreferences.get(this).putString("USER_JWT_TOKEN", token);
        AppPreferences.get(this).putBoolean("USER_LOGGED_IN", true);

        logIntercomEvent(getString(R.string.tag_user_login));
        // Mixpanel registration runs on its own thread; the event logging and navigation below do
        // not wait for it.
        registerMixpanelInBackground(username_with_domain);
        logMixpanelEvent2(getString(R.string.login));
        // In the non-brand case this already launches the dashboard and calls finish(); the method
        // still goes on to schedule the email cache worker.
        checkIfUserUpdateProfile2();
        scheduleEmailCache();

    }

    /**
     * Initializes the layouts for input fields after showing the components.
     */
    private void initLayouts() {
        if (!layoutsInitialized) {
            usernameLayout.applyBoxColor();
            passwordLayout.applyBoxColor();
            layoutsInitialized = true;
        }
    }

    /**
     * Sets tint color for a given field.
     *
     * @param index Index of the field.
     * @param color Color value in ColorStateList.
     */
    private void setTintColor(int index, ColorStateList color) {
        // index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        tintColors[index] = color;
    }

    /**
     *  Performs user registration to Mixpanel in background
     * @param username
     */
    private void registerMixpanelInBackground(String username)
    {
        // A new Thread is started for each successful login. No reference to it is kept, so
        // nothing joins or cancels it.
        new Thread(() -> {
            registerUserToMixpanel2(username);
        }).start();
    }

    private void requestCredentials() {
        // The listener runs after onCreate returns. A direct success fills the fields. A
        // resolvable failure opens a system UI whose outcome returns through onActivityResult with
        // RC_READ. Any other ApiException is only logged.
        credentialsClient.request(credentialRequest).addOnCompleteListener(
                new OnCompleteListener<CredentialRequestResponse>() {
                    @Override
                    public void onComplete(@NonNull Task<CredentialRequestResponse> task) {
                        if (task.isSuccessful()) {
                            fillCredentials(task.getResult().getCredential());
                            return;
                        }

                        Exception e = task.getException();
                        if (e instanceof ResolvableApiException) {
                            // The request needs a resolution shown to the user.
                            ResolvableApiException rae = (ResolvableApiException) e;
                            resolveResult(rae, RC_READ);
                        } else if (e instanceof ApiException) {
                            ApiException ae = (ApiException) e;
                            Logger2.log(TAG + "Unsuccessful credential request." + e.getLocalizedMessage());
                            int code = ae.getStatusCode();
                        }
                    }
                });
    }

    /**
     * If the resolution intent cannot be sent, the failure is logged and the fields stay as they
     * are for manual entry.
     */
    private void resolveResult(ResolvableApiException rae, int requestCode) {
        try {
            rae.startResolutionForResult(LoginActivity.this, requestCode);
        } catch (IntentSender.SendIntentException e) {
            Logger2.log(TAG + " resolveResult() Failed to send resolution." + e.getLocalizedMessage());
        }
    }

    /**
     * Fills the login fields with credentials retrieved from the credentials client.
     *
     * @param id       The user's id.
     * @param password The user's password.
     */
    private void signInWithPassword2(String id, String password) {
        Logger2.log(TAG + " signInWithPassword() " + id);
        // Only fills the fields; no request is made until the user taps login or presses Done.
        usernameField.setText(id);
        passwordField.setText(password);
    }

    /**
     * Notifies the user with a proper error message.
     *
     * @param layout Current text input layout.
     * @param editText    Current edit text.
     * @param errorId  String resource id for the error message text.
     */
    private void showError(TextInputLayout layout, AppCompatEditText editText, int errorId) {
        // Records the error tint for onResume, shows the message after a leading space, and tints
        // the field itself.
        setFieldTint(editText.getId(), errorColor);
        layout.setError(" "+ getString(errorId));
        DensityUtil.setTint(editText, errorColor);
    }

    /**
     * Marks all text input layouts and fields with the error color.
     */
    private void clearErrors() {
        // A single-space error puts the layout into its error state with no visible wording.
        usernameLayout.setError(" ");
        DensityUtil.setTint(usernameField, errorColor);
        setTintColor(0, errorColor);

        passwordLayout.setError(" ");
        DensityUtil.setTint(passwordField, errorColor);
        setTintColor(1, errorColor);
    }

    /**
     * Clears a specific field tinting.
     *
     * @param layout Current text input layout.
     * @param editText    Current edit text.
     */
    private void clearError(TextInputLayout layout, AppCompatEditText editText) {
        // Null removes both the stored tint and the applied tint, and clearing the error returns
        // the field to its default look.
        setFieldTint(editText.getId(), null);
        DensityUtil.setTint(editText, null);
        layout.setError(null);
    }

    /**
     * Resets a specific field with default color tint.
     *
     * @param layout Current text input layout.
     * @param editText    Current edit text.
     */
    private void resetField(TextInputLayout layout, AppCompatEditText editText) {
        // Performs the same three steps as clearError in a different order. It is used on the
        // valid field when only the other field failed.
        setFieldTint(editText.getId(), null);
        layout.setError(null);
        DensityUtil.setTint(editText, null);
    }

    /**
     * Schedules the background email cache worker.
     */
    private void scheduleEmailCache() {
        // Called after each successful login, once navigation has already started.
        MyWorker.startEmailCacheWorker(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RC_READ replies come from the resolution started in requestCredentials, and the chosen
        // credential is stored under Credential.EXTRA_KEY.
        if (requestCode == RC_READ) {
            if (resultCode == RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                fillCredentials(credential);
            } else {
                Logger2.log(TAG + " onActivityResult() Credential Read: NOT OK");
            }
        } else if (requestCode == RC_SAVE) {
            if (resultCode == RESULT_OK) {
                Logger2.log(TAG + " onActivityResult() SAVE: OK");
                Toast.makeText(this, " Credentials saved", Toast.LENGTH_SHORT).show();
            } else {
                Logger2.log(TAG + " onActivityResult() SAVE: Canceled by user");
            }
        }
    }


    @Override
    public void onClick(View v) {

        // Views without a matching id are ignored.
        switch(v.getId())
        {
            case R.id.signup_tv:
                // The signup link opens the global feed, carrying appFlow with it.
                goToGlobalFeed();
                break;

            case R.id.forgot_tv:
                goToForgotPassword();
                break;

            case R.id.login_btn:
                KeyboardUtils.hideKeyboard(this);
                attemptLogin();
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        credentialsClient = Credentials.getClient(this, new CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build());
        credentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();
        // The request is sent before prefs, appFlow and the views are set up below. Its listener
        // runs on the main thread after onCreate returns, so by then the fields exist.
        requestCredentials();

        prefs = AppPreferences.get(this);
        DashboardVM vm = new ViewModelProvider(this).get(DashboardVM.class);

        // Null when the launching intent has no params extra; in that case
        // checkIfUserUpdateProfile2 skips the brand lookup.
        appFlow = getIntent().getParcelableExtra("params");

        initViews();
        tintColors[0] = tintColors[1] = null;
        // Set after initViews; showError and clearErrors use it for error tints.
        errorColor    = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorInvalid));

        writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off),
                getString(R.string.login_screen),
                getString(R.string.text_yes));

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Only the Done action starts a login. Returning false leaves the action unconsumed, so
        // the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE)
            attemptLogin();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The start drawables (index 0) receive the stored tints, and a null tint list clears
        // tinting. For example, after a failed login both slots hold errorColor, so the icons stay
        // red when the user returns to the screen.
        if (usernameField.getCompoundDrawablesRelative()[0] != null) {
            usernameField.getCompoundDrawablesRelative()[0].setTintList(tintColors[0]);
            passwordField.getCompoundDrawablesRelative()[0].setTintList(tintColors[1]);

        }
    }

}
