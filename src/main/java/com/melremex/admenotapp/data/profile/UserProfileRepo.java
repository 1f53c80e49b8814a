/*
 * Wraps the remote API's profile, login, email-verification, recommendation and push-notification
 * requests and reports each outcome through LiveData. Most public methods build a fresh
 * MutableLiveData per call, enqueue one asynchronous request and return at once. The holder stays
 * empty until the callback sets it, so callers must observe it rather than read its value
 * directly. Callbacks use setValue, which LiveData allows only on the main thread. Profile data
 * flows from the network into the local database through the passed database's DAO, and getProfile
 * keeps one profile holder across calls until a forced reload replaces it.
 */
package com.melremex.admenotapp.data.profile;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Logger2;
import retrofit2.Call;
import unnamed.ResponseCallback;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import unnamed.ErrorHandlingCallback;
import unnamed.ApiManager;

public class UserProfileRepo {
    private static final String TAG = "UserProfileRepo";
    /**
     * Lazily created shared instance returned by getInstance; instances built by the factory are
     * separate objects.
     */
    private static UserProfileRepo repo;
    /**
     * Public so the members injector can assign it directly; the request methods here write
     * through database.userProfileDao() instead.
     */
    public UserProfileDao userProfileDao;
    /**
     * Cached holder for the fetched profile; null until the first getProfile call, and replaced by
     * a new holder on each forced reload.
     */
    private MutableLiveData<UserProfile> userProfile;
    /**
     * One holder shared by every enableDisablePushNotification call, so an observer sees the
     * outcome of whichever call finished last, and a newly attached observer immediately receives
     * the previous result.
     */
    private final MutableLiveData<CustomResponse> isUpdated = new MutableLiveData<>();

    public UserProfileRepo() {
    }

    /**
     * Creates the instance on first use and returns that same object on every later call.
     */
    public static UserProfileRepo getInstance() {
        if (repo == null) {
            repo = new UserProfileRepo();
        }
        return repo;
    }

    /**
     * Requires userProfile to be non-null before it runs, which getProfile guarantees by assigning
     * the holder first.
     */
    private void loadProfile(AdKaddyDatabase database) {
        Logger2.debug(TAG + " loadProfile()");
        ResponseCallback<UserProfile> callback = new ResponseCallback<UserProfile>() {
            // Publishes null so observers can tell a failed load from one still pending.
            @Override
            public void onFailure2(Call<UserProfile> call, Throwable t) {
                Logger2.debug(TAG + " onFailure() " + t.getLocalizedMessage());
                userProfile.setValue(null);
            }

            // Deletes all stored rows and then inserts the fetched profile, leaving it as the only
            // stored row, and only then publishes it. A null body sets nothing and leaves the
            // holder without a value. The field is read when the response arrives, so if a forced
            // getProfile has swapped in a new holder meanwhile, the result lands in the new holder
            // and the old one never gets a value.
            @Override
            public void onResponse2(Call<UserProfile> call, Response<UserProfile> response2) {
                if (response2.body() != null) {
                    Logger2.debug(TAG + " onResponse() " + response2.body().toString());
                    database.userProfileDao().deleteAll();
                    database.userProfileDao().insert(response2.body());
                    userProfile.setValue(response2.body());
                }
            }
        };
        ApiManager.getInstance().getApiService().getUserProfile().enqueue(new ErrorHandlingCallback<>(callback));

    }

