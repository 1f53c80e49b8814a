/*
 * Lazily creates a single holder of three thread pools, using double-checked locking on a volatile
 * field. get is the same as getInstance, and executor is the same as backgroundExecutor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background executors: one thread for disk work, a small pool for network work
 * and a growing pool for everything else.
 */
public final class AppExecutors {

    private static volatile AppExecutors instance;

    /**
     * One thread, so disk tasks run one at a time, in the order they were submitted.
     */
    private final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    /**
     * At most three network tasks run at once; the rest wait in a queue.
     */
    private final ExecutorService networkIO = Executors.newFixedThreadPool(3);
    /**
     * Creates threads as needed and reuses idle ones, with no upper limit.
     */
    private final ExecutorService background = Executors.newCachedThreadPool();

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public static AppExecutors get() {
        return getInstance();
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor backgroundExecutor() {
        return background;
    }

    public Executor executor() {
        return background;
    }
}
