/*
 * Turns a resolved deep link into one of several LiveData signals that SplashActivity observes,
 * and writes the login state to preferences. parseBranchDeepLinkData picks the signal by the
 * parsed type: user-hash links go to brandLandingParams, app-flow links to brandParams or
 * appFlowParams, and anything else to exceptionMessage. Repository calls return their own LiveData
 * for the activity to observe. checkIfLoggedIn and handleLoggedInUser choose between auto-login
 * (verifiedParams, resetPasswordParams) and direct email verification (verifyResetCode) from the
 * stored login flag and username.
 */
package com.melremex.admenotapp.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao;
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow;
import com.melremex.admenotapp.data.deeplink.BaseDeepLinkData;
import com.melremex.admenotapp.data.deeplink.UserhashWrapper;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.ServerMailRepo;
import com.melremex.admenotapp.data.profile.UserProfileDao;
import com.melremex.admenotapp.data.profile.UserProfileRepo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppPreferences;
import androidx.lifecycle.ViewModel;
import unnamed.DeepLinkParser;
import unnamed.Logger2;

public class SplashVM extends ViewModel {

  public static final String TAG = "SplashVM";

  public AppPreferences appPreferences;
  public UserProfileDao userProfileDao;
  public BrandDao brandDao;

  public final MutableLiveData<Boolean> resetPasswordSuccess = new MutableLiveData<>();
  /**
   * Holds a string resource id, not text; the activity resolves it with getString before calling
   * init.
   */
  public final MutableLiveData<Integer> exceptionMessage = new MutableLiveData<>();
  public final MutableLiveData<UserhashWrapper> brandLandingParams = new MutableLiveData<>();
  public final MutableLiveData<MailHeader> headerParams = new MutableLiveData<>();
  public final MutableLiveData<DeepLinkAppFlow> appFlowParams = new MutableLiveData<>();
  public final MutableLiveData<Long> brandParams = new MutableLiveData<>();

  /**
   * verifiedParams and resetPasswordParams both lead to auto-login in the activity;
   * verifyResetCode carries the link code into email verification.
   */
  public MutableLiveData<UserhashWrapper> verifiedParams = new MutableLiveData<>();
  public MutableLiveData<UserhashWrapper> resetPasswordParams = new MutableLiveData<>();
  public MutableLiveData<String> verifyResetCode = new MutableLiveData<>();

  public MutableLiveData<CustomResponse> getUsernameFromHash(String usernameHash) {
    return UserProfileRepo.getInstance().getUsernameFromHash(usernameHash);
  }

  public MutableLiveData<CustomResponse> autoLoginUser(String userNameHash, String pass) {
    return UserProfileRepo.getInstance().autoLoginUser(userNameHash, pass);
  }

  public LiveData<CustomResponse> validateResetCode(String code, String usernameHash) {
    // The repository takes the arguments in the other order: hash first, then code.
    return UserProfileRepo.getInstance().validateResetCode(usernameHash, code);
  }

  public void setExceptionMessage() {
    // Signals that parsing produced no usable link, so the activity still reaches init and routes
    // on.
    exceptionMessage.setValue(R.string.text_empty);
  }

  public MutableLiveData<String> getVerifyResetCode() {
    return verifyResetCode;
  }

  public MutableLiveData<Long> getBrandParams() {
    return brandParams;
  }

  public MutableLiveData<UserhashWrapper> getVerifiedParams() {
    return verifiedParams;
  }

  public MutableLiveData<Boolean> getResetPasswordSuccess() {
    return resetPasswordSuccess;
  }

  public MutableLiveData<UserhashWrapper> getResetPasswordParams() {
    return resetPasswordParams;
  }

  public MutableLiveData<UserhashWrapper> getBrandLandingParams() {
    return brandLandingParams;
  }

  public MutableLiveData<MailHeader> getHeaderParams() {
    return headerParams;
  }

  public MutableLiveData<Integer> getExceptionMessage() {
    return exceptionMessage;
  }

  public MutableLiveData<DeepLinkAppFlow> getAppFlowParams() {
    return appFlowParams;
  }

  public MutableLiveData<CustomResponse> verifyPersonalEmail(String email) {
    return UserProfileRepo.getInstance().verifyPersonalEmail(email);
  }

  /**
   * A user who is not logged in is logged in from the link itself through verifiedParams.
   */
  public void checkIfLoggedIn(UserhashWrapper wrapper) {
    Logger2.log( TAG + " checkIfLoggedIn() " + wrapper.toString());
    boolean isLoggedIn = appPreferences.getBoolean("USER_LOGGED_IN", false);
    if (isLoggedIn) {
      handleLoggedInUser(wrapper);
    } else {
      verifiedParams.setValue(wrapper);
    }
  }

