package unnamed;

import java.io.File;

public interface FileHandler<T> {
    boolean handle(T data, File dir, DecodeOptions options);
}
