package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A stand-in for the rewards service's credit balances, kept in memory per bucket. Every bucket
 * starts unpaid, at zero; only a test's own call sets a balance.
 */
public final class BucketStore {
    private static final Map<String, Integer> credits = new HashMap<>();

    private BucketStore() {
    }

    public static synchronized int getCreditCount(String bucket) {
        Integer count = credits.get(bucket);
        return count == null ? 0 : count;
    }

    public static synchronized void setCreditCount(String bucket, int count) {
        credits.put(bucket, count);
    }
}
