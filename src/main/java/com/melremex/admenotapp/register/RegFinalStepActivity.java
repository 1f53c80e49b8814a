/*
 * Final registration screen where the user reviews optional profile details (name, birth date, zip
 * code, gender) and a required personal email, then moves on to the welcome screen. The stored
 * profile is read from the local database and kept current through the dashboard view model, which
 * fills the fields. checkValidation compares the edited values with that profile and sends an
 * account update only when something differs. After a save or a skip, the screen may download the
 * brand list, replace the local brand table with it, and open the welcome screen, deep-linking to
 * a brand with unread mails if one is found. A failed brand download sends the user to the login
 * screen instead.
 */
package com.melremex.admenotapp.register;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.WelcomeActivity;
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow;
import unnamed.OpenTarget;
import com.melremex.admenotapp.customviews.CustomButton;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.melremex.admenotapp.login.LoginActivity;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.ApiManager;
import retrofit2.Response;
import retrofit2.Call;
import unnamed.DateFormatter;
import unnamed.DatabaseProvider;
import unnamed.Logger2;
import unnamed.ErrorHandlingCallback;
import unnamed.KeyboardUtils;
import unnamed.MixpanelActivity;
import okhttp3.ResponseBody;
import unnamed.ResponseCallback;
import unnamed.ValidateEmailDialog;

/**
 * Acts as the click listener for the skip link, finish button, info button, birth date field and
 * gender field, and as the date listener for the birth date picker, so onClick routes by view id
 * and onDateSet receives the picked date.
 */
public class RegFinalStepActivity extends MixpanelActivity implements View.OnClickListener, TextView.OnEditorActionListener, DatePickerDialog.OnDateSetListener {

    private static final String TAG = RegFinalStepActivity.class.getSimpleName();

    /**
     * Set on the first validation pass so resetLayouts recolors the input boxes only once per
     * screen instance.
     */
    private boolean validated = false;
    /**
     * Read from the "GO TO EMAIL" extra and true when the extra is absent; when true, brands are
     * fetched before leaving so an unread brand can be deep-linked, otherwise the welcome screen
     * opens directly.
     */
    private boolean goToEmail;

    /**
     * Stays empty until a date is picked or a stored profile is shown. It is compared to the
     * stored birth date to detect a change and is written to the profile only when non-empty.
     */
    private String birthDateValue = "";       //format: YYYY-MM-DD

    private DashboardVM dashboardViewModel;
    /**
     * Latest profile seen: first read synchronously from the database, then replaced by each
     * non-null emission from the view model; checkValidation edits this same object before sending
     * it.
     */
    private UserProfile userProfile;

