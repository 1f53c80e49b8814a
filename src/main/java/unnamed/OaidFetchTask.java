/*
 * Looks up the device's OAID and its limit-ad-tracking flag by reflection on an ads identifier
 * client class, and stores both in the DeviceIdentity held by SdkManager. doInBackground starts a
 * separate thread for the lookup and waits for it at most 1.5 seconds. onPostExecute then notifies
 * the callback whether or not a value was found. The context is held weakly, so a context that has
 * already been collected skips the lookup.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OaidFetchTask extends BaseAsyncTask<Void, Void, Void> {

    public WeakReference<Context> contextRef;
    public final DeviceIdentity.IdentifierCallback callback;

    public OaidFetchTask(Context context, DeviceIdentity.IdentifierCallback callback) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... v) {

        // The latch has one count, which the lookup thread releases even when the context is gone,
        // so the wait below ends as soon as the lookup does.
        final CountDownLatch latch = new CountDownLatch(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = contextRef.get();
                if (context != null) {
                    fetchOaid(context);
                }
                latch.countDown();
            }
        }).start();

        // Wait at most 1.5 seconds for the lookup thread
        try {
            // The timeout result is ignored. After 1.5 s the task returns anyway, and a slow
            // lookup thread may still write DeviceIdentity after the callback has fired.
            latch.await(1500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    public void onPostExecute(Void v) {
        super.onPostExecute(v);

        if (callback != null) {
            callback.onComplete();
        }
    }

    public final void fetchOaid(@NonNull Context context) {
        try {
            // The Huawei ads identifier client is reached through reflection
            Class<?> clazz = Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient");
            Method method = clazz.getDeclaredMethod("getAdvertisingIdInfo", Context.class);
            Object adinfo = method.invoke(null, context);
            // getId and isLimitAdTrackingEnabled are read from the object that
            // getAdvertisingIdInfo returned. A missing class or method, or any thrown error, lands
            // in the catch and is only logged.
            method = adinfo.getClass().getDeclaredMethod("getId");
            String oaid = method.invoke(adinfo).toString();
            method = adinfo.getClass().getDeclaredMethod("isLimitAdTrackingEnabled");
            boolean isLimitAdTrackingEnabled = (boolean) method.invoke(adinfo);

            SdkManager sdkManager = SdkManager.getInstance();
            if (sdkManager == null) {
                sdkManager = SdkManager.initInstance(context);
            }

            DeviceIdentity deviceIdentity = sdkManager.getDeviceIdentity();
            deviceIdentity.setOaid(oaid);
            deviceIdentity.setLimitAdTracking(isLimitAdTrackingEnabled ? 1 : 0);

            // The limit flag has already been stored as 1 or 0. The id is cleared to null when it
            // is empty, equals the compared constant, or tracking is limited.
            if (TextUtils.isEmpty(oaid) || oaid.equals("00000000-0000-0000-0000-000000000000") || isLimitAdTrackingEnabled) {
                deviceIdentity.setOaid(null);
            }

        } catch (Throwable e) {
            Logger2.log("failed to retrieve OAID, error = " + e);
        }
    }
}
