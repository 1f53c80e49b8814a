// Stand-in for the session-recording SDK's upload URLs under the endpoints a check reply names.
package unnamed;

import app.sdk.core.internal.network.http.HttpClient;

public final class UrlBuilder {
    public static final UrlBuilder INSTANCE = new UrlBuilder();

    public String buildRecordingUrl(String endpoint) {
        return HttpClient.join(endpoint, "rec/recording");
    }

    public String buildEventsUrl(String endpoint) {
        return HttpClient.join(endpoint, "rec/events");
    }
}
