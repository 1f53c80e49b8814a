package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import com.bumptech.glide.load.Options;

/**
 * An interface for writing data to a file.
 */
public interface FileEncoder<T> {

    /**
     * Writes the given data to the given file.
     * @param data The data we want to write.
     * @param file The file to write the data to.
     * @param options Options for the write.
     */
    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
