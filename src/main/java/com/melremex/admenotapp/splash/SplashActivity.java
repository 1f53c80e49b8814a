/*
 * Decides where a freshly launched app goes: on each start it checks connectivity, asks the
 * deep-link session to resolve the launch link and starts a 5000 ms fallback timer. Link results
 * reach SplashVM, whose LiveData fields are observed in initObserver; each observer either starts
 * a further repository lookup (username hash, reset code, auto-login, brand) or ends in init. init
 * cancels the timer, shows any non-empty error and routes by the stored login flag to the
 * dashboard or the global feed. The reset-password screen is the other exit. currentAppFlow
 * carries the resolved target into the next screen, so getToOpen sets it before calling init.
 */
package com.melremex.admenotapp.splash;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.AdKaddyAppClearService;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao;
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow;
import com.melremex.admenotapp.data.cache.MyWorker;
import com.melremex.admenotapp.data.deeplink.UserhashWrapper;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.profile.UserProfileDao;
import com.melremex.admenotapp.databinding.ActivitySplashBinding;
import com.melremex.admenotapp.forgotpassword.ResetPasswordActivity;
import com.melremex.admenotapp.globalfeed.GlobalFeedActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.intercom.android.sdk.Intercom;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.AppExecutors;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BranchShareManager;
import unnamed.Logger2;
import unnamed.OpenTarget;
import unnamed.RewardError;

public class SplashActivity extends BaseActivity {

  public static final String TAG = SplashActivity.class.getSimpleName();

  static {
    // Runs once, when the class is first initialized and before any instance exists.
    System.loadLibrary("native-lib");
  }

  public SplashVM viewModel;
  public UserProfileDao userProfileDao;
  public BrandDao brandDao;
  public Handler handler;

  /**
   * Registered in onCreate because AndroidX requires result launchers to be registered before the
   * activity is started; goToNoInternetActivity uses it.
   */
  public ActivityResultLauncher<Intent> registerActivityForResult;
  /**
   * Target screen and payload handed to the feed or dashboard; starts as OPEN_NONE and is replaced
   * only through getToOpen.
   */
  public DeepLinkAppFlow currentAppFlow;

  public AppPreferences appPreferences;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    try {
      // Starting a service can throw IllegalStateException when the app may not start background
      // services; it is caught so splash setup carries on.
      startService(new Intent(getBaseContext(), AdKaddyAppClearService.class));
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }

    viewModel = new ViewModelProvider(this).get(SplashVM.class);

    currentAppFlow = new DeepLinkAppFlow(OpenTarget.OPEN_NONE);
    Logger2.log( TAG + " onCreate() " + currentAppFlow.toString());

    // Observers are attached here, before onStart opens the deep-link session whose result fills
    // the ViewModel fields.
    initObserver();

    appPreferences.saveBoolean("IS APPLICATION LIFECYCLE", true);

    writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off), getString(R.string.splash_screen), getString(R.string.text_yes));

    //For no internet activity
    registerActivityForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
              @Override
              public void onActivityResult(ActivityResult result) {
                result.getResultCode();
              }
            });
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes later getIntent calls see the new link, and the session is re-initialized
    // with the same listener so the new link also goes through onInitFinished.
    setIntent(intent);
    Logger2.log( TAG + " onNewIntent();");

    BranchShareManager.Session sessionInstance = BranchShareManager.getSession(SplashActivity.this);

    //Set deep link listener again
    sessionInstance.setInitListener(initListener);
    sessionInstance.reInit();
  }

  @Override
  public void onStart() {
    super.onStart();
    Logger2.log( TAG + " onStart()");
    // Runs on every start, so coming back from the no-internet screen re-checks the connection
    // and, if it is now up, registers the listener.
    checkIfNetworkConnected();
  }

  public final void requestNetworkEnabling(){
    Logger2.log(this, "requestNetworkEnabling()");
    goToNoInternetActivity();
  }

  public final void goToNoInternetActivity(){
    NoInternetActivity.launchActivity(registerActivityForResult, SplashActivity.this);
  }

  public final void registerDeepLinkListener() {
    Logger2.log( TAG + " registerDeepLinkListener()");

    BranchShareManager.Session sessionInstance = BranchShareManager.getSession(SplashActivity.this);

    //Set deep link listener again
    sessionInstance.setInitListener(initListener);
    // Hands the data URI of the intent that opened the activity to the session so it can resolve
    // that link.
    sessionInstance.setDeepLink(getIntent().getData());
    sessionInstance.init();

    handler = new Handler();
    // Fallback: if the session has not answered within 5000 ms, sayTimesUp continues with
    // init(""); a successful onInitFinished and every init call run stopHandler to cancel it.
    handler.postDelayed(this::sayTimesUp, 5000);
    // Event tracking runs on its own thread so it does not hold up the splash.
    Thread checkReceivers = new Thread(this::unregisteringReceivers);
    checkReceivers.start();
    boolean areEnabled = areNotificationsEnabled();

    JSONObject offerState = new JSONObject();
    try {
      // Records yes or no under the enabled key from areNotificationsEnabled's result.
      offerState.put(getString(R.string.enabled), areEnabled ? getString(R.string.text_yes) : getString(R.string.text_no));
      logMixpanelEventWithProperties(getString(R.string.push_notification_status), offerState);
    } catch (JSONException | IllegalStateException e) {
      e.printStackTrace();
    }
  }

  public final void stopHandler() {
    if (handler != null) {
      // A null token removes every pending callback and message on this handler, the fallback
      // timer included.
      handler.removeCallbacksAndMessages(null);
    }
  }

  private void sayTimesUp() {
    init("");
    logTimerInitEvent();
    Logger2.log( TAG + " registerDeepLinkListener() App initialized from timer \nBranch took more than 5000 ms");
  }

  // Reports that the app was initialized by the fallback timer
  public final void logTimerInitEvent() {
    Bundle params = new Bundle();
    params.putString("did_start_from_timer", "true");
    FirebaseAnalytics.getInstance(this).logEvent("app_init", params);
  }

  private void unregisteringReceivers() {
    Logger2.log( TAG + " unregisteringReceivers()");
    trackEventByName(getString(R.string.tag_initial_load));
  }

  /**
   * On API 26 and above, notifications count as enabled only when the app-level switch is on and
   * no channel has importance NONE; one muted channel out of three makes this false, and no
   * channels at all gives true. Older versions ask NotificationManagerCompat.
   */
  public boolean areNotificationsEnabled() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      if (!manager.areNotificationsEnabled()) {
        return false;
      }
      final List<NotificationChannel> channels = manager.getNotificationChannels();
      for (final NotificationChannel channel : channels) {
        if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
          return false;
        }
      }
      return true;
    }

    return NotificationManagerCompat.from(this).areNotificationsEnabled();
  }


  public final void validatePersonalEmail(String uri) {
    Logger2.log( TAG + " validatePersonalEmail() " + uri);
    // The text after the last '=' is what gets verified: "x?code=abc" splits into two parts and
    // "abc" is sent, while input without '=' is sent whole.
    String[] parsedUri = uri.split("=");
    Logger2.log( TAG + " validatePersonalEmail() " + parsedUri.length);

    viewModel.verifyPersonalEmail(parsedUri[parsedUri.length - 1]).observe(this,
            new Observer<CustomResponse>() {
              @Override
              public void onChanged(CustomResponse customResponse) {
                Logger2.log( TAG + " verifyPersonalEmail() " + customResponse.toString());
                Logger2.showToast(SplashActivity.this, customResponse.getMessage(), Toast.LENGTH_LONG);
                // The server message is toasted and also passed to init, which shows it again as
                // an error when non-empty before routing.
                init(customResponse.getMessage());
              }
            });
  }


  /**
   * Wires each ViewModel LiveData to its handler; all observers are bound to this activity's
   * lifecycle, so they deliver only while it is at least started.
   */
  public final void initObserver() {

    viewModel.getExceptionMessage()
            .observe(this, new Observer<Integer>() {
              @Override
              public void onChanged(Integer checker) {
                // The Integer is a string resource id, turned into text in getToInit.
                getToInit(checker);
              }
            });

    viewModel.getBrandLandingParams()
            .observe(this, new Observer<UserhashWrapper>() {
              @Override
              public void onChanged(UserhashWrapper userhashWrapper) {
                getUsernameFromHash(userhashWrapper);
              }
            });

    viewModel.getHeaderParams()
            .observe(this, new Observer<MailHeader>() {
              @Override
              public void onChanged(MailHeader mailHeader) {
                getToFetchSharedEmail(mailHeader);
              }
            });

    viewModel.getResetPasswordSuccess()
            .observe(this, new Observer<Boolean>() {
              @Override
              public void onChanged(Boolean success) {
                getResetPassswordSuccess(success);
              }
            });

    viewModel.getVerifiedParams()
            .observe(this, new Observer<UserhashWrapper>() {
              @Override
              public void onChanged(UserhashWrapper wrapper) {
                // Both verifiedParams and resetPasswordParams lead to the same auto-login.
                autoLoginUser(wrapper);
              }
            });

    viewModel.getResetPasswordParams()
            .observe(this, new Observer<UserhashWrapper>() {
              @Override
              public void onChanged(UserhashWrapper wrapper) {
                autoLoginUser(wrapper);
              }
            });

    viewModel.getVerifyResetCode()
            .observe(this, new Observer<String>() {
              @Override
              public void onChanged(String email) {
                validatePersonalEmail(email);
              }
            });

    viewModel.getAppFlowParams()
            .observe(this, new Observer<DeepLinkAppFlow>() {
              @Override
              public void onChanged(DeepLinkAppFlow appFlow) {
                getToOpen(appFlow);
              }
            });

    viewModel.getBrandParams()
            .observe(this, new Observer<Long>() {
              @Override
              public void onChanged(Long brandId) {
                fetchBrandWithId(brandId);
              }
            });
  }

  /**
   * Resolves the hash to a username and stores it in the wrapper; email-verification links then go
   * to the ViewModel's login-state check, other links to reset-code validation. A failed lookup
   * ends in init with the server message.
   */
  public final void getUsernameFromHash(final UserhashWrapper wrapper) {
    Logger2.log( TAG + " getUsernameFromHash() " + wrapper.toString());
    viewModel.getUsernameFromHash(wrapper.getUsernameHash()).observe(this,
            new Observer<CustomResponse>() {
              @Override
              public void onChanged(CustomResponse customResponse) {
                Logger2.log( TAG + " getUsernameFromHash() " + customResponse.toString());
                if (customResponse.isSuccessful()) {
                  //validate Reset code
                  wrapper.setUsername(customResponse.getMessage());
                  if(wrapper.isEmailVerification()){
                    viewModel.checkIfLoggedIn(wrapper);
                  } else {
                    goToResetPasswordActivity(wrapper.getUsernameHash(), customResponse.getMessage(), wrapper.getCode());
                  }


                } else {
                  //error message
                  init(customResponse.getMessage());
                }
              }
            });
  }

  private void getToFetchSharedEmail(MailHeader mailHeader) {
    Logger2.log( TAG + " getToFetchSharedEmail() " + mailHeader.toString());
    // The header is only logged; control goes straight to init.
    init("");
  }

  public final void fetchBrandWithId(final Long brandId) {
    viewModel.getBrandById(brandId)
            .observe(this, new Observer<AdBoxBrands>() {
              @Override
              public void onChanged(AdBoxBrands brands) {
                getToOpenBrand(brands);
              }
            });
  }

  private void getResetPassswordSuccess(Boolean success) {
    Logger2.log( TAG + " getResetPassswordSuccess() " + success);
    init("");
  }

  private void getToInit(Integer message) {
    Logger2.log( TAG + " getToInit()");
    init(getString(message));
  }

  /**
   * Only a successful code validation opens the reset-password screen, and this activity is not
   * finished there, unlike the feed and dashboard paths; a failure goes to init with the server
   * message.
   */
  public final void goToResetPasswordActivity( String usernameHash, final String username, final String code) {
    Logger2.log( TAG + " goToResetPasswordActivity()");
    viewModel.validateResetCode(code, usernameHash)
            .observe(this, new Observer<CustomResponse>() {
              @Override
              public void onChanged(CustomResponse customResponse) {
                Logger2.log( TAG + " validateResetCode() " + customResponse.toString());
                if (customResponse.isSuccessful()) {
                  ResetPasswordActivity.start3(SplashActivity.this, code, username, usernameHash);
                } else {
                  init(customResponse.getMessage());
                }
              }
            });

  }

  public final void goToGlobalFeedActivity() {
    Logger2.log( TAG + " goToGlobalFeedActivity()");
    Intent intent = new Intent(SplashActivity.this, GlobalFeedActivity.class);
    // currentAppFlow travels as the params extra, and finish() takes the splash off the back
    // stack.
    intent.putExtra("params", currentAppFlow);
    startActivity(intent);
    finish();
  }

  public final void goToDashboardActivity(AdBoxBrands brands) {
    DashboardActivity.launch(SplashActivity.this, currentAppFlow);
    finish();
  }

  private void goToLoginActivity() {
    trackEvent(getString(R.string.first_launch));
    // Intercom registration runs on the disk executor so navigation is not held up by it.
    AppExecutors.getInstance().diskIO().execute(
            new Runnable() {
              @Override
              public void run() {
                Intercom.client().registerUnidentifiedUser();
              }
            }
    );
    goToGlobalFeedActivity();
  }

  /**
   * Common end point of the flows: cancels the fallback timer first so it cannot fire a second
   * init, shows the message only when it is not empty, then routes by login state.
   */
  public final void init(String exceptionMessage) {
    stopHandler();
    Logger2.log( TAG + " init() " + exceptionMessage);
    if (!exceptionMessage.isEmpty()) {
      Logger2.showError(this, exceptionMessage);
    }

    checkIfLoggedIn();
  }

  /**
   * Logs in with the hash and code; on success the response message is saved as the JWT and
   * saveUserLogin sets verifyResetCode, whose observer runs validatePersonalEmail and finally
   * init. On failure init shows the server message.
   */
  public final void autoLoginUser(final UserhashWrapper wrapper) {
    Logger2.log( TAG + " autoLoginUser() " + wrapper);
    viewModel.autoLoginUser(wrapper.getUsernameHash(), wrapper.getCode())
            .observe(this, new Observer<CustomResponse>() {
              @Override
              public void onChanged(CustomResponse customResponse) {
                Logger2.log( TAG + " autoLoginUser() " + customResponse.toString());
                if (customResponse.isSuccessful()) {
                  viewModel.saveUserLogin(wrapper, customResponse.getMessage(),
                          getString(R.string.mail_domain), appPreferences);

                } else {
                  //error message
                  init(customResponse.getMessage());
                }
              }
            });
  }

  /**
   * The target is stored before init so the navigation chosen by checkIfLoggedIn carries it.
   */
  public final void getToOpen(DeepLinkAppFlow appFlow) {
    currentAppFlow = appFlow;
    init("");
  }

  /**
   * A null brand from the lookup falls back to init with the text of the text_empty resource as
   * its message.
   */
  private void getToOpenBrand(AdBoxBrands adBoxBrands) {
    if (adBoxBrands != null) {
      getToOpen(new DeepLinkAppFlow(OpenTarget.OPEN_BRAND_LANDING, adBoxBrands));
    } else {
      init(getString(R.string.text_empty));
    }
  }

  /**
   * The USER_LOGGED_IN flag alone decides; the token is read only for the log line. Logged-in
   * users also get the email cache worker started before the dashboard opens, and everyone else
   * takes the first-launch path to the feed.
   */
  public final void checkIfLoggedIn() {
    Logger2.log( TAG + " checkIfLoggedIn() ");
    boolean isLoggedIn = appPreferences.getBoolean("USER_LOGGED_IN", false);
    if (isLoggedIn) {
      String token = appPreferences.getString("USER_JWT_TOKEN", "");
      Logger2.log( TAG + " checkIfLoggedIn() " + (token.isEmpty() ? "no token" : "token present") + " : " + userProfileDao.fetch());
      MyWorker.startEmailCacheWorker(SplashActivity.this);
      goToDashboardActivity(null);
    } else {
      goToLoginActivity();
    }
  }

  public final void checkIfNetworkConnected() {
    Logger2.log(this, "checkIfNetworkConnected()");
    // Connected starts link resolution; otherwise the no-internet screen opens and the next
    // onStart tries again.
    if (Logger2.isNetworkConnected(this)) {
      registerDeepLinkListener();
    } else {
      requestNetworkEnabling();
    }
  }

  /**
   * Session callback: on success the ViewModel parses the params and the timer is cancelled, since
   * routing now waits on the LiveData chain; on error the app continues with init("") as if there
   * were no link.
   */
  public final BranchShareManager.InitListener initListener = new BranchShareManager.InitListener() {
    @Override
    public void onInitFinished(JSONObject referringParams, RewardError error) {
      if (error == null) {
        viewModel.parseBranchDeepLinkData(referringParams);
        stopHandler();
      } else {
        Logger2.log( TAG + " onInitFinished() " + error.getMessage());
        init("");
      }
    }
  };

}
