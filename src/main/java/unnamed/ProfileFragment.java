/*
 * Profile screen that fills its header from the locally stored user profile and then from the
 * shared view model, and routes menu taps. Most menu taps log analytics events and set a flag on a
 * DashboardVM scoped to the host activity; the fragment does not navigate itself for those items.
 * Photo editing runs as a chain: a crop activity starts, onActivityResult checks that the cropped
 * image decodes, and the file is uploaded as multipart. Sign-out goes through a confirmation
 * dialog, which wipes the database tables, preferences and app files before restarting at the
 * login screen.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.AdkaddyApplication;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.melremex.admenotapp.login.LoginActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends LogFragment
        implements View.OnClickListener {

    public static final String TAG = ProfileFragment.class.getSimpleName();

    public ShapeableImageView profileImageView;
    public TextView emailView;
    /**
     * Obtained with the activity as owner, so every fragment using the same activity and class
     * gets the same instance and the same LiveData.
     */
    public DashboardVM viewModel;
    public View dotView;
    /**
     * Holds the last non-null profile, read from the database or pushed by the view model;
     * addDataToProfile renders it.
     */
    public UserProfile userProfile;
    public AppPreferences prefs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to getActivity() rather than this is what lets the flags set in onClick reach
        // the activity and the other screens.
        viewModel = new ViewModelProvider(getActivity(),
                new SavedStateViewModelFactory(new Application(), this)).get(DashboardVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // prefs and the views must be ready before anything below, since the observers,
        // addDataToProfile and clearUserData all use these fields.
        prefs = AppPreferences.getInstance(getActivity());
        initViews(view);
        userProfile = fetchUserProfile();
        view.findViewById(R.id.rete_me_btn).setOnClickListener(this);
        // The profile is read from the database again here; the header is filled only when a row
        // came back, so an empty table leaves the default views.
        if ((userProfile = fetchUserProfile()) != null) {
            addDataToProfile();
        }
        logEvent3(this.getString(R.string.tag_profile_menu));

        // The dot beside the profile follows the syncing flag, replacing the initial state set
        // from ProfileDotFlag in initViews.
        viewModel.getSyncing().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showDot) {
                Logger2.log(TAG + " getToAddDotToInfo() " + showDot);
                // A null Boolean posted here would throw a NullPointerException on unboxing, so
                // the LiveData must only carry true or false.
                dotView.setVisibility(showDot ? View.VISIBLE : View.GONE);
            }
        });

        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // handler never touches stale views.
        viewModel.getUserProfile().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<UserProfile>() {
            @Override
            public void onChanged(UserProfile userProfile) {

                // Null emissions are ignored, so the header keeps showing the last known profile.
                if (userProfile != null) {
                    ProfileFragment.this.userProfile = userProfile;

                    addDataToProfile();
                }
            }
        });
    }

    /**
     * Precondition: userProfile must be non-null, because the log line calls toString on it before
     * the check below; both callers check for null first.
     */
    public final void addDataToProfile() {
        Logger2.log(TAG + " addDataToProfle() " + userProfile.toString());
        if (userProfile != null) {
            String userEmail = userProfile.getLogin();
            // An empty or missing login hides the address line instead of showing only the domain
            // part.
            if (userEmail != null && !userEmail.isEmpty()) {
                emailView.setVisibility(View.VISIBLE);
                // The stored login is joined with the mail_domain resource string to form the
                // address shown.
                emailView.setText(DateFormatter.concat(new String[]{userEmail,
                        getString(R.string.mail_domain)}));
            } else {
                emailView.setVisibility(View.GONE);
            }

            String imgUrl = userProfile.getImageUrl();
            // With no image URL, the image view keeps whatever it already shows.
            if (imgUrl != null && !imgUrl.isEmpty()) {

                ImageLoader.loadImage(getActivity(), imgUrl, R.mipmap.ic_launcher,
                        profileImageView);
            }
        }
    }

    /**
     * Every menu item uses this fragment as its click listener, so each id set up here needs a
     * matching case in onClick.
     */
    public final void initViews(View view) {
        profileImageView = view.findViewById(R.id.profile_iv);
        TextView editPhotoTv = view.findViewById(R.id.change_profile_image_tv);
        editPhotoTv.setText(DateFormatter.formatText(getString(R.string.text_edit)));
        editPhotoTv.setOnClickListener(this);
        emailView = view.findViewById(R.id.email_tv);
        View recommendationTv = view.findViewById(R.id.my_recommendation_tv);
        recommendationTv.setOnClickListener(this);
        View notificationTv = view.findViewById(R.id.notifications_tv);
        notificationTv.setOnClickListener(this);
        View deletedEmailTv = view.findViewById(R.id.deleted_emails_tv);
        deletedEmailTv.setOnClickListener(this);
        View personalInfoTv = view.findViewById(R.id.personal_info_tv);
        personalInfoTv.setOnClickListener(this);
        View accountInfoLl = view.findViewById(R.id.account_info_ll);
        accountInfoLl.setOnClickListener(this);
        View feedbackTv = view.findViewById(R.id.feedback_tv);
        feedbackTv.setOnClickListener(this);
        View diagnosticTv = view.findViewById(R.id.diagnostic_mode_tv);
        diagnosticTv.setOnClickListener(this);
        View legalInfoTv = view.findViewById(R.id.legal_info_tv);
        legalInfoTv.setOnClickListener(this);
        TextView versionTv = view.findViewById(R.id.version_tv);
        versionTv.setText(getString(R.string.text_version,
                "7.4.0"));
        TextView signOutTv = view.findViewById(R.id.signout_tv);
        signOutTv.setText(DateFormatter.formatText(getString(R.string.text_sign_out)));
        signOutTv.setOnClickListener(this);
        dotView = view.findViewById(R.id.dot_view);
        // The dot starts from the static ProfileDotFlag value and is updated later by the syncing
        // observer.
        dotView.setVisibility(ProfileDotFlag.flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends a single named analytics event through the logger inherited from LogFragment.
     */
    public final void sendMetricsFor(String event) {
        logMixpanelEvent3(event);
    }

    @Override
    public void onClick(View v) {
        // Most cases log an open event, cache a drop-off property for the target screen with the
        // yes value, then set one view model flag; personal info only sets its flag, and sign-out
        // logs nothing until the dialog is confirmed.
        switch (v.getId()) {
            case R.id.change_profile_image_tv:
                sendMetricsFor(getString(R.string.profile_picture_edit));
                startImageCrop();
                break;

            case R.id.my_recommendation_tv:
                viewModel.setMagazineVisible(true);
                sendMetricsFor(getString(R.string.my_recommendation_open));
                writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off),
                        getString(R.string.my_recommendation_screen),
                        getString(R.string.text_yes));
                break;

            case R.id.notifications_tv:
                sendMetricsFor(getString(R.string.notifications_open));
                writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off),
                        getString(R.string.notifications_screen),
                        getString(R.string.text_yes));
                viewModel.setNavUpdating(true);
                break;

            // Only the view model flag is set for this item, with no analytics event.
            case R.id.personal_info_tv:
                viewModel.setFavouriteMarketingUnread(true);
                break;

            case R.id.account_info_ll:
                viewModel.setTutorialVisible(true);
                writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off),
                        getString(R.string.account_information_screen),
                        getString(R.string.text_yes));
                break;

            case R.id.deleted_emails_tv:
                sendMetricsFor(getString(R.string.deleted_emails_open));
                writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off),
                        getString(R.string.deleted_emails_screen),
                        getString(R.string.text_yes));
                viewModel.setFavouritesVisible(true);
                break;

            case R.id.feedback_tv:
                sendMetricsFor(getString(R.string.feedback_open));
                writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off),
                        getString(R.string.feedback_screen),
                        getString(R.string.text_yes));
                sendFeedbackEmail();
                break;

            case R.id.diagnostic_mode_tv:
                sendMetricsFor(getString(R.string.diagnostic_open));
                writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off),
                        getString(R.string.diagnostic_screen),
                        getString(R.string.text_yes));
                viewModel.setMarketingUnread(true);
                break;

            case R.id.legal_info_tv:
                sendMetricsFor(getString(R.string.legal_open));
                writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off),
                        getString(R.string.legal_info_screen),
                        getString(R.string.text_yes));
                viewModel.setTrackingUnread(true);
                break;

            // Sign-out does not happen here; it only opens the confirmation dialog.
            case R.id.signout_tv:
                onSignOutClicked();
                break;

            default:
                break;
        }
    }

    // Opens the cropper with guidelines and a fixed 350x350 oval crop area
    public final void startImageCrop() {
        // Passing this fragment to start() delivers the crop result to its onActivityResult rather
        // than the activity's. The fixed aspect ratio keeps the crop square.
        CropImage
                .activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .setCropShape(CropImageView.CropShape.OVAL)
                .setRequestedSize(350, 350)
                .setFixAspectRatio(true)
                .start(getContext(), ProfileFragment.this);
    }

    /**
     * Expects a file-scheme URI such as the cropper returns, because only its path is turned into
     * a File; a content URI path would not name a real file.
     */
    public final void uploadImage(Uri data) {

        File file = new File(data.getPath());
        // The body streams the file as it is, with no scaling or re-encoding, so the upload size
        // is the size of the cropped file.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        // The form field is named "img" and carries the file's own name, so the server receives
        // the cropper's file name unchanged.
        MultipartBody.Part imgPart = MultipartBody
                .Part.createFormData("img", file.getName(), requestFile);

        ApiManager.getInstance().getApiService().uploadProfilePicture(imgPart)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        // Non-2xx responses are dropped silently; only onFailure, for network or
                        // conversion errors, logs anything.
                        if (response.isSuccessful()) {
                            Logger2.log(TAG + " upload() onSuccess() ");
                            try {

                                // The body text is taken to be the new image URL and is loaded
                                // straight into the header image. A null body gives the
                                // NullPointerException caught below.
                                ImageLoader.loadImage(getActivity(),
                                        response.body().string(), R.mipmap.ic_launcher,
                                        profileImageView);
                            } catch (IOException | NullPointerException e) {
                                e.printStackTrace();
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The header image is left as it was when the upload fails.
                        Logger2.log(TAG + " upload() onError() " + t.getMessage());
                        t.printStackTrace();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bitmap is only decoded to check that the cropped file can be read; the upload below
        // sends the file from its URI, not this bitmap.
        Bitmap rotatedBitmap = null;

        // 203: crop request, 204: crop error
        if (requestCode == 203) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {

                // API 29 and up decode through ImageDecoder; older versions use MediaStore. Either
                // path leaves the bitmap null on an IOException.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        rotatedBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(getActivity().getContentResolver(), result.getUri()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        rotatedBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), result.getUri());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // A file that cannot be decoded is not uploaded; the failure is only logged.
                if (rotatedBitmap != null) {
                    // upload the cropped image file
                    uploadImage(result.getUri());
                } else {
                    Logger2.log(TAG + " onActivityResult() BITMAP IS NULL");
                }

            } else if (resultCode == 204) {
                result.getError();
            }
        }

    }

    /**
     * Must run after clearUserData, since it finishes the activity hosting this fragment.
     */
    public final void navigateToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();

    }

    /**
     * Sign-out always asks for confirmation through the dialog first.
     */
    public final void onSignOutClicked() {
        showLogoutDialog();
    }

    /**
     * Runs on the calling thread, here the dialog's click handler, so every delete and preference
     * write finishes before navigateToLogin starts.
     */
    public final void clearUserData() {
        // Each of the five tables is emptied through its own DAO; a new table holding user data
        // would need its own line here.
        DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).userProfileDao().deleteAll();
        DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).brandDao().deleteAll();
        DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity()).emailDao().deleteAll();
        DatabaseProvider
                .getInstance(getActivity()).getDatabase(getActivity()).imageDetailsDao().deleteAll();
        DatabaseProvider
                .getInstance(getActivity()).getDatabase(getActivity()).timeStampPointerDao().deleteAll();

        // The login flag goes to false and the token to an empty string, and the other flags reset
        // so that they apply again after the next sign-in.
        prefs.putBoolean("USER_LOGGED_IN", false);
        prefs.putString("USER_JWT_TOKEN", "");
        prefs.setBoolean("IS_SUBSCRIBED_MINIMUM", false);
        prefs.setBoolean("IS_PROFILE_UPDATE_ONCE", false);
        prefs.setBoolean("USER REGISTERED TO INTERCOM", false);
        prefs.putBoolean("USER REGISTERED TO MIXPANEL", false);
        prefs.putBoolean("IS BRAND COUNT SENT", false);

        // listFiles returns null when the directory cannot be read; that ends up as the
        // NullPointerException caught below instead of a crash.
        File[] files = AdkaddyApplication.getInstance().getFilesDir().listFiles();
        try {
            // Only top-level entries are deleted; File.delete fails on a non-empty subdirectory,
            // which then stays in place.
            for (File file : files) {
                file.delete();
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Synchronous DAO read on the calling thread; callers treat a null result as no stored
     * profile.
     */
    public final UserProfile fetchUserProfile() {
        return DatabaseProvider
                .getInstance(getActivity()).getDatabase(getActivity()).userProfileDao().fetch();
    }

    /**
     * Opens an e-mail chooser for sending feedback.
     */
    public final void sendFeedbackEmail() {
        // EXTRA_EMAIL takes an array, so the single support address is wrapped in one.
        String[] TO = {getString(R.string.text_contact_email_adkaddy)};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // set mail type
        emailIntent.setType("message/rfc822");
        // set the receiver
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_feedback));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        // The chooser lists every app that handles the send intent, and the body is left empty for
        // the user to write.
        startActivity(Intent.createChooser(emailIntent, "Send Email"));
    }

    /**
     * Shows Sign out dialog
     */
    public final void showLogoutDialog() {

        // The framework AlertDialog is used, matching the android.app.AlertDialog import used
        // below.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);

        // The content view is passed only for layout parameters; attachToRoot is false because the
        // dialog adds the view itself.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.
                unsub_dialog, viewGroup, false);

        TextView titleTV = dialogView.findViewById(R.id.title_tv);
        titleTV.setText(getString(R.string.title_log_out));

        TextView mesageTV = dialogView.findViewById(R.id.msg_tv);
        mesageTV.setText(getString(R.string.msg_confirm_log_out));

        builder.setView(dialogView);
        // The dialog is created before the buttons are wired so that both handlers can capture it
        // to dismiss it.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Cancel only dismisses the dialog; nothing is cleared or logged.
        dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Order matters: data is cleared, the logout event is sent, then the tracker resets, so
        // the event goes out before the tracker reset.
        dialogView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearUserData();
                sendMetricsFor(getString(R.string.logout));
                AnalyticsTracker.getInstance().reset();
                alertDialog.dismiss();
                // Runs last, after dismissing, because it finishes the host activity.
                navigateToLogin();
            }
        });
    }
}
