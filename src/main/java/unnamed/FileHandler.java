/*
 * Generic contract that handles one piece of data against a directory, using Glide load options,
 * and returns a boolean.
 */
package unnamed;

import java.io.File;
import com.bumptech.glide.load.Options;

public interface FileHandler<T> {
    boolean handle(T data, File dir, Options options);
}
