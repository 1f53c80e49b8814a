package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Contract that turns a JSON element into a T for the given type, using the context for nested
 * values.
 */
public interface TypedValueDeserializer<T> {

  T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext typedDeserializer)
      throws JsonParseException;
}
