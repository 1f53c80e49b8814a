// Stand-in for the session-recording SDK's reply deserializer: a reply body's JSON to its type.
package unnamed;

import com.google.gson.Gson;

public interface ResponseDeserializer<T> {
    T deserialize(String body);

    static <T> ResponseDeserializer<T> of(Class<T> type) {
        return body -> new Gson().fromJson(body, type);
    }
}
