/*
 * Holds a single long threshold that an event time reaches when it is equal or greater, and writes
 * it to a Parcel as one long.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class Watermark implements Thresholds.Threshold {
    public final long threshold;

    @NonNull public static Watermark fromValue(long v) {
        return new Watermark(v);
    }

    public Watermark(long threshold) {
        this.threshold = threshold;
    }

    @Override public boolean isReachedBy(long eventTime) {
        // Inclusive: with threshold 100, time 100 is reached and 99 is not.
        return eventTime >= threshold;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if ( !(o instanceof Watermark)) return false;

        Watermark watermark = (Watermark) o;
        // Equality depends only on the threshold value.
        return threshold == watermark.threshold;
    }

    @Override
    public int hashCode() {
        // Hashes the boxed threshold, so equal watermarks share a hash code.
        return Arrays.hashCode(new Object[] {threshold});
    }

    // Implement Parcelable
    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(threshold);
    }

    public static final Parcelable.Creator<Watermark> CREATOR = new Parcelable.Creator<Watermark>() {
        @NonNull @Override public Watermark createFromParcel(@NonNull Parcel source) {
            // Reads back the one long written by writeToParcel.
            return new Watermark(source.readLong());
        }

        @NonNull @Override public Watermark[] newArray(int size) {
            return new Watermark[size];
        }
    };
}
