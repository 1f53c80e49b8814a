// Stand-in for the outcomes SDK's request base that MeasureSourcesRequest extends: it sends
// measured sources through its client.
package unnamed.outcomes;

import org.json.JSONObject;

public abstract class BaseRequest {
    public final ApiClient client;

    public BaseRequest(ApiClient client) {
        this.client = client;
    }

    public ApiClient getClient() {
        return client;
    }

    public abstract void sendMeasureSources(JSONObject jsonObject, ResponseHandler responseHandler);
}
