/*
 * Runs a global search over the network and hands the result to a SearchFragment listener. search
 * stores the listener, builds a response callback and enqueues the API call asynchronously. When
 * the call finishes, the callback passes the parsed SearchResult to whichever listener was stored
 * last.
 */
package com.melremex.admenotapp.data.search;

import unnamed.ApiManager;
import retrofit2.Call;
import unnamed.ErrorHandlingCallback;
import unnamed.Logger2;
import retrofit2.Response;
import unnamed.ResponseCallback;
import unnamed.SearchFragment;

public class SearchRepo {

    private static final String TAG = "SearchRepo";

    /**
     * Overwritten by every search call, so the response to an earlier request goes to the most
     * recent listener.
     */
    private SearchFragment.SearchEventListener mListener;

    public void search(String query, SearchFragment.SearchEventListener listener) {

        mListener = listener;

        ResponseCallback<SearchResult> callback = new ResponseCallback<SearchResult>() {
            @Override
            public void onFailure2(Call<SearchResult> call, Throwable t) {
                Logger2.log(TAG + " onFailure() " + t.getLocalizedMessage());
            }

            @Override
            public void onResponse2(Call<SearchResult> call, Response<SearchResult> response) {
                if (response.isSuccessful()) {
                    Logger2.log(TAG + " onResponse() " + response.body());
                    mListener.onSearchResult2(response.body());
                } else {
                    // A non-successful response is logged and likewise not passed to the listener.
                    Logger2.log(TAG + " onResponse() " + response.isSuccessful());
                }
            }
        };

        // The query is sent with the fixed arguments 0 and 100, and the callback is wrapped in
        // ErrorHandlingCallback before the call is enqueued.
        ApiManager.getInstance().getApi().globalSearch(query, 0, 100)
                .enqueue(new ErrorHandlingCallback<>(callback));

    }
}
