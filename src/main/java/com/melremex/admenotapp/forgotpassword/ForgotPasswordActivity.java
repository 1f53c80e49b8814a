/*
 * Collects an email address, checks it locally, and asks the backend to send a password-reset
 * mail. The reset button and the keyboard's done action both lead to validateAndSubmit. Valid
 * input first opens a progress dialog and then enqueues the request, and the callbacks cancel that
 * dialog and toast the outcome. currentTint records whether the email field is in its error tint,
 * so onResume can reapply it to the field's leading drawable.
 */
package com.melremex.admenotapp.forgotpassword;

import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;

import retrofit2.Call;
import unnamed.ApiManager;
import unnamed.DateFormatter;
import unnamed.DensityUtil;
import unnamed.ErrorHandlingCallback;
import unnamed.InjectableActivity;
import unnamed.KeyboardUtils;
import unnamed.Logger2;
import okhttp3.ResponseBody;
import unnamed.ResponseCallback;
import retrofit2.Response;

public class ForgotPasswordActivity extends InjectableActivity implements View.OnClickListener {
    public CustomTextInputEditText emailEditText;
    public TextView emailErrorText;
    /**
     * Assigned only by showProgressDialog, so it stays null until the first valid submit; the
     * result handlers cancel it.
     */
    public ProgressDialog progressDialog;
    /**
     * Null means no error tint; showFieldError sets it to errorTint, clearFieldError resets it,
     * and onResume reads it.
     */
    public ColorStateList currentTint;
    public ColorStateList errorTint;
    public CustomTextInputLayout emailLayout;

    void onEditorDone() {
        validateAndSubmit();
    }

    private void notifyFailure(String msg) {
        showResetFailure(msg);
    }

    private void notifySuccess(String message) {
        showResetSuccess(message);
    }

    /**
     * Expects showProgressDialog to have run first, since it cancels that dialog before showing
     * the message.
     */
    public final void showResetFailure(String msg) {
        progressDialog.cancel();
        Logger2.showToast(this, msg);
        Logger2.logDebug(this, "onPasswordResetFailure() " + msg);
    }

    public final void showResetSuccess(String msg) {
        progressDialog.cancel();
        Logger2.showToast(this, msg);
        logIntercomEvent(getString(R.string.tag_forgot_password));
    }

    /**
     * The dialog must exist before the request is enqueued, because both callbacks cancel
     * progressDialog when the reply arrives.
     */
    public final void startReset() {
        showProgressDialog();
        requestPasswordReset();
    }

    public final void showFieldError(AppCompatEditText view, CustomTextInputLayout layout, TextView errorText, @StringRes int msg) {
        DensityUtil.setTint(view, errorTint);
        // A single space is a non-null error, so the layout enters its error state while the
        // readable message goes to errorText instead.
        layout.setError(" ");
        currentTint = errorTint;
        errorText.setText(getString(msg));
        errorText.setVisibility(View.VISIBLE);
    }

    public final void clearFieldError(AppCompatEditText view, CustomTextInputLayout layout, TextView errorText) {
        // Resetting currentTint keeps onResume from painting the error tint back onto the field
        // after the error is fixed.
        currentTint = null;
        DensityUtil.setTint(view, null);
        layout.setError(null);
        // INVISIBLE rather than GONE keeps the text's space reserved, so the form does not shift
        // when errors appear and disappear.
        errorText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                return;
            case R.id.reset_btn:
                KeyboardUtils.hideKeyboard(this);
                validateAndSubmit();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        initViews();
        // Built once here from the invalid colour; showFieldError both applies it and stores it in
        // currentTint.
        this.errorTint = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorInvalid));
        this.currentTint = null;
        logIntercomEvent(getString(R.string.tag_forgot_password));
        writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off), getString(R.string.forgot_password_screen), getString(R.string.text_yes));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 0 of the relative drawables is the start drawable, which may be null; a null
        // currentTint passed to setTintList removes any tint.
        if (this.emailEditText.getCompoundDrawablesRelative()[0] != null) {
            this.emailEditText.getCompoundDrawablesRelative()[0].setTintList(this.currentTint);
        }
    }

    public final void requestPasswordReset() {
        ResponseCallback<ResponseBody> cb = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.logMessage("onResponse()");
                ForgotPasswordActivity forgotPasswordActivity = ForgotPasswordActivity.this;
                forgotPasswordActivity.notifySuccess(forgotPasswordActivity.getString(R.string.msg_password_reset_mail_sent));
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                ForgotPasswordActivity.this.notifyFailure(t.getLocalizedMessage());
                Logger2.logMessage(t.getLocalizedMessage());
                ForgotPasswordActivity.this.progressDialog.cancel();
            }
        };
        // The address is trimmed, so it matches the value that validateAndSubmit just checked.
        ApiManager.getInstance().getService().requestPasswordForget(this.emailEditText.getText().toString().trim()).enqueue(new ErrorHandlingCallback<>(cb));
    }

    public final void validateAndSubmit() {
        boolean isEmailValid = true;
        // Blank is tested before format, so "   " trims to "" and gets the empty-email message
        // rather than the invalid-email one.
        if (DateFormatter.isBlank(this.emailEditText.getText().toString().trim())) {
            showFieldError(this.emailEditText, this.emailLayout, this.emailErrorText, R.string.error_empty_email);
            isEmailValid = false;
        } else if (DateFormatter.isValidEmail(this.emailEditText.getText().toString().trim())) {
            clearFieldError(this.emailEditText, this.emailLayout, this.emailErrorText);
        } else {
            showFieldError(this.emailEditText, this.emailLayout, this.emailErrorText, R.string.error_invalid_email);
            isEmailValid = false;
        }
        // Only input that passed both checks reaches the dialog and the network call.
        if (isEmailValid) {
            startReset();
        }
    }

    public final void showProgressDialog() {
        this.progressDialog = Logger2.showProgress(this, getString(R.string.msg_progress_wait));
    }

    public final void initViews() {
        TextView cancelTv = (TextView) findViewById(R.id.cancel_tv);
        cancelTv.setText(DateFormatter.formatLabel(getString(R.string.labe_back)));
        cancelTv.setOnClickListener(this);
        ((Button) findViewById(R.id.reset_btn)).setOnClickListener(this);
        this.emailLayout = (CustomTextInputLayout) findViewById(R.id.email_tl);
        this.emailEditText = (CustomTextInputEditText) findViewById(R.id.email_et);
        this.emailErrorText = (TextView) findViewById(R.id.email_error_tv);
        this.emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 is the IME "done" action
                if (actionId != 6) {
                    // Returning false in both branches leaves the event unconsumed, so the default
                    // editor handling still runs after a submit.
                    return false;
                }
                ForgotPasswordActivity.this.onEditorDone();
                return false;
            }
        });
    }
}
