package unnamed

import org.json.JSONObject

class MeasureSourcesRequest(client: ApiClient) : BaseRequest(client) {
    /**
     * The path is relative to the client's base address.
     */
    override fun sendMeasureSources(jsonObject: JSONObject, responseHandler: ResponseHandler) {
        client.post("outcomes/measure_sources", jsonObject, responseHandler)
    }
}
