/*
 * Wraps two Retrofit calls to the feed API and turns each asynchronous result into a LiveData that
 * the caller observes. Each method builds a fresh MutableLiveData, enqueues its request with a
 * ResponseCallback wrapped in ErrorHandlingCallback, and returns at once, before any value is set.
 * Later, the callback sets one result: the feed page or null for fetchFeed, and a CustomResponse
 * with a success flag and message for saveFeedToCollection. MutableLiveData.setValue must run on
 * the main thread, so these callbacks need to be delivered there.
 */
package com.melremex.admenotapp.data.feed;

import androidx.lifecycle.MutableLiveData;

import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.mail.EmailFeedWrapper;

import java.io.IOException;

import retrofit2.Call;
import unnamed.ResponseCallback;
import unnamed.ErrorHandlingCallback;
import unnamed.ApiManager;
import okhttp3.ResponseBody;
import retrofit2.Response;
import unnamed.Logger2;

public class FeedRepo {

    private final static String TAG = FeedRepo.class.getSimpleName();

    public static String getTag() {
        return TAG;
    }

    /**
     * Requests a page of 20 posts and sends page, isInitialPage and lastFetchedId to the server as
     * given. Observers receive either the parsed page or null, so null covers both a network
     * failure and a non-success status.
     */
    public MutableLiveData<EmailFeedWrapper> fetchFeed(int page, boolean isInitialPage, long lastFetchedId) {
        Logger2.log(TAG + " fetchFeed() " + page + " " + isInitialPage + " " + lastFetchedId);

        MutableLiveData<EmailFeedWrapper> mutableLiveData = new MutableLiveData<>();

        ResponseCallback<EmailFeedWrapper> emailFeedWrapperApiCallback = new ResponseCallback<EmailFeedWrapper>() {
            @Override
            public void onFailure2(Call<EmailFeedWrapper> call, Throwable t) {
                Logger2.log(TAG + " fetchFeed() onFailure() " + t.getLocalizedMessage());
                mutableLiveData.setValue(null);
            }

            @Override
            public void onResponse2(Call<EmailFeedWrapper> call, Response<EmailFeedWrapper> response) {
                Logger2.log(TAG + " fetchFeed() onResponse() " + response.isSuccessful());
                if (response.isSuccessful()) {
                    // On success, the body and its content list are expected to be non-null,
                    // because size() is called before the value is set.
                    Logger2.log(TAG + " fetchFeed() onResponse() " + response.body().getContent().size());
                    mutableLiveData.setValue(response.body());
                } else {
                    mutableLiveData.setValue(null);
                }
            }
        };
        Call<EmailFeedWrapper> mail = ApiManager.getInstance().getApi().getFeedPostsPerCategory(page, isInitialPage, lastFetchedId, 20);
        mail.enqueue(new ErrorHandlingCallback<>(emailFeedWrapperApiCallback));

        return mutableLiveData;
    }

    public MutableLiveData<CustomResponse> saveFeedToCollection(EmailFeedCollectionWrapper wrapper) {
        Logger2.log(TAG + " saveFeedToCollection()");

        MutableLiveData<CustomResponse> liveData = new MutableLiveData<>();

        ResponseCallback<ResponseBody> apiResponseApiCallback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log(getTag() + " onFailure() " + t.getLocalizedMessage());
                liveData.setValue(new CustomResponse(false, t.getLocalizedMessage()));
            }

            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On success the message is the HTTP status message; on failure it is the
                    // error body text. Reading that text can throw IOException, which the catch
                    // below turns into a failed CustomResponse carrying the exception message.
                    liveData.setValue(new CustomResponse(response.isSuccessful(), response.isSuccessful() ? response.message() : response.errorBody().string()));
                } catch (IOException e) {
                    e.printStackTrace();
                    liveData.setValue(new CustomResponse(false, e.getLocalizedMessage()));
                }
            }
        };

        Call<ResponseBody> apiResponseApiCall = ApiManager.getInstance().getApi().savePostsFromFeed(wrapper);
        apiResponseApiCall.enqueue(new ErrorHandlingCallback<>(apiResponseApiCallback));
        return liveData;
    }
}
