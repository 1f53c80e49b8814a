/*
 * Round-trips a one-entry map through the Gson request and response converters. The request body
 * must be labelled as JSON in UTF-8 and carry the non-ASCII character unescaped. Reading that same
 * text back through the response converter must restore the value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import org.junit.Test;

public class GsonConvertersTest {
    private final Gson gson = new Gson();
    /**
     * The anonymous subclass keeps the Map<String, String> type at runtime, so gson.getAdapter
     * gets the full generic type.
     */
    private final TypeToken<Map<String, String>> type = new TypeToken<Map<String, String>>() {};

    @Test
    public void requestBodyIsUtf8JsonAndReadsBack() throws IOException {
        RequestBody body = new GsonRequestBodyConverter<>(gson, gson.getAdapter(type)).convert(Collections.singletonMap("name", "Zoë"));
        assertEquals("application/json; charset=UTF-8", body.contentType().toString());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        String json = buffer.readUtf8();
        assertEquals("{\"name\":\"Zoë\"}", json);

        // The media type has no charset parameter, so the value coming back intact shows UTF-8 is
        // used by default.
        ResponseBody response = ResponseBody.create(json, MediaType.get("application/json"));
        assertEquals("Zoë", new GsonResponseConverter<>(gson, gson.getAdapter(type)).convert(response).get("name"));
    }
}