  /**
   * No saved username means auto-login; a different saved username clears local data and then
   * auto-logs in; the same user, compared ignoring case so "Ann" and "ann" match, skips login and
   * goes straight to email verification with the code.
   */
  public final void handleLoggedInUser(UserhashWrapper wrapper) {
    String usernameFromPrefs = getSavedUsername();
    Logger2.log( TAG + " checkIfLoggedIn() " + usernameFromPrefs);
    if (usernameFromPrefs.isEmpty()) {
      verifiedParams.setValue(wrapper);

    } else if (!usernameFromPrefs.equalsIgnoreCase(wrapper.getUsername())) {
      //Means this is a different user clear existing data

      //Clear existing user data
      clearExistingUserData();
      resetPasswordParams.setValue(wrapper);
    } else {
      verifyResetCode.setValue(wrapper.getCode());
    }
  }

  /**
   * Resets the login and profile preferences and empties the profile and brand tables, so the user
   * from the new link starts from a blank local state.
   */
  public final void clearExistingUserData() {
    Logger2.log( TAG + " clearExistingUserData()");
    // Clear existing user data
    appPreferences.putString("username", "");
    appPreferences.putBoolean("USER_LOGGED_IN", false);
    appPreferences.putString("USER_JWT_TOKEN", "");
    appPreferences.saveBoolean("IS_SUBSCRIBED_MINIMUM", false);
    appPreferences.saveBoolean("IS_PROFILE_UPDATE_ONCE", false);
    //Clear user profile and brands
    userProfileDao.deleteAll();
    brandDao.deleteAll();
  }

  public final String getSavedUsername() {
    return appPreferences.getString("username", "");
  }

  public void parseBranchDeepLinkData(JSONObject referringParams) {
    try {
      // A flow carrying a brand sends only the brand id, so the activity fetches the full brand
      // before opening it; a flow without one is forwarded as it is. A null result and a
      // JSONException both set exceptionMessage, so the activity still gets a signal to continue.
      BaseDeepLinkData baseData = new DeepLinkParser().parseDeepLink(referringParams);

      if (baseData != null) {
        Logger2.log( TAG + " parseBranchDeepLinkData() " + baseData.toString());
        if (baseData instanceof UserhashWrapper) {
          setUserHashWrapper((UserhashWrapper) baseData);
        } else if (baseData instanceof DeepLinkAppFlow) {
          //More deep link params
          if (((DeepLinkAppFlow) baseData).getBrand() != null) {
            brandParams.setValue(((DeepLinkAppFlow) baseData).getBrand().getId());
          } else {
            setAppFlowParams((DeepLinkAppFlow) baseData);
          }
        } else {
          //No content set
          setExceptionMessage();
        }
      } else {
        //No content set
        setExceptionMessage();
      }
    } catch (JSONException e) {
      e.printStackTrace();
      //No content set
      setExceptionMessage();
    }
  }

  public void setAppFlowParams(DeepLinkAppFlow ads) {
    appFlowParams.setValue(ads);
  }

  public void setUserHashWrapper(UserhashWrapper userhashWrapper) {
    Logger2.log( TAG + " setUserHashWrapper()");
    brandLandingParams.setValue(userhashWrapper);
  }

  public LiveData<AdBoxBrands> getBrandById(Long brandId) {
    // A new repository instance is made per call, unlike the shared UserProfileRepo instance.
    ServerMailRepo mailRepo = new ServerMailRepo();
    return mailRepo.getBrandById(brandId);
  }


  /**
   * Token, username and login flag are stored before verifyResetCode fires, so when verification
   * ends in init, checkIfLoggedIn sees the flag set and opens the dashboard. USERNAME_WITH_DOMAIN
   * is the username with mailDomain appended.
   */
  public void saveUserLogin(UserhashWrapper wrapper, String jwtToken, String mailDomain, AppPreferences appPreferences) {
    String username = wrapper.getUsername();

    //Save jwt token
    appPreferences.saveString("USER_JWT_TOKEN", jwtToken);
    appPreferences.putString("username", username);
    appPreferences.saveString("USERNAME_WITH_DOMAIN", username + mailDomain);
    appPreferences.saveBoolean("USER_LOGGED_IN", true);

    verifyResetCode.setValue(wrapper.getCode());
  }

}
