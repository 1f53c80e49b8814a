/*
 * Turns the server's collection endpoints into LiveData that the UI can observe, and covers
 * loading, creating, renaming and deleting collections, plus saving emails to them and removing
 * emails from them. Each public call builds its own MutableLiveData, queues a Retrofit request and
 * returns at once. The callback fills the LiveData later, and it turns network failures,
 * unsuccessful codes and body-read errors into a CustomResponse with false, or into an empty list.
 * There is one shared instance, and it caches the user's collection list until a refetch is asked
 * for. Email listing reads the local database first when it is given page -1.
 */
package com.melremex.admenotapp.data.collection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.data.mail.ServerMailRepo;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppTags;
import unnamed.ApiManager;
import retrofit2.Call;
import unnamed.ErrorHandlingCallback;
import unnamed.Logger2;
import unnamed.MailListFragment3;
import unnamed.MailTags;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;
import okhttp3.ResponseBody;
import unnamed.ResponseCallback;

public class CollectionRepo {

    private static final String TAG = CollectionRepo.class.getSimpleName();
    /**
     * Created on the first call to newInstance and returned by every later call.
     */
    private static CollectionRepo REPO = null;
    /**
     * Cached list of the user's collections, shared by every caller of getUserSavedCollection. It
     * is replaced by a new object on each refetch.
     */
    private MutableLiveData<List<SavedCollection>> userCollections;

    /**
     * Creates the shared instance lazily on the first call and returns that same instance after
     * that.
     */
    public static CollectionRepo newInstance() {
        if (REPO == null) {
            REPO = new CollectionRepo();
        }

        return REPO;
    }

    /**
     * Fills the userCollections field, so the field must already hold a LiveData before this runs.
     * The callbacks read the field only when the response arrives. If a refetch has replaced it in
     * the meantime, the result lands in the newer object.
     */
    private void loadUserSavedCollections() {
        Logger2.log(AppTags.TAG + " loadUserSavedCollections()");

        ResponseCallback<List<SavedCollection>> callback = new ResponseCallback<List<SavedCollection>>() {

            @Override
            public void onFailure2(Call<List<SavedCollection>> call, Throwable t) {
                Logger2.log(AppTags.TAG + " fetchGlobalFeeds() onFailure() " + t.getLocalizedMessage());

                // Publishes an empty list rather than nothing, so observers always leave a loading
                // state.
                userCollections.setValue(new ArrayList<>(0));
            }

            @Override
            public void onResponse2(Call<List<SavedCollection>> call, Response<List<SavedCollection>> response) {
                Logger2.log(AppTags.TAG + " onResponse() " + response.toString());

                if (response.isSuccessful()) {
                    userCollections.setValue(response.body());
                } else {
                    userCollections.setValue(new ArrayList<>(0));
                }
            }
        };


        // Asks the server with the fixed arguments 0 and 20. Only what that single call returns is
        // published.
        Call<List<SavedCollection>> getUserFeedCollections = ApiManager.getInstance().getApi().getAllUserCollections(0, 20);
        getUserFeedCollections.enqueue(new ErrorHandlingCallback<>(callback));
    }