    private CustomTextView skipView;
    private CustomTextInputLayout fullNameLayout;
    private CustomTextInputLayout birthDateLayout;
    private CustomTextInputLayout zipCodeLayout;
    private CustomTextInputLayout genderLayout;
    private CustomTextInputLayout personalEmailLayout;
    private CustomTextView emailNoteView;
    private ImageButton infoButton;
    private TextInputEditText fullNameEdit;
    private TextInputEditText birthDateEdit;
    private TextInputEditText zipCodeEdit;
    private TextInputEditText genderEdit;
    private TextInputEditText personalEmailEdit;
    private ProgressBar progressBar;
    private CustomTextView errorView;
    private RecyclerView genderRecycler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KeyboardUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorPrimary));

        dashboardViewModel = new ViewModelProvider(RegFinalStepActivity.this).get(DashboardVM.class);

        setContentView(R.layout.activity_regfinalstep);

        goToEmail = getIntent().getBooleanExtra("GO TO EMAIL", true);
        if(getIntent().hasExtra("SHARED EMAIL")){
            MailHeader data = getIntent().getParcelableExtra("SHARED EMAIL");
        }

        skipView = (CustomTextView)findViewById(R.id.skip_tv);
        skipView.setText(DateFormatter.formatUnderlined(getString(R.string.text_skip)));
        skipView.setOnClickListener(this);

        CustomButton finishButton = (CustomButton) findViewById(R.id.finish_btn);
        finishButton.setOnClickListener(this);

        fullNameLayout = (CustomTextInputLayout) findViewById(R.id.fullname_tl);
        birthDateLayout = (CustomTextInputLayout) findViewById(R.id.birthdate_tl);
        zipCodeLayout = (CustomTextInputLayout) findViewById(R.id.zipcode_tl);
        genderLayout = (CustomTextInputLayout) findViewById(R.id.gender_tl);
        personalEmailLayout = (CustomTextInputLayout) findViewById(R.id.per_email_tl);
        personalEmailLayout.setHint(getString(R.string.hint_personal_email));
        infoButton = (ImageButton)findViewById(R.id.info_btn);
        infoButton.setOnClickListener(this);
        emailNoteView = (CustomTextView)findViewById(R.id.email_note_tv);

        fullNameEdit = (TextInputEditText)findViewById(R.id.fullname_et);
        birthDateEdit = (TextInputEditText)findViewById(R.id.birthdate_et);
        birthDateEdit.setOnClickListener(this);
        zipCodeEdit = (TextInputEditText)findViewById(R.id.zipcode_et);
        genderEdit = (TextInputEditText)findViewById(R.id.gender_et);
        genderEdit.setOnClickListener(this);
        personalEmailEdit = (TextInputEditText)findViewById(R.id.per_email_et);
        personalEmailEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Pressing Done on the email field runs the full validation; the case then falls through
        // to return false, so the action is not consumed and the keyboard keeps its default Done
        // handling.
        personalEmailEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        checkValidation();
                    default:
                        return false;
                }
            }
        });

        genderRecycler = (RecyclerView)findViewById(R.id.gender_rv);
        genderRecycler.setItemAnimator(new DefaultItemAnimator());
        genderRecycler.addItemDecoration(new DividerItemDecoration(RegFinalStepActivity.this, DividerItemDecoration.VERTICAL));
        // The inline gender list is backed by a fixed three-item adapter whose selection goes to
        // genderListener.
        genderRecycler.setAdapter(new GenderAdapter(genderListener));

        progressBar = (ProgressBar)findViewById(R.id.load_pbar);
        errorView = (CustomTextView)findViewById(R.id.error_tv);

        logIntercomEvent(getString(R.string.tag_create_account_demographics));

        // Read synchronously so validation has a baseline before the view model's first emission;
        // observeProfile then refreshes the profile and the fields.
        userProfile = fetchProfile();
        observeProfile();
        // Each time the view model reports the banner dismissed, the email info dialog is removed
        // using the same "VALIDATE EMAIL" tag that showEmailInfo shows it under.
        dashboardViewModel.getBannerDismissed().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("VALIDATE EMAIL")).commit();
            }
        });
    }

    /**
     * Same handling as the email field's own listener: Done triggers validation, and false is
     * returned so the action is not consumed.
     */
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                checkValidation();
            default:
                return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.skip_tv:
                onSkip();
                break;

            case R.id.info_btn:
                showEmailInfo();
                break;

            case R.id.birthdate_et:
                showDatePicker();
                break;

            case R.id.gender_et:
                showGenderPicker();
                break;

            // The keyboard is hidden before validating so error messages and the progress bar are
            // not covered.
            case R.id.finish_btn:
                KeyboardUtils.hideKeyboard(this);
                checkValidation();
                break;
        }
    }

    /**
     * The stored value uses year-month-day order while the field shows month-day-year. For year
     * 1990, month 2 and day 7, birthDateValue becomes "1990-03-07" and the field shows
     * "03-07-1990".
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Logger2.log(TAG + " onDateSet() " + year + "-" + month + "-" + day);

        birthDateValue = "" + year + "-" + padMonth(month) + "-" + padDay(day);
        Logger2.log(birthDateValue);

        birthDateEdit.setText(DateFormatter.join(new String[]{padMonth(month), "-", padDay(day), "-", String.valueOf(year)}));
    }

    /**
     * Left-pads single digits with a zero, so 7 becomes "07" and 12 stays "12".
     */
    private String padDay(int day){
        String d = String.valueOf(day);
        return (d.length() == 1) ? "0"+d : d;
    }

    // DatePicker months are zero-based
    private String padMonth(int month){
        // After the shift and padding, 0 gives "01" and 11 gives "12".
        month = month + 1;
        String m = String.valueOf(month);
        return (m.length() == 1) ? "0"+m : m;
    }

    /**
     * Used when the brand download fails; finish removes this screen so Back does not return to
     * it.
     */
    private void navigateToLogin(){
        Intent intent = new Intent(RegFinalStepActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void showEmailInfo(){
        ValidateEmailDialog dialog = ValidateEmailDialog.create();
        dialog.show(getSupportFragmentManager(), "VALIDATE EMAIL");
    }

    private void showDatePicker(){
        // Opens on 1 January 1985 (month index 0), and this activity receives the chosen date in
        // onDateSet.
        DatePickerDialog datePicker = new DatePickerDialog(RegFinalStepActivity.this, RegFinalStepActivity.this ,1985,0,1);
        datePicker.show();
        // The buttons are tinted after show because a dialog's buttons can only be fetched once it
        // has been shown.
        tintDialogButton(datePicker, DialogInterface.BUTTON_NEGATIVE);
        tintDialogButton(datePicker, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Passing hide as true blanks the message area but uses INVISIBLE, which keeps its space so
     * the layout does not shift.
     */
    private void setErrorMessage(String msg, boolean hide){
        errorView.setText(msg);
        errorView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Called at the start of each validation; the validated guard applies the box colors only on
     * the first call.
     */
    private void resetLayouts(){
        if(!validated) {
            fullNameLayout.applyBoxColor();
            personalEmailLayout.applyBoxColor();
            birthDateLayout.applyBoxColor();
            zipCodeLayout.applyBoxColor();
            genderLayout.applyBoxColor();
            validated = true;
        }
    }

    private void tintDialogButton(DatePickerDialog dialog, int which){
        dialog.getButton(which).setTextColor(getResources().getColor(R.color.colorTextTernary));
    }

    /**
     * Skipping saves nothing typed on this screen. It takes the same exit path as a successful
     * save, with the progress bar shown while brands load.
     */
    private void onSkip(){
        progressBar.setVisibility(View.VISIBLE);
        if(goToEmail) {
            fetchBrands();
        } else {
            onBrandsLoaded(null);
        }
    }

    /**
     * Makes the inline gender list visible. Tapping a row goes to genderListener, which fills the
     * gender field and hides the list again.
     */
    private void showGenderPicker(){
        AlertDialog.Builder builder = new AlertDialog.Builder(RegFinalStepActivity.this);
        builder.setItems(R.array.gender_array_without_header, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 maps to Male, index 1 to Female, and any other index to Other.
                String str = "Other";
                if(which == 0){
                    str = "Male";
                } else if(which == 1){
                    str = "Female";
                }
                genderEdit.setText(str);
                dialog.cancel();
            }
        });
        genderRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the label of the tapped row from GenderAdapter, so on this path the field holds one
     * of Male, Female or Other.
     */
    private final GenderSelectListener genderListener = new GenderSelectListener() {
        @Override
        public void onGenderSelected(String gender) {
            genderEdit.setText(gender);
            genderRecycler.setVisibility(View.GONE);
        }
    };

    /**
     * The checks run in a fixed order and stop at the first failure: the email must be present and
     * well formed, a non-empty name must pass isValidName, and a non-empty zip code needs at least
     * five characters. Only then are the values compared with the stored profile, and an update is
     * sent if any differ.
     */
    private void checkValidation(){
        Logger2.log(TAG + " checkValidation()");
        resetLayouts();

        final String fullName = DateFormatter.normalizeName(fullNameEdit.getText().toString().trim());
        final String zipCode = zipCodeEdit.getText().toString().trim();
        final String gender = genderEdit.getText().toString().trim();
        final String personalEmail = personalEmailEdit.getText().toString().trim();

        // Null stored fields become empty strings for comparison. A profile with first name "Ann"
        // and last name "Lee" gives "Ann Lee" to compare with the typed name.
        final String old_full_name = (userProfile == null ? "" : DateFormatter.safeString(userProfile.getFirstName()))+" "+(userProfile == null ? "" : DateFormatter.safeString(userProfile.getLastName()));
        final String old_birth_date = userProfile == null ? "" : DateFormatter.safeString(userProfile.getBirthDate());
        final String old_zip_code = userProfile == null ? "" : DateFormatter.safeString(userProfile.getZipCode());
        final String old_gender = userProfile == null ? "" : DateFormatter.safeString(userProfile.getGender());
        final String old_email = userProfile == null ? "" : DateFormatter.safeString(userProfile.getEmail());

        if(!personalEmail.isEmpty() && DateFormatter.isValidEmail(personalEmail)) {
            personalEmailLayout.setError(null);

            if(fullName.length() > 0 && !DateFormatter.isValidName(fullName)){
                    Logger2.log(TAG + " " + getString(R.string.error_invalid_fullname) );
                    fullNameLayout.setError(getString(R.string.error_invalid_fullname));
            } else {
                fullNameLayout.setError(null);

                // An empty zip code is allowed; "123" fails the length check while "12345" passes.
                if (zipCode.length() > 0 && zipCode.length() < 5) {
                    Logger2.log(TAG + " " + getString(R.string.error_short_zipcode_length));
                    zipCodeLayout.setError(getString(R.string.error_short_zipcode_length));
                } else {
                    zipCodeLayout.setError(null);
                    setErrorMessage(null, true);

                    Logger2.log(TAG + "\n" +
                            old_email + " : " + personalEmail + "\n" +
                            fullName + " : " + old_full_name + "\n" +
                            birthDateValue + " : " + old_birth_date + "\n" +
                            zipCode + " : " + old_zip_code + "\n" +
                            gender + " : " + old_gender + "\n" );

                    // only update the profile when a field has changed
                    if (old_email.equalsIgnoreCase(personalEmail) && fullName.equalsIgnoreCase(old_full_name)
                            && birthDateValue.equalsIgnoreCase(old_birth_date) && zipCode.equalsIgnoreCase(old_zip_code)
                            && gender.equalsIgnoreCase(old_gender)
                    ) {
                        // When nothing differs, ignoring case, no request is sent and the screen
                        // goes straight to the welcome screen without fetching brands.
                        onBrandsLoaded(null);
                    } else {
                        setErrorMessage(null, true);

                        // The profile is reread from the database if none has been loaded yet.
                        // Without one there is nothing to update, so an error is shown and the
                        // method stops.
                        if(userProfile == null) {
                            userProfile = fetchProfile();
                        }
                        if(userProfile == null) {
                            setErrorMessage(getString(R.string.msg_profile_update_failed), false);
                            return;
                        }

                        // The name is split on single spaces: the first token becomes the first
                        // name and the second the last name, so "Ann Lee" sets "Ann" and "Lee".
                        if(!fullName.isEmpty()) {
                            String[] s = fullName.split(" ");
                            if(userProfile != null) {
                                userProfile.setFirstName(s[0]);
                                userProfile.setLastName(s[1]);
                            } else {
                                userProfile = fetchProfile();
                            }
                        }

                        try {
                            // Only a picked or loaded date is written; otherwise the stored birth
                            // date is left as it is.
                            if(birthDateValue != null && !birthDateValue.isEmpty()) {
                                userProfile.setBirthDate(birthDateValue);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                        if(!zipCode.isEmpty()){
                            userProfile.setZipCode(zipCode);
                        }

                        if(!gender.isEmpty()){
                            // Sent in upper case, so "Female" becomes "FEMALE"; updateViews maps
                            // it back for display.
                            userProfile.setGender(gender.toUpperCase());
                        }

                        if(!personalEmail.isEmpty()) {
                            userProfile.setEmail(personalEmail);
                        } else {
                            userProfile.setEmail("");
                        }
                        // The password is blanked before the profile is sent with the account
                        // update.
                        userProfile.setPassword("");

                        updateProfile(userProfile);
                    }
                }
            }
        } else {
            Logger2.log(TAG + " " + getString(R.string.error_invalid_email));
            personalEmailLayout.setError(getString(R.string.error_invalid_email));
        }
    }

    /**
     * When the response has a body, the local brand table is cleared and refilled with the
     * downloaded list. A brand with unread mails, found by AdBoxBrands.checkIfHasUnreadMails, is
     * then passed on for deep-linking. A null body leads to the welcome screen with no deep link,
     * and a failure leads to the login screen.
     */
    private void fetchBrands(){
        Logger2.log(TAG + " fetchBrands() ");
        ResponseCallback<List<AdBoxBrands>> responseCallback = new ResponseCallback<List<AdBoxBrands>>() {
            @Override
            public void onFailure2(Call<List<AdBoxBrands>> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                navigateToLogin();
            }
            @Override
            public void onResponse2(Call<List<AdBoxBrands>> call, Response<List<AdBoxBrands>> response) {
                Logger2.log(TAG + " onResponse()");
                if(response.body() != null) {
                    // Deleting before inserting ensures brands missing from the new list do not
                    // linger in the table.
                    DatabaseProvider.getInstance(RegFinalStepActivity.this).getDatabase(RegFinalStepActivity.this).brandDao().deleteAll();
                    DatabaseProvider.getInstance(RegFinalStepActivity.this).getDatabase(RegFinalStepActivity.this).brandDao().insert(response.body());

                    AdBoxBrands hasUnreadBrand = AdBoxBrands.checkIfHasUnreadMails(response.body());
                    onBrandsLoaded(hasUnreadBrand);
                } else {
                    onBrandsLoaded(null);
                }
            }
        };

        Call<List<AdBoxBrands>> client = ApiManager.getInstance().getApiService().getAdBoxBrands();
        client.enqueue(new ErrorHandlingCallback<List<AdBoxBrands>>(responseCallback));
    }

    /**
     * Shows the progress bar and sends the profile as an account update. checkValidation passes
     * the userProfile field, which is also the object the request sends. On failure, the error
     * text is shown and the user stays on this screen to retry.
     */
    private void updateProfile(UserProfile profile) {
        progressBar.setVisibility(View.VISIBLE);

        ResponseCallback<ResponseBody> responseCallback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(getString(R.string.msg_profile_update_failed));
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                if(profile != null){
                    // The flag is true only when first name, zip code, gender, birth date and
                    // email are all non-empty; a profile with no zip code stores false under
                    // "IS_PROFILE_UPDATE_ONCE".
                    boolean isLoggedOnce = profile.getFirstName() != null && !profile.getFirstName().isEmpty()
                            && profile.getZipCode() != null && !profile.getZipCode().isEmpty()
                            && profile.getGender() != null && !profile.getGender().isEmpty()
                            && profile.getBirthDate() != null && !profile.getBirthDate().isEmpty()
                            && profile.getEmail() != null && !profile.getEmail().isEmpty();

                    AppPreferences.get(RegFinalStepActivity.this).putBoolean("IS_PROFILE_UPDATE_ONCE", isLoggedOnce);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(getString(R.string.msg_profile_update_success));
                }

                // After a save, the exit path matches onSkip.
                if(goToEmail) {
                    fetchBrands();
                } else {
                    onBrandsLoaded(null);
                }
            }
        };

        Call<ResponseBody> client = ApiManager.getInstance().getApiService().updateAccount(userProfile);
        client.enqueue(new ErrorHandlingCallback<ResponseBody>(responseCallback));
    }

    private void onBrandsLoaded(AdBoxBrands unreadBrand){
        // The welcome screen comes next; a brand with unread mails is opened on its landing page.
        WelcomeActivity.start2(this, unreadBrand == null ? null : new DeepLinkAppFlow(OpenTarget.OPEN_BRAND_LANDING, unreadBrand));
        finish();
    }

    /**
     * Synchronous read of the stored profile from the local database; callers treat null as no
     * profile stored.
     */
    private final UserProfile fetchProfile(){
        return DatabaseProvider.getInstance(RegFinalStepActivity.this).getDatabase(RegFinalStepActivity.this).userProfileDao().fetch();
    }

    /**
     * Fills the fields from userProfile, writing name, date, zip code and email only when
     * non-empty so typed input is not cleared. Gender is always written, so a null or empty stored
     * gender clears that field.
     */
    private void updateViews(){
        Logger2.log(TAG + " updateViews()");
        String gender = userProfile.getGender();

        // time collects the first and last name, with a space between them when a last name
        // exists.
        String time = "";
        if(userProfile.getFirstName() != null && !userProfile.getFirstName().isEmpty()){
            time = userProfile.getFirstName();
        }
        if(userProfile.getLastName() != null && !userProfile.getLastName().isEmpty()){
            time = time + " " + userProfile.getLastName();
        }

        if(!time.isEmpty()){
            fullNameEdit.setText(time);
        }

        if(userProfile.getBirthDate() != null && !userProfile.getBirthDate().isEmpty()){
            // Stored dates are in year-month-day order: "1990-03-07" is shown as "03-07-1990", and
            // birthDateValue is rebuilt as "1990-03-07" so an unchanged date compares equal in
            // checkValidation.
            String[] bday = userProfile.getBirthDate().split("-");
            time = "" + bday[1] + "-" + bday[2] + "-" + bday[0];
            birthDateEdit.setText(time);
            birthDateValue = bday[0] + "-" + bday[1] + "-" + bday[2];

        }

        if(userProfile.getZipCode() != null && !userProfile.getZipCode().isEmpty()){
            zipCodeEdit.setText(userProfile.getZipCode());
        }

        // Upper-case values written by checkValidation map back to the picker labels; any other
        // non-empty value shows as Other.
        if(gender != null && !gender.isEmpty()){
            if(gender.equalsIgnoreCase("MALE")){
                gender = "Male";
            } else if(gender.equalsIgnoreCase("FEMALE")){
                gender = "Female";
            } else {
                gender = "Other";
            }
        }
        genderEdit.setText(gender);

        // With a stored email, the skip link is offered and the info button appears only while the
        // email is unverified. Without one, the skip link is hidden and the email note is shown.
        if(userProfile.getEmail() != null && !userProfile.getEmail().isEmpty()){
            personalEmailEdit.setText(userProfile.getEmail());
            skipView.setVisibility(View.VISIBLE);
            infoButton.setVisibility(userProfile.isEmailVerified() ? View.GONE : View.VISIBLE);
        } else {
            skipView.setVisibility(View.GONE);
            emailNoteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each non-null profile emitted by the view model replaces userProfile and repopulates the
     * fields, so later edits are compared with the latest stored values. The observer is tied to
     * this activity's lifecycle.
     */
    private final void observeProfile(){
        dashboardViewModel.fetchProfile(true,
                DatabaseProvider.getInstance(RegFinalStepActivity.this).getDatabase(this)).observe(RegFinalStepActivity.this, new Observer<UserProfile>() {
            @Override
            public void onChanged(UserProfile profile) {
                if(profile != null) {
                    Logger2.log(TAG + " onCreate() " + profile.toString());
                    userProfile = profile;
                    updateViews();
                }
            }
        });
    }

    /**
     * Callback from GenderAdapter rows to the activity, carrying the chosen label.
     */
    public interface GenderSelectListener {
        void onGenderSelected(String gender);
    }

    /**
     * Shows a fixed list of three labels (Male, Female and Other, in that order) and reports a
     * tapped row's label through the listener.
     */
    public static class GenderAdapter extends RecyclerView.Adapter<GenderAdapter.GenderViewHolder> {

        private final List<String> genderItems;
        private final GenderSelectListener listener;

        public GenderAdapter(GenderSelectListener listener) {
            this.listener = listener;
            genderItems = new ArrayList<>();
            genderItems.add("Male");
            genderItems.add("Female");
            genderItems.add("Other");
        }

        @Override
        @NonNull
        public GenderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            GenderViewHolder holder = new GenderViewHolder(inflater.inflate(R.layout.row_gender, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull GenderViewHolder viewHolder, int position) {
            String data = genderItems.get(position);
            viewHolder.label.setText(data);

            // The click handler looks up the label by the position bound here.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGenderSelected(genderItems.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return genderItems.size();
        }

        /**
         * Holds the label view found in each inflated row_gender layout.
         */
        public class GenderViewHolder extends RecyclerView.ViewHolder {

            private final CustomTextView label;

            public GenderViewHolder(@NonNull View itemView) {
                super(itemView);
                label = (CustomTextView) itemView.findViewById(R.id.gender_tv);
            }
        }
    }
}
