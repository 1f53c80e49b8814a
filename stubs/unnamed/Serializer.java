// Stand-in for the session-recording SDK's serializer: a TextSerializer that writes JSON with Gson.
package unnamed;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;

public class Serializer implements TextSerializer {
    public final Gson gson = new Gson();

    @Override
    public String serialize(Object object) {
        return gson.toJson(object);
    }

    @Override
    public void write(Object object, Writer buffer) throws IOException {
        gson.toJson(object, buffer);
    }
}
