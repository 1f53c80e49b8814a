package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A stand-in for the link-sharing service's link properties: what a shared link carries. */
public final class AnalyticsParams {
    public final Map<String, String> params = new LinkedHashMap<>();

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setVersion(String version) {
        params.put("version", version);
    }

    public void setOrigin(String origin) {
        params.put("origin", origin);
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }
}