    //delete user collection
    public LiveData<CustomResponse> deleteUserCollection(long userCollectionId) {
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();

        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));

            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A successful response yields the HTTP reason phrase. A failed one yields the
                    // server's error body text. Reading that body can throw IOException, which the
                    // catch below reports as a failure.
                    String msg = response.isSuccessful() ? response.message() : response.errorBody().string();
                    result.setValue(new CustomResponse(response.isSuccessful(), msg));
                } catch (IOException e) {
                    e.printStackTrace();
                    result.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                }
            }
        };

        Call<ResponseBody> deleteUserCollection = ApiManager.getInstance().getApi().deleteCollection(userCollectionId);
        deleteUserCollection.enqueue(new ErrorHandlingCallback<>(callback));
        return result;
    }

    //get emails fot a user created collection
    public MutableLiveData<MailHeaderWrapper> getEmailsForCollection(long userFeedId, String category, double timestamp, int page, int pageSize, AdKaddyDatabase localDatabase) {
        // This object is only returned on the local path. Both server paths replace it with the
        // LiveData that ServerMailRepo creates.
        MutableLiveData<MailHeaderWrapper> result = new MutableLiveData<>();
        //LOCAL DB
        if (page == -1) {
            List<MailHeader> listFromLocal;

            /**
             * If category == All then fetch all saved emails
             * */
            if (category.equalsIgnoreCase("All")) {
                listFromLocal = localDatabase.emailDao().fetchEmailForCollection(true, "SAVED");
            } else {
                listFromLocal = localDatabase.emailDao().fetchEmailForCollection(userFeedId, true);
            }

            Logger2.log(MailTags.TAG + " getEmailsForCollection() " + listFromLocal.size());
            if (!listFromLocal.isEmpty()) {
                Logger2.log(MailTags.TAG + " getEmailsForCollection() LOCAL DB ");
                // The value is set synchronously here, so the returned LiveData already holds the
                // local list when the caller observes it. The page stays -1.
                result.setValue(new MailHeaderWrapper(listFromLocal, false, page));
            } else {
                Logger2.log(MailTags.TAG + " getEmailsForCollection() EMPTY DB THEN SERVER ");
                ServerMailRepo serverMailRepo = new ServerMailRepo();
                // An empty local result falls back to the server with page + 1. For example, -1
                // becomes 0, which is the first server page.
                result = serverMailRepo.getEmailsForCollection(userFeedId, category, timestamp, page + 1, pageSize);
            }
        }

        //SERVER
        else {
            Logger2.log(MailListFragment3.TAG + " getAllMailsByCategory() SERVER ");
            ServerMailRepo serverMailRepo = new ServerMailRepo();
            result = serverMailRepo.getEmailsForCollection(userFeedId, category, timestamp, page, pageSize);
        }

        return result;
    }

    //get shared emails
    public MutableLiveData<MailHeaderWrapper> getSharedEmailForCollection(double timestamp, int page, int pageSize) {
        MutableLiveData<MailHeaderWrapper> result = new MutableLiveData<>();

        ResponseCallback<MailHeaderWrapper> callback = new ResponseCallback<MailHeaderWrapper>() {
            @Override
            public void onResponse2(Call<MailHeaderWrapper> call, Response<MailHeaderWrapper> response) {
                if (response.isSuccessful()) {
                    result.setValue(response.body());
                } else {
                    // Both failure paths send an empty list with page + 1. For example, a failed
                    // request for page 2 yields a wrapper carrying 3.
                    result.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
                }
            }

            @Override
            public void onFailure2(Call<MailHeaderWrapper> call, Throwable t) {
                Logger2.log("onFailure() " + t.getLocalizedMessage());
                result.setValue(new MailHeaderWrapper(new ArrayList<>(0), false, page + 1));
            }
        };

        Call<MailHeaderWrapper> getSharedEmailsForCollection = ApiManager.getInstance().getApi().getSharedEmailsWithTimestamp(timestamp, page, pageSize);
        getSharedEmailsForCollection.enqueue(new ErrorHandlingCallback<>(callback));

        return result;
    }

    //get user saved collections
    public MutableLiveData<List<SavedCollection>> getUserSavedCollection(boolean fetch) {
        Logger2.log(AppTags.TAG + " getUserSavedCollection()");
        if (userCollections == null || fetch) {
            // A refetch makes a new LiveData instead of reusing the old one. Observers of an
            // earlier object do not see the new result and must observe the returned one.
            userCollections = new MutableLiveData<>();
            loadUserSavedCollections();
        }

        return userCollections;
    }

    //remove email from feed
    public MutableLiveData<CustomResponse> removeEmailFromFeed(String userFeedEmailId, long userCollectionId) {
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();

        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String msg = response.isSuccessful() ? response.message() : response.errorBody().string();
                    result.setValue(new CustomResponse(response.isSuccessful(), msg));
                } catch (IOException e) {
                    e.printStackTrace();
                    result.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                }
            }
        };


        Call<ResponseBody> removeCollection = ApiManager.getInstance().getApi().removeEmailFromFeed(userFeedEmailId, userCollectionId);
        removeCollection.enqueue(new ErrorHandlingCallback<>(callback));

        return result;
    }

    /**
     * Renames collection id to collectionName. The LiveData reports false both on errors and when
     * the server answers 208.
     */
    public LiveData<CustomResponse> renameUserCollection(long id, String collectionName) {
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();

        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // Retrofit counts 208 as successful because it is a 2xx code, so it is checked
                    // first and reported as a failure with a fixed duplicate-name message.
                    if (response.isSuccessful() && response.code() == 208) {
                        result.setValue(new CustomResponse(false, "User collection already exists"));
                    }
                    else {
                        String msg = response.isSuccessful() ? response.message() : response.errorBody().string();
                        result.setValue(new CustomResponse(response.isSuccessful(), msg));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                }
            }
        };


        Call<ResponseBody> renameUserCollection = ApiManager.getInstance().getApi().renameCollection(id, collectionName);
        renameUserCollection.enqueue(new ErrorHandlingCallback<>(callback));

        return result;
    }

    //save to collection from mail view
    public LiveData<CustomResponse> saveFeedToCollectionFromEmailView(RequestBody feedId,
                                                                      RequestBody emailId,
                                                                      RequestBody collectionId,
                                                                      RequestBody recommendation,
                                                                      MultipartBody.Part imagePart) {
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();

        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));
                Logger2.log("onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String msg = response.isSuccessful() ? response.message() : response.errorBody().string();
                    result.setValue(new CustomResponse(response.isSuccessful(), msg));
                } catch (IOException e) {
                    e.printStackTrace();
                    result.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                }
            }
        };

        Call<ResponseBody> saveFeedToCollectionFromEmailView = ApiManager.getInstance().getApi().savePostsFromEmailView(feedId, emailId, collectionId, recommendation, imagePart);
        saveFeedToCollectionFromEmailView.enqueue(new ErrorHandlingCallback<>(callback));

        return result;
    }

    //save user collection
    public LiveData<CustomResponse> saveUserCollection(String collectionName) {
        MutableLiveData<CustomResponse> result = new MutableLiveData<>();

        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
                result.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    result.setValue(new CustomResponse(response.isSuccessful(), response.message()));
                }
                else if(response.code() == 208) {
                    result.setValue(new CustomResponse(false, "User collection already exists"));
                }
                else {
                    try {
                        // Reading the error body can throw IOException, which the catch reports as
                        // a failure with the exception's message.
                        result.setValue(new CustomResponse(false, response.errorBody().string()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        result.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                    }
                }
            }
        };


        Call<ResponseBody> saveUserFeedCollection = ApiManager.getInstance().getApi().saveNewUserCollection(collectionName);
        saveUserFeedCollection.enqueue(new ErrorHandlingCallback<>(callback));

        return result;
    }


}
