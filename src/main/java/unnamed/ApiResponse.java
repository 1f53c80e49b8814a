/*
 * Holds a response code together with a JSON body that setBody supplies; getJsonObject and
 * getJsonArray return the body only when it has the matching type. Otherwise the array getter
 * gives null and the object getter gives an empty object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponse {
    public Object body;
    public int code;

    public ApiResponse(String body, int code) {
        this.code = code;
    }

    public JSONArray getJsonArray() {
        if (body instanceof JSONArray) {
            return (JSONArray) body;
        }

        return null;
    }

    /**
     * Returns error.message with a period appended when it is non-blank, so
     * {"error":{"message":"Bad token"}} gives "Bad token.". A missing key, a non-object "error" or
     * any thrown exception leaves the empty string.
     */
    public String getErrorMessage() {
        String error = "";

        try {
            JSONObject json = getJsonObject();

            if (json == null) return error;

            if (json.has("error")
                    && json.getJSONObject("error").has("message")) {
                error = json.getJSONObject("error").getString("message");

                if (error != null && error.trim().length() > 0) {
                    error = error + ".";
                }
            }
        } catch (Exception e) {
        }

        return error;
    }

    public JSONObject getJsonObject() {
        if (body instanceof JSONObject) {
            return (JSONObject) body;
        }

        return new JSONObject();
    }

    public int getCode() {
        return code;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
