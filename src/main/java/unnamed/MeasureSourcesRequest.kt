/*
 * Sends the given JSON object as a POST to the outcomes/measure_sources endpoint through the
 * shared ApiClient, and the response goes to responseHandler.
 */
package unnamed

import org.json.JSONObject
import unnamed.outcomes.ApiClient
import unnamed.outcomes.BaseRequest
import unnamed.outcomes.ResponseHandler

class MeasureSourcesRequest(client: ApiClient) : BaseRequest(client) {
    override fun sendMeasureSources(jsonObject: JSONObject, responseHandler: ResponseHandler) {
        client.post("outcomes/measure_sources", jsonObject, responseHandler)
    }
}
