// Stand-in for the outcomes SDK's reply handler that MeasureSourcesRequest hands to its client.
package unnamed.outcomes;

public interface ResponseHandler {
    void onSuccess(String response);

    void onFailure(int statusCode, String response, Throwable throwable);
}
