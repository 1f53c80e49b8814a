/*
 * Shows and edits the user's account details (email, optional new password, full name, birth date,
 * zip code and gender) and sends changes through the activity-scoped DashboardVM. When the view is
 * created, the fields are filled from the profile stored in the local database, or, if none is
 * stored, from viewModel.fetchProfile. Either path ends in fillFieldsFromProfile, which also
 * records the email used after a save. Submitting runs validateForm, which checks fields in a
 * fixed order, stops at the first error, and calls submitProfile only when some value differs from
 * the stored profile. Birth dates are kept in year-month-day form in birthDate, while the field
 * shows month-day-year.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextInputEditText;
import com.melremex.admenotapp.customviews.CustomTextInputLayout;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.melremex.admenotapp.data.profile.UserProfileDao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AccountInfoFragment extends LogFragment implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {

    /**
     * Prefix for most of this screen's Logger2 messages.
     */
    private static final String TAG = AccountInfoFragment.class.getSimpleName();

    /**
     * Obtained in onCreate from the activity's ViewModelProvider, so it is the same instance
     * anything else in that activity gets when it requests DashboardVM.
     */
    private DashboardVM viewModel;
    CustomTextView errorText;
    /**
     * The profile the form compares against and edits in place before submission. It is set from
     * the database in onViewCreated or by loadProfile, and validateForm fetches it again if it is
     * still null.
     */
    private UserProfile userProfile;

    //PASSWORD
    private CustomTextInputLayout passwordLayout, repeatPasswordLayout;
    private CustomTextInputEditText passwordField, repeatPasswordField;
    private ImageButton infoButton;

    //FULL NAME AND EMAIL
    private CustomTextInputLayout emailLayout, fullNameLayout, zipcodeLayout;
    private CustomTextInputEditText emailField, fullNameField, birthDateField, zipcodeField, genderField;
    /**
     * The email as displayed right after the last fill; checkEmailMismatch compares the field
     * against it after a successful save.
     */
    private String originalEmail;

    //DATE OF BIRTH
    private String birthDate = "";

    //RECYCLER VIEW
    private RecyclerView genderList;
    ProgressBar progressBar;

    /**
     * Inflates view_account_info without attaching it to the container; the returned view is
     * attached by the fragment machinery.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_account_info, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity rather than the fragment, so state in DashboardVM outlives this
        // fragment being replaced.
        viewModel = new ViewModelProvider(getActivity()).get(DashboardVM.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppPreferences.init(requireContext());

        //BACK BUTTON
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        //SUBMIT BUTTON
        view.findViewById(R.id.submit_btn).setOnClickListener(this);

        //ERROR TEXT VIEW
        errorText = view.findViewById(R.id.error_tv);
        // Starts hidden; with empty set to true, setErrorMessage uses INVISIBLE, so the text view
        // keeps its space in the layout.
        setErrorMessage(null, true);

        //EMAIL
        emailField = view.findViewById(R.id.per_email_et);
        // Flags an address containing the mail_domain string as soon as it is typed. This watcher
        // only ever sets the error; it is cleared when validateForm passes the email check.
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(getString(R.string.mail_domain))) {
                    String error = getString(R.string.error_invalid_email_domain, getString(R.string.mail_domain));
                    emailLayout.setError(error);
                }
            }
        });

        //PASSWORD
        passwordField = view.findViewById(R.id.password_et);
        passwordField.setTransformationMethod(new PasswordMaskTransformation());

        repeatPasswordField = view.findViewById(R.id.password_repeat_et);
        repeatPasswordField.setTransformationMethod(new PasswordMaskTransformation());

        //INFO BUTTON
        infoButton = view.findViewById(R.id.info_btn);
        infoButton.setOnClickListener(this);

        //INITIALIZE LAYOUTS AND NOTE_ETC TEXT VIEW
        passwordLayout = view.findViewById(R.id.password_tl);
        repeatPasswordLayout = view.findViewById(R.id.password_repeat_tl);
        emailLayout = view.findViewById(R.id.per_email_tl);
        CustomTextView emailNote = view.findViewById(R.id.email_note_tv);
        zipcodeLayout = view.findViewById(R.id.zipcode_tl);
        fullNameLayout = view.findViewById(R.id.fullname_tl);

        //STORE INSTANCE OF EDITTEXT
        fullNameField = view.findViewById(R.id.fullname_et);

        //BIRTH DATE IS CHOSEN THROUGH THE DATE PICKER
        birthDateField = view.findViewById(R.id.birthdate_et);
        birthDateField.setOnClickListener(this);

        zipcodeField = view.findViewById(R.id.zipcode_et);
        // IME_ACTION_NONE asks the keyboard to offer no editor action for the zip code field.
        zipcodeField.setImeOptions(EditorInfo.IME_ACTION_NONE);

        genderField = view.findViewById(R.id.gender_et);
        genderField.setOnClickListener(this);

        genderList = view.findViewById(R.id.gender_rv);
        genderList.setItemAnimator(new DefaultItemAnimator());
        genderList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Rows of the inline list report taps to genderListener, which writes the value into the
        // gender field and hides the list again.
        genderList.setAdapter(new GenderAdapter(genderListener));

        //PROGRESS BAR
        progressBar = view.findViewById(R.id.update_pbar);

        //LOG EVENT
        logEvent3(getString(R.string.tag_profile_accountinfo));

        //CHECK DATABASE FOR STORED PROFILE, ELSE LOAD IT
        userProfile = fetchStoredProfile();
        // A stored profile is shown at once without calling loadProfile, and passing true means
        // only the incomplete case is reported here. With no stored profile, the form stays empty
        // until fetchProfile delivers one.
        if (userProfile != null) {
            fillFieldsFromProfile();
            checkIfProfileComplete(userProfile, true);
        } else {
            loadProfile();
        }

        // When DashboardVM reports the banner dismissed, the email validation dialog opened by
        // showEmailInfo is looked up by its "VALIDATE EMAIL" tag and removed. A
        // NullPointerException from that removal is printed and otherwise ignored.
        viewModel.getBannerDismissed().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isDismissed) {
                try {
                    getChildFragmentManager()
                            .beginTransaction()
                            .remove(getChildFragmentManager().findFragmentByTag("VALIDATE EMAIL"))
                            .commit();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies userProfile into the form, so it needs the views bound in onViewCreated. A null or
     * empty profile value leaves the matching field untouched, except gender, whose text is set in
     * every case.
     */
    private void fillFieldsFromProfile() {
        Logger2.log(TAG + " addDataToProfile() " + userProfile.toString());
        //POPULATE FIELDS
        //ORDER OF POPULATION FOLLOWS THAT OF EDITTEXTS ON SCREEN

        //1. EMAIL
        if (!(userProfile.getEmail() == null || userProfile.getEmail().isEmpty())) {
            emailField.setText(userProfile.getEmail());
            // The info button, which opens the validation dialog, is hidden once the email is
            // verified and shown otherwise.
            int visibility = userProfile.isEmailVerified() ? View.GONE : View.VISIBLE;
            infoButton.setVisibility(visibility);
        }

        //2. FULL NAME - PUTS FIRST AND LAST NAME INTO ONE EDITTEXT
        String fullName = "";
        String yourGender = userProfile.getGender();
        // First and last name are joined with one space, e.g. "Ana" and "Ruiz" give "Ana Ruiz";
        // validateForm later splits the name on spaces.
        if (!(userProfile.getFirstName() == null || userProfile.getFirstName().isEmpty())) {
            fullName = userProfile.getFirstName();
        }
        if (!(userProfile.getLastName() == null || userProfile.getLastName().isEmpty())) {
            fullName += " " + userProfile.getLastName();
        }
        if (!fullName.isEmpty()) {
            fullNameField.setText(fullName);
        }

        //3. BIRTHDATE
        if (!(userProfile.getBirthDate() == null || userProfile.getBirthDate().isEmpty())) {
            // Stored dates are year-month-day. For example, "1990-07-04" splits into "1990", "07"
            // and "04", the field shows "07-04-1990", and birthDate is rebuilt as "1990-07-04".
            String[] dateSplit = userProfile.getBirthDate().split("-");
            //SWITCH INDICES FOR BACKEND VS. UI VIEW
            String displayBirthDate = dateSplit[1] + "-" + dateSplit[2] + "-" + dateSplit[0];
            birthDateField.setText(displayBirthDate);
            birthDate = dateSplit[0] + "-" + dateSplit[1] + "-" + dateSplit[2];
        } else {
            birthDate = "";
        }

        //4. ZIP CODE
        if (!(userProfile.getZipCode() == null || userProfile.getZipCode().isEmpty())) {
            zipcodeField.setText(userProfile.getZipCode());
        }

        //5. GENDER --> CONVERTED TO A WORD FOR THE UI
        if (!(yourGender == null || yourGender.isEmpty())) {
            // validateForm saves gender upper-cased, e.g. "MALE", and here it is shown as the
            // capitalised word. Any other non-empty value is shown as "Other".
            if (yourGender.equalsIgnoreCase("MALE"))
                yourGender = "Male";
            else if (yourGender.equalsIgnoreCase("FEMALE"))
                yourGender = "Female";
            else
                yourGender = "Other";
        }
        genderField.setText(yourGender);

        //LAST: ORIGINAL EMAIL
        originalEmail = emailField.getText().toString().trim();
    }

    /**
     * Receives taps from the inline GenderAdapter list.
     */
    private final OnValueSelectedListener genderListener = new OnValueSelectedListener() {
        @Override
        public void onValueSelected(String item) {
            genderField.setText(item);
            genderList.setVisibility(View.GONE);
        }
    };

    /**
     * Shows the progress bar and observes the LiveData from updateProfile2, with the fragment
     * itself, not its view, as lifecycle owner. On success it shows the update message, clears the
     * password errors, fetches the profile again and runs the email check. Otherwise the response
     * message is shown through Logger2.
     */
    private void submitProfile(UserProfile data) {
        Logger2.log(TAG + " callApi()");
        progressBar.setVisibility(View.VISIBLE);
        viewModel.updateProfile2(
                data,
                DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())
        ).observe(AccountInfoFragment.this, new Observer<CustomResponse>() {
            @Override
            public void onChanged(@Nullable CustomResponse response) {
                // The progress bar is hidden for every response, before success or failure is
                // handled.
                progressBar.setVisibility(View.INVISIBLE);
                if (response.isSuccessful()) {
                    Logger2.log(TAG + " callApi() onChanged() " + response.toString());
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(response.isSuccessful()
                            ?
                            getString(R.string.msg_account_update_success)
                            :
                            getString(R.string.msg_account_update_failed));
                    //RESET PASSWORD FIELDS
                    passwordLayout.setError(null);
                    repeatPasswordField.setError(null);
                    //RELOAD PROFILE AND SHOW A NOTE IF THE EMAIL ADDRESS IS UNCHANGED
                    loadProfile();
                    checkEmailMismatch();
                }
                else {
                    Logger2.showMessage(getActivity(), response.getMessage());
                }
            }

            private void checkEmailMismatch() {
                if (originalEmail.equalsIgnoreCase(emailField.getText().toString().trim()))
                    Logger2.showError(getActivity(), getString(R.string.update_personal_email));
            }
        });
    }

    /**
     * Writes the "incomplete" analytics property whenever any of the six profile fields is null or
     * empty. The "complete" property is written only when picturePhotoCheck is false, which is the
     * loadProfile path, not the stored-profile path in onViewCreated.
     */
    private void checkIfProfileComplete(UserProfile profile, boolean picturePhotoCheck) {
        Logger2.log(TAG + " checkIfUserUpdateProfile() ");
        if (   (DateFormatter.isNullOrEmpty(profile.getEmail()))
                || (DateFormatter.isNullOrEmpty(profile.getFirstName()))
                || (DateFormatter.isNullOrEmpty(profile.getLastName()))
                || (DateFormatter.isNullOrEmpty(profile.getBirthDate()))
                || (DateFormatter.isNullOrEmpty(profile.getZipCode()))
                || (DateFormatter.isNullOrEmpty(profile.getGender()))
                )
        {
            //PROFILE INCOMPLETE ANALYTICS
            writeToCacheMixpanelEventName3(getString(R.string.account_information));
            writeToCacheMixpanelProperty3(getString(R.string.update_incomplete), getString(R.string.text_yes));
            Logger2.log(TAG + " checkIfUserUpdateProfile() UPDATE INCOMPLETE");
        } else {
            if (!picturePhotoCheck) {
                //PROFILE COMPLETE ANALYTICS
                writeToCacheMixpanelEventName3(getString(R.string.account_information));
                writeToCacheMixpanelProperty3(getString(R.string.update_complete), getString(R.string.text_yes));
                Logger2.log(TAG + " checkIfUserUpdateProfile() UPDATE COMPLETE");
            }
        }
    }

    /**
     * Checks the fields top to bottom (email, password, repeated password, full name, zip code)
     * and stops at the first failure. That field's error stays shown and fields further down are
     * not re-checked. Only when every check passes and at least one value differs from the stored
     * profile is userProfile updated in place and sent.
     */
    private void validateForm() {
        Logger2.log(TAG + " checkValidation()");
        //STORE EACH DATAPOINT - NEW AND GIVEN
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String repeatedPassword = repeatPasswordField.getText().toString().trim();
        String fullName = DateFormatter.formatName(fullNameField.getText().toString().trim());

        //ADDITIONAL FIELDS
        String zipcode = zipcodeField.getText().toString().trim();
        String gender = genderField.getText().toString().trim();

        // Falls back to the database when the fetch has not delivered yet; with no profile at all,
        // the save shows a failure message and stops.
        if (userProfile == null) {
            userProfile = fetchStoredProfile();
        }
        if (userProfile == null) {
            setErrorMessage(getString(R.string.msg_profile_update_failed), false);
            return;
        }

        // Null stored values become empty strings, so the change check below compares text and
        // never null.
        String prevEmail = DateFormatter.nullToEmpty(userProfile.getEmail());
        String prevFullName = DateFormatter.nullToEmpty(userProfile.getFirstName()) + " " + DateFormatter.nullToEmpty(userProfile.getLastName());
        String prevBirthDate = DateFormatter.nullToEmpty(userProfile.getBirthDate());
        String prevZipcode = DateFormatter.nullToEmpty(userProfile.getZipCode());
        String prevGender = DateFormatter.nullToEmpty(userProfile.getGender());

        //EMAIL
        if (email.isEmpty()) {
            emailLayout.setError(getString(R.string.error_personal_email_is_contd));
        } else if (!DateFormatter.isValidEmail(email)) {
            Logger2.log(TAG + " " + getString(R.string.error_invalid_email));
            emailLayout.setError(getString(R.string.error_invalid_email));
        } else if (email.contains(getString(R.string.mail_domain))) {
            emailLayout.setError(getString(R.string.error_invalid_email_domain));
        } else {
            emailLayout.setError(null);

            //PASSWORD
            if(!password.isEmpty() && password.length() < 8) {
                // A blank password means no change. Any non-blank password needs at least 8
                // characters, so "abc1234" (7 characters) fails.
                Logger2.log(TAG + " " + getString(R.string.error_short_password_length));
                passwordLayout.setError(getString(R.string.error_short_password_length));
            } else {
                passwordLayout.setError(null);
                setErrorMessage(null, true);

                //CHECK PASSWORD LENGTH
                if (!repeatedPassword.isEmpty() && repeatedPassword.length() < 8) {
                    Logger2.log(TAG + " " + getString(R.string.error_short_password_length));
                    repeatPasswordLayout.setError(getString(R.string.error_short_password_length));
                } else { //NO ERROR
                    repeatPasswordLayout.setError(null);
                    // A new password with an empty repeat field is rejected here, using the
                    // short-length message.
                    if(!password.isEmpty() && repeatedPassword.isEmpty()) {
                        Logger2.log(TAG + " " + getString(R.string.error_short_password_length));
                        repeatPasswordLayout.setError(getString(R.string.error_short_password_length));
                    } else {
                        repeatPasswordLayout.setError(null);
                        // Uses plain equals, so the two passwords must match including case.
                        if(!password.isEmpty() && !password.equals(repeatedPassword)) {
                            Logger2.log(TAG + " " + getString(R.string.error_password_unmatch));
                            repeatPasswordLayout.setError(getString(R.string.error_password_unmatch));
                        } else {
                            setErrorMessage(null, true);

                            //FULL NAME
                            if (fullName.length() > 0 && !DateFormatter.isValidFullName(fullName)) {
                                // An empty name skips isValidFullName entirely.
                                Logger2.log(TAG + " " + getString(R.string.error_invalid_fullname));
                                fullNameLayout.setError(getString(R.string.error_invalid_fullname));
                            } else {
                                fullNameLayout.setError(null);

                                //ZIPCODE
                                if (zipcode.length() > 0 && zipcode.length() < 5) {
                                    // Zip codes of 1 to 4 characters are rejected, e.g. "123";
                                    // empty and 5 or more characters pass.
                                    Logger2.log(TAG + " " + getString(R.string.error_short_zipcode_length));
                                    zipcodeLayout.setError(getString(R.string.error_short_zipcode_length));
                                } else {
                                    zipcodeLayout.setError(null);
                                    setErrorMessage(null, true);

                                    //DIAGNOSTIC TO CHECK EDITFIELDS
                                    String log =
                                            prevEmail + " : " + email + '\n'
                                                    + fullName + " : " + prevFullName + '\n'
                                                    + birthDate + " : " + prevBirthDate + '\n'
                                                    + zipcode + " : " + prevZipcode + '\n'
                                                    + gender + " : " + prevGender + '\n';
                                    Logger2.log(TAG + '\n' + log);

                                    //NOTHING TO UPDATE IF NO FIELD CHANGED
                                    if (password.isEmpty()
                                            && prevEmail.equalsIgnoreCase(email)
                                            && fullName.equalsIgnoreCase(prevFullName)
                                            && birthDate.equalsIgnoreCase(prevBirthDate)
                                            && zipcode.equalsIgnoreCase(prevZipcode)
                                            && gender.equalsIgnoreCase(prevGender)) {
                                        // All comparisons ignore case, so a stored "MALE" and the
                                        // displayed "Male" count as unchanged. birthDate is
                                        // compared instead of the field text because both sides
                                        // are in year-month-day form.
                                        Logger2.log(TAG + " " + getString(R.string.msg_nth_to_update));
                                        setErrorMessage(getString(R.string.msg_nth_to_update), false);

                                    } else {
                                        // From here userProfile itself is modified, so the
                                        // in-memory copy holds the new values before and
                                        // regardless of the save result.
                                        setErrorMessage(null, true);
                                        //ADD DATA TO USER PROFILE - FIRST NAME, LAST NAME
                                        if (!fullName.isEmpty()) {
                                            // The name is split on single spaces; the first part
                                            // becomes the first name and the second the last name.
                                            String[] nameSplit = fullName.split(" ");
                                            if (userProfile != null) {
                                                userProfile.setFirstName(nameSplit[0]);
                                                userProfile.setLastName(nameSplit[1]);
                                            } else {
                                                userProfile = fetchStoredProfile();
                                            }
                                        }
                                        // An empty birth date, zip code or gender leaves the
                                        // stored value unchanged. Email and password are always
                                        // overwritten, the password with "" when none was typed.
                                        if (birthDate != null && !birthDate.isEmpty())
                                            userProfile.setBirthDate(birthDate);
                                        if (!zipcode.isEmpty())
                                            userProfile.setZipCode(zipcode);
                                        if (!gender.isEmpty())
                                            userProfile.setGender(gender.toUpperCase());
                                        //LAST
                                        if (!email.isEmpty()) {
                                            userProfile.setEmail(email);
                                        } else
                                            userProfile.setEmail("");

                                        if (!password.isEmpty()) {
                                            userProfile.setPassword(password);
                                        } else
                                            userProfile.setPassword("");

                                        submitProfile(userProfile);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Observes viewModel.fetchProfile(true, …) for the view's lifecycle. Each non-null profile
     * replaces userProfile, refills the form and reports complete or incomplete analytics. Null
     * deliveries are ignored and leave the form as it was.
     */
    private void loadProfile() {

        viewModel.fetchProfile(true, DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())).observe(getViewLifecycleOwner(), new Observer<UserProfile>() {
            @Override
            public void onChanged(@Nullable UserProfile profile) {
                if (profile != null) {
                    userProfile = profile;
                    fillFieldsFromProfile();
                    checkIfProfileComplete(profile, false);
                }
            }
        });
    }

    /**
     * Reads the profile through the DAO on the calling thread; the result may be null, and both
     * callers check for that.
     */
    private UserProfile fetchStoredProfile() {
        UserProfileDao profileDao = DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).userProfileDao();
        return profileDao.fetch();
    }

    @Override
    public void onClick(View view) {

        // Dispatches the five click targets registered in onViewCreated.
        switch (view.getId()) {
            case R.id.birthdate_et:
                showDatePicker();
            break;
            case R.id.info_btn:
                showEmailInfo();
                break;

            case R.id.back_btn:
                // Pending analytics are handed to a worker before the view model switches back to
                // the home view.
                startMixpanelEventWorker();
                viewModel.setHomeVisible(true);
                break;

            case R.id.gender_et:
                showGenderPicker();
               break;
            case R.id.submit_btn:
                KeyboardUtils.hideKeyboard(getActivity());
                validateForm();
                break;

        }
    }

    /**
     * Pads a day of month to two digits, e.g. 4 gives "04" and 17 stays "17".
     */
    private String formatDay(int dayOfMonth) {
        String day = String.valueOf(dayOfMonth);
        if(day.length() == 1) {
            day = '0' + day;
        }
        return day;
    }

    /**
     * DatePicker months count from 0, so 1 is added before padding: 0 gives "01" and 11 gives
     * "12".
     */
    private String formatMonth(int month) {
        month = month + 1;
        String monthString = String.valueOf(month);
        if(monthString.length() == 1) {
            monthString = '0' + monthString;
        }
        return monthString;
    }

    /**
     * With empty set to true, the text is hidden with INVISIBLE and keeps its layout space; with
     * false, msg is shown.
     */
    private void setErrorMessage(String msg, boolean empty) {
        errorText.setText(msg);
        errorText.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }

    private void showDatePicker(){
        // Opens at 1 January 1985, not at the stored birth date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, 1985, Calendar.JANUARY, 1);
        datePickerDialog.show();
        // Dialog buttons exist only after show(), so tinting has to follow it or getButton would
        // return null.
        tintButton(datePickerDialog, DialogInterface.BUTTON_NEGATIVE);
        tintButton(datePickerDialog, DialogInterface.BUTTON_POSITIVE);
    }

    private void tintButton(DatePickerDialog datePickerDialog, int whichButton) {
        Button button = datePickerDialog.getButton(whichButton);
        button.setTextColor(getResources().getColor(R.color.colorTextTernary));
    }

    /**
     * Positions 0 and 1 map to Male and Female and any other position to Other, the same order
     * GenderAdapter uses.
     */
    private void showGenderPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(R.array.gender_array_without_header, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                String gender = position == 0
                        ?
                        "Male" : position == 1
                        ?
                        "Female"
                        :
                        "Other";

                genderField.setText(gender);

                //CANCEL AND DISMISS DIALOG
                dialog.cancel();
            }
        });

        //THE BUILDER IS NEVER SHOWN; THE INLINE GENDER LIST IS USED INSTEAD
        genderList.setVisibility(View.VISIBLE);
    }

    /**
     * The "VALIDATE EMAIL" tag is what the banner observer in onViewCreated uses to find and
     * remove this dialog.
     */
    private void showEmailInfo() {
        ValidateEmailDialog.newInstance().show(getChildFragmentManager(), "VALIDATE EMAIL");
    }

    /**
     * Keeps two forms of the picked date. For example, year 1990, month 6 and day 4 give birthDate
     * "1990-07-04" and the field text "07-04-1990".
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Logger2.log(TAG + " onDateSet() " + year + "-" + month + "-" + dayOfMonth);
        //BACKEND FORMAT: YEAR-MONTH-DAY
        String dateString = year + "-" + formatMonth(month) + "-" + formatDay(dayOfMonth);
        Logger2.log(dateString);
        birthDate = dateString;
        String pickerView = formatMonth(month) + "-" + formatDay(dayOfMonth) + "-" + year;
        birthDateField.setText(pickerView);
    }

    /**
     * Callback through which GenderAdapter hands back the tapped label.
     */
    public interface OnValueSelectedListener {
        void onValueSelected(String value);
    }

    //ADAPTER FOR THE INLINE GENDER LIST
    public static class GenderAdapter extends RecyclerView.Adapter<GenderAdapter.GenderViewHolder> {

        /**
         * Fixed labels in the order Male, Female, Other; the list is never changed after
         * construction, so getItemCount returns 3.
         */
        private final List<String> genders;
        private final OnValueSelectedListener listener;

        public GenderAdapter(OnValueSelectedListener listener) {
            this.listener = listener;
            genders = new ArrayList<>();
            genders.add("Male");
            genders.add("Female");
            genders.add("Other");
        }

        public class GenderViewHolder extends RecyclerView.ViewHolder {

            /**
             * Label view taken from the row_gender layout.
             */
            final CustomTextView genderText;

            public GenderViewHolder(@NonNull View itemView) {
                super(itemView);
                genderText = itemView.findViewById(R.id.gender_tv);
            }
        }

        @NonNull
        @Override
        public GenderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.row_gender, parent, false);
            return new GenderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GenderViewHolder holder, int position) {
            String currGender = genders.get(position);
            holder.genderText.setText(currGender);

            // The click reads the label at the position captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onValueSelected(genders.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return genders.size();
        }
    }

}
