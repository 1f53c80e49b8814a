package unnamed;

import java.io.IOException;

public interface HttpCall {
    /**
     * Reading the body can fail with IOException; abort declares no checked exception.
     */
    q72 body() throws IOException;
    void abort();
}
