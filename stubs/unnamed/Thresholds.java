// Stand-in for the thresholds library that Watermark belongs to: a parcelable point in time that an
// event time reaches or not.
package unnamed;

import android.os.Parcelable;

public final class Thresholds {
    public interface Threshold extends Parcelable {
        boolean isReachedBy(long eventTime);
    }
}
