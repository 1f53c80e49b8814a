package unnamed;

import android.content.Context;

/** A stand-in for the link-sharing SDK's singleton, holding the device identity. */
public final class SdkManager {
    private static SdkManager instance;
    private final DeviceIdentity deviceIdentity = new DeviceIdentity();

    public static synchronized SdkManager getInstance() {
        return instance;
    }

    public static synchronized SdkManager initInstance(Context context) {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public DeviceIdentity getDeviceIdentity() {
        return deviceIdentity;
    }
}