    /**
     * Returns the login outcome as a CustomResponse: success carries the raw response body text
     * and failure carries a message. Unlike the other requests here, the callback is enqueued
     * directly rather than wrapped in ErrorHandlingCallback.
     */
    public MutableLiveData<CustomResponse> autoLoginUser(String username, String password) {
        Logger2.debug(TAG + " autoLoginUser() " + username);
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.debug(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.debug(TAG + " autoLoginUser() " + response.isSuccessful());
                try {

                    // A 2xx response with a null body leaves responseBodyStr null and falls
                    // through to the generic failure message.
                    if (response.isSuccessful()) {
                        String responseBodyStr = null;
                        if (response.body() != null) {
                            responseBodyStr = response.body().string();
                        }
                        if (responseBodyStr != null) {
                            Logger2.debug(TAG + " autoLoginUser() " + responseBodyStr);
                            result.setValue(new CustomResponse(true, responseBodyStr));
                        } else {
                            result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
                        }
                    } else {
                        // Picks the error text in this order: the "message" field, then "title",
                        // then the generic text. For example, an error body of
                        // {"title":"Unauthorized"} yields CustomResponse(false, "Unauthorized").
                        // Plain non-JSON text throws JSONException and yields the generic text.
                        String errorMessage;
                        try {
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            if (jsonObject.has("message")) {
                                errorMessage = jsonObject.getString("message");
                            } else if (jsonObject.has("title")) {
                                errorMessage = jsonObject.getString("title");
                            } else
                                errorMessage = "Your personal email cannot be verified";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorMessage = "Your personal email cannot be verified";
                        }

                        result.setValue(new CustomResponse(false, errorMessage));
                    }
                } catch (NullPointerException | IOException e) {
                    e.printStackTrace();
                    result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
                }
            }
        };
        ApiManager.getInstance().getApiService().loginWithUsername(username, password).enqueue(callback);
        return result;
    }

    /**
     * adIds must be non-null. An empty list selects the single-offer endpoint keyed by offerID; a
     * non-empty list deletes those log entries and ignores offerID. Success carries the HTTP
     * status message, and failure carries the raw error-body text or the exception message.
     */
    public MutableLiveData<CustomResponse> deleteMyRecommendations(List<Long> adIds, long offerID) {
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.debug(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response2) {
                try {
                    result.setValue(new CustomResponse(response2.isSuccessful(), response2.isSuccessful() ? response2.message() : response2.errorBody().string()));
                } catch (IOException e) {
                    e.printStackTrace();
                    result.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                }
            }
        };
        if (adIds.isEmpty()) {
            ApiManager.getInstance().getApiService().unrecommendFromEmailView(offerID).enqueue(new ErrorHandlingCallback<>(callback));
        } else {
            ApiManager.getInstance().getApiService().deleteActivityLogs(adIds).enqueue(new ErrorHandlingCallback<>(callback));
        }
        return result;
    }

    /**
     * Sends the flag change for the given type and reports through the shared isUpdated holder
     * instead of a new one.
     */
    public LiveData<CustomResponse> enableDisablePushNotification(String type, boolean enable) {
        Logger2.debug("enableDisablePushNotification()  : " + type + " : " + enable);
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                isUpdated.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }

            // Reports success without inspecting the response status or body.
            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.debug("onResponse() " + String.valueOf(response.body()));
                isUpdated.setValue(new CustomResponse(true));
            }
        };
        ApiManager.getInstance().getApiService().updateUserFlag(type, enable).enqueue(new ErrorHandlingCallback<>(callback));
        return isUpdated;
    }

    /**
     * Fetches the activity-log entries; a failure publishes an empty list, so observers get a
     * value rather than nothing.
     */
    public MutableLiveData<List<MyRecommendation>> getMyRecommendations() {
        MutableLiveData<List<MyRecommendation>> result = new MutableLiveData<>();
        Logger2.debug("getPushNotificationTracking() ");
        ResponseCallback<List<MyRecommendation>> callback = new ResponseCallback<List<MyRecommendation>>() {
            @Override
            public void onFailure2(@NonNull Call<List<MyRecommendation>> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                result.setValue(new ArrayList<>(0));
            }

            @Override
            public void onResponse2(@NonNull Call<List<MyRecommendation>> call, Response<List<MyRecommendation>> response) {
                // A non-2xx response sets nothing, and a 2xx response with no body publishes null.
                if (response.isSuccessful()) {
                    result.setValue(response.body());
                }
            }
        };
        ApiManager.getInstance().getApiService().getActivityLogs().enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Starts a load only when no holder exists yet or force is true; otherwise it returns the
     * cached holder with its last value and never uses database. Example: calling getProfile(db,
     * false) twice sends one request and returns the same holder. A later getProfile(db, true)
     * sends another request and returns a new holder, and observers of the old holder receive no
     * further updates.
     */
    public MutableLiveData<UserProfile> getProfile(AdKaddyDatabase database, boolean force) {
        Logger2.debug(TAG + " getProfile()");
        if (userProfile == null || force) {
            // The holder must be assigned before loadProfile runs, because its callback writes
            // into this field.
            userProfile = new MutableLiveData<>();
            loadProfile(database);
        }

        return userProfile;
    }

    /**
     * Fetches the marketing flag. Boolean.parseBoolean accepts only "true" ignoring case, so a
     * body of "1", "yes" or empty text gives false, and so does a null body. A read failure leaves
     * the holder empty. The three flag getters below follow the same rules.
     */
    public LiveData<Boolean> getPushNotificationMarketing() {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        Logger2.debug("getPushNotificationMarketing() ");
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                result.setValue(false);
            }

            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    boolean isEnable = response.body() != null && Boolean.parseBoolean(response.body().string());
                    Logger2.debug("getPushNotificationMarketing() onResponse() " + isEnable);
                    result.setValue(isEnable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        ApiManager.getInstance().getApiService().getPushNotificationFlagMarketing().enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Reads the flag from the shipping endpoint; parsing and failure handling match
     * getPushNotificationMarketing.
     */
    public LiveData<Boolean> getPushNotificationReceipts() {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        Logger2.debug("getPushNotificationTracking() ");
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                result.setValue(false);
            }

            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    boolean isEnable = response.body() != null && Boolean.parseBoolean(response.body().string());
                    Logger2.debug("getPushNotificationTracking() onResponse() " + isEnable);
                    result.setValue(isEnable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        ApiManager.getInstance().getApiService().getPushNotificationFlagShipping().enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Reads the general push flag, with the same parsing and failure handling as the other flag
     * getters.
     */
    public MutableLiveData<Boolean> getPushNotificationSettings() {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        Logger2.debug("getPushNotificationSettings() ");
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                result.setValue(false);
            }

            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    boolean isEnable = response.body() != null && Boolean.parseBoolean(response.body().string());
                    Logger2.debug("getPushNotificationSettings() onResponse() " + isEnable);
                    result.setValue(isEnable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        ApiManager.getInstance().getApiService().getPushNotificationFlag().enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Reads the tracking flag, with the same parsing and failure handling as the other flag
     * getters.
     */
    public LiveData<Boolean> getPushNotificationTracking() {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        Logger2.debug("getPushNotificationTracking() ");
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                result.setValue(false);
            }

            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    boolean isEnable = response.body() != null && Boolean.parseBoolean(response.body().string());
                    Logger2.debug("getPushNotificationTracking() onResponse() " + isEnable);
                    result.setValue(isEnable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        ApiManager.getInstance().getApiService().getPushNotificationFlagTracking().enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Resolves data to a username. A 2xx response with non-empty body text succeeds with that text
     * as its message. Empty text, a non-2xx status, a read error or a network failure each yield
     * the generic verification-failure message.
     */
    public MutableLiveData<CustomResponse> getUsernameFromHash(String data) {
        Logger2.debug(TAG + " getUsernameFromHash() " + data);
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.debug(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseBodyStr = null;
                    try {
                        responseBodyStr = response.body().string();

                        Logger2.debug(TAG + " getUsernameFromHash() " + responseBodyStr);
                        if (!responseBodyStr.isEmpty()) {
                            result.setValue(new CustomResponse(true, responseBodyStr));
                        } else {
                            result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
                    }
                } else {
                    result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
                }
            }
        };
        ApiManager.getInstance().getApiService().getUsername(data).enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Reports only whether the resend succeeded. A network failure carries the exception message,
     * while a non-2xx response carries no message.
     */
    public MutableLiveData<CustomResponse> resendPersonalEmailVerificaiton() {
        Logger2.debug(TAG + " resendPersonalEmailVerificaiton() ");
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }

            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.debug("onResponse() " + String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    result.setValue(new CustomResponse(true));
                } else {
                    result.setValue(new CustomResponse(false));
                }
            }
        };
        ApiManager.getInstance().getApiService().resendEmailVerificationLink().enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Publishes true only for a 2xx response; a non-2xx status and a network failure both publish
     * false.
     */
    public MutableLiveData<Boolean> updateEmail(RequestBody requestBody) {
        Logger2.debug("updateProfile()  : " + requestBody.toString());
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                result.setValue(false);
            }

            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.debug("onResponse() " + String.valueOf(response.body()));
                result.setValue(response.isSuccessful());
            }
        };
        ApiManager.getInstance().getApiService().updateAccountEmail(requestBody).enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Uses the same outcome mapping as updateEmail, applied to the password change request.
     */
    public LiveData<Boolean> updatePassword(Password password) {
        Logger2.debug("updateProfile()  : " + password.toString());
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                result.setValue(false);
            }

            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.debug("onResponse() " + String.valueOf(response.body()));
                result.setValue(response.isSuccessful());
            }
        };
        ApiManager.getInstance().getApiService().changePassword(password).enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * On a 2xx response, stores the submitted data, not anything from the server reply, as the
     * only local profile row. The cached userProfile holder is not touched, so getProfile shows
     * the change only after a forced reload.
     */
    public MutableLiveData<CustomResponse> updateProfile(final UserProfile data, final AdKaddyDatabase database) {
        Logger2.debug("updateProfile() " + data.toString());
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }

            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.debug("onResponse() " + String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    // setValue notifies active observers at once, before the local row is replaced
                    // below, so an observer that reads the database straight away still sees the
                    // old profile.
                    result.setValue(new CustomResponse(true));
                    if (response.isSuccessful()) {
                        database.userProfileDao().deleteAll();
                        database.userProfileDao().insert(data);
                    }
                } else {
                    result.setValue(new CustomResponse(false));
                }
            }
        };
        ApiManager.getInstance().getApiService().updateAccount(data).enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * The API call takes resetCode before email, the reverse of this method's parameter order. A
     * body of "true" in any case succeeds with an empty message, and "false" yields the generic
     * password-reset failure. Any other text, such as "Code expired", is passed through as the
     * failure message.
     */
    public LiveData<CustomResponse> validateResetCode(String email, String resetCode) {
        Logger2.debug("validateResetCode() " + email);
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(@NonNull Call<ResponseBody> call, Throwable t) {
                Logger2.debug("onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, "Some problem occured with password reset"));
            }

            @Override
            public void onResponse2(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
                Logger2.debug(TAG + " onResponse() " + String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    try {
                        String responseBodyStr = response.body().string();

                        Logger2.debug(TAG + " verifyPersonalEmail() " + responseBodyStr);
                        if (responseBodyStr.equalsIgnoreCase("true")) {
                            result.setValue(new CustomResponse(true, ""));
                        } else if (responseBodyStr.equalsIgnoreCase("false")) {
                            result.setValue(new CustomResponse(false, "Some problem occured with password reset"));
                        } else {
                            result.setValue(new CustomResponse(false, responseBodyStr));
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
                    }
                } else {
                    result.setValue(new CustomResponse(false, "Some problem occured with password reset"));
                }
            }
        };
        ApiManager.getInstance().getApiService().validatePasswordReset(resetCode, email).enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    /**
     * Maps the body as validateResetCode does, but success carries a verified-email message. Every
     * failure path uses the generic verification-failure text, except unrecognized body text,
     * which is passed through.
     */
    public MutableLiveData<CustomResponse> verifyPersonalEmail(String username) {
        Logger2.debug(TAG + " verifyPersonalEmail() " + username);
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.debug(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String responseBodyStr = response.body().string();

                        Logger2.debug(TAG + " verifyPersonalEmail() " + responseBodyStr);
                        if (responseBodyStr.equalsIgnoreCase("true")) {
                            result.setValue(new CustomResponse(true, "Your personal email has been verified"));
                        } else if (responseBodyStr.equalsIgnoreCase("false")) {
                            result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
                        } else {
                            result.setValue(new CustomResponse(false, responseBodyStr));
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
                    }
                } else {
                    result.setValue(new CustomResponse(false, "Your personal email cannot be verified"));
                }
            }
        };
        ApiManager.getInstance().getApiService().validatePersonalEmail(username).enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }
}
