/*
 * Immutable ReviewInfo value holding one PendingIntent, which a() returns. Equality, hash code and
 * string form are derived from that intent alone.
 */
package unnamed;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoImpl extends ReviewInfo {

  public final PendingIntent pendingIntent;

  public ReviewInfoImpl(PendingIntent pendingIntent) {
    // Null is rejected with a NullPointerException, so later methods can use the intent without
    // checks.
    if (pendingIntent == null) {
      throw new NullPointerException("Null pendingIntent");
    }
    this.pendingIntent = pendingIntent;
  }

  @Override
  public PendingIntent a() {
    return pendingIntent;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Matches any ReviewInfo by comparing intents through a(), not only instances of this class.
    if (obj instanceof ReviewInfo) {
      ReviewInfo that = (ReviewInfo) obj;
      return this.pendingIntent.equals(that.a());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The constant 1000003 XORed with the intent's hash, so equal intents give equal hashes.
    int h = 1000003;
    h ^= pendingIntent.hashCode();
    return h;
  }

  @Override
  public String toString() {
    String pendingIntentString = String.valueOf(pendingIntent);
    StringBuilder str = new StringBuilder();
    str.append("ReviewInfo{");
    str.append("pendingIntent=").append(pendingIntentString);
    str.append("}");
    return str.toString();
  }

}
