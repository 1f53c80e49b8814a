// Stand-in for the session-recording SDK's device information: the project's API key and the upload
// settings from the last check reply.
package unnamed;

import com.cyvazo.sdk.smartlook.analytics.event.annotations.EventTrackingMode;

import java.util.EnumSet;
import java.util.Set;

public final class DeviceInfoProvider {
    public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    public volatile String apiKey;
    public volatile CheckResponse.UploadSettings uploadSettings;

    public String getApiKey() {
        return apiKey;
    }

    public CheckResponse.UploadSettings getUploadSettings() {
        return uploadSettings;
    }

    /** The rendering mode of the recording, such as "wireframe"; null for the default. */
    public volatile String renderingMode;

    public static String getRenderingMode() {
        return INSTANCE.renderingMode;
    }

    public void setRenderingMode(String renderingMode) {
        this.renderingMode = renderingMode;
    }

    /** The interaction kinds left out of tracking; none by default. */
    public final Set<EventTrackingMode> trackingModes = EnumSet.noneOf(EventTrackingMode.class);
    public volatile String deviceState = "active";
    public volatile FrameMetrics frameMetrics;

    public static Set<EventTrackingMode> getTrackingModes() {
        return INSTANCE.trackingModes;
    }

    public static String getDeviceState() {
        return INSTANCE.deviceState;
    }

    /** Null while the device has reported no frame counts. */
    public static FrameMetrics getFrameMetrics() {
        return INSTANCE.frameMetrics;
    }
}
