/*
 * Pairs a before and an after StateSnapshot and serializes them as a JSON object with "from" and
 * "to" keys; toString returns that JSON text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class FromToPair {
    public StateSnapshot from;
    public StateSnapshot to;

    public FromToPair(StateSnapshot from, StateSnapshot to) {
        this.from = from;
        this.to = to;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // Both fields must be non-null, since toJsonObject is called on each; a JSONException is
        // printed and swallowed, so the result may lack one or both keys.
        try {
            jsonObject.put( "from", from.toJsonObject() );
            jsonObject.put( "to", to.toJsonObject() );
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

}
