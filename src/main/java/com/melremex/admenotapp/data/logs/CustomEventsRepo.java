/*
 * Sends custom events and a status ping to the server through ApiManager's API, asynchronously
 * through Retrofit's enqueue. Each method logs its start and builds a ResponseCallback whose
 * handlers log the response body or the failure message. It wraps that callback in an
 * ErrorHandlingCallback before enqueueing, so callers get nothing back.
 */
package com.melremex.admenotapp.data.logs;

import java.io.IOException;

import unnamed.ApiManager;
import retrofit2.Call;
import unnamed.ErrorHandlingCallback;
import unnamed.Logger2;
import okhttp3.ResponseBody;
import unnamed.ResponseCallback;
import retrofit2.Response;

public class CustomEventsRepo {
    private static final String TAG = "CustomEventsRepo";
    
    public static String getTag() {
        return TAG;
    }
    
    public void pingServer(){
        Logger2.log(TAG+" pingServer() ");
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    // There is no success check here: on an error response Retrofit's body() is
                    // null, and the NullPointerException branch below logs it rather than letting
                    // it escape the callback.
                    String responseString = response.body().string();
                    Logger2.log(TAG+" pingServer() "+" onResponse() "+responseString);
                }catch (IOException | NullPointerException e){
                    Logger2.log(e.getLocalizedMessage());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log("onFailure() "+t.getLocalizedMessage());
            }
        };
        // enqueue returns at once; the callback runs when the request completes.
        ApiManager.getInstance().getApi().getUsingAppStatus()
                .enqueue(new ErrorHandlingCallback<>(callback));
    }
    
    public void sendEvent(CustomEventsForSentry customEventsForSentry){

        Logger2.log(TAG+" sendEvent() "+customEventsForSentry.toString());
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                try{
                    // Non-success responses are dropped without logging; only successful bodies
                    // are read.
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so the body can be consumed
                        // only once.
                        String responseString = response.body().string();
                        Logger2.log(TAG+" sendEvent() "+" onResponse() "+responseString);
                    }
                }catch (IOException | NullPointerException e){
                    Logger2.log(e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                Logger2.log("onFailure() "+t.getLocalizedMessage());
            }
        };
        ApiManager.getInstance().getApi().postCustomEvents(customEventsForSentry)
                .enqueue(new ErrorHandlingCallback<>(callback));
    }

}
