package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

/**
 * Two outputs for the same object: serialize returns a non-null string, and write streams it to a
 * Writer.
 */
public interface TextSerializer {

    /**
     *
     * Converts the given object into a string.
     *
     * @param object The object which we  want to write.
     * @return the object as text.
     */
    @NonNull
    String serialize(@NonNull Object object);
    /**
     *
     * Writes the given object to the given writer.
     *
     * @param buffer The writer to write the data to.
     * @param object The object which we  want to write.
     */
    void write(@NonNull Object object, @NonNull Writer buffer) throws IOException;
}
