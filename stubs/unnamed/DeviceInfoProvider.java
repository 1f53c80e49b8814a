// Stand-in for the session-recording SDK's device information: the project's API key and the upload
// settings from the last check reply.
package unnamed;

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
}
