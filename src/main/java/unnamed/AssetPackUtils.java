/*
 * Static helpers for the asset pack code: a SHA-256 hash over the contents of several files
 * encoded as Base64, little-endian reads of 16- and 32-bit unsigned values from byte arrays,
 * checks that sort integer status codes into active, failed and paused groups, a check of which
 * status changes are invalid, and lazy creation of one AssetPackComponent shared by every caller.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class AssetPackUtils {

  /**
   * Assigned by getComponent on its first call and returned unchanged afterwards.
   */
  public  static  AssetPackComponent sharedComponent;

  /**
   * Files are hashed in list order as one continuous byte stream with no separators, so reordering
   * the list changes the hash, while two files holding "ab" and "c" hash the same as files holding
   * "a" and "bc".
   */
  public static String sha256OfFiles(List<File> files) throws NoSuchAlgorithmException, IOException {
    MessageDigest digest = MessageDigest.getInstance("SHA256");
    byte[] bytes = new byte[8192];

    for (File file : files) {
      try (FileInputStream fis = new FileInputStream(file)) {
        int len;
        // A read of 0 bytes adds nothing to the digest; the loop ends only at end of stream (-1).
        do {
          len = fis.read(bytes);
          if (len > 0) {
            digest.update(bytes, 0, len);
          }
        } while (len != -1);
      }
    }
    // Flags 11 combine Android Base64 URL_SAFE (8), NO_WRAP (2) and NO_PADDING (1).
    return Base64.encodeToString(digest.digest(), 11);
  }

  /**
   * Reads four bytes, low half first: bytes 01 02 03 04 give i1 = 0x0201 and i2 = 0x0403, so the
   * result is 0x04030201. Needs startOffset + 3 within the array.
   */
  public static long readUnsignedInt(byte[] bytes, int startOffset) {
    int i1 = readUnsignedShort(bytes, startOffset);
    int i2 = readUnsignedShort(bytes, startOffset + 2);
    return ((long) i2 << 16 | i1) & 0xFFFFFFFFL;
  }

  public static int readUnsignedShort(byte[] bytes, int startOffset) {
    // Masking with 0xff stops sign extension, so a byte of 0xFF counts as 255 and not -1.
    int i1 = bytes[startOffset] & 0xff;
    int i2 = bytes[startOffset + 1] & 0xff;
    return i1 | (i2 << 8);
  }

  /**
   * Statuses 2, 3 and 7 count as both active and paused.
   */
  public static boolean isActiveStatus(int status) {
    return status == 1
        || status == 7
            || status == 2
        || status == 3;
  }

  public static boolean isFailedStatus(int status) {
    return status == 5
        || status == 6
            || status == 4;
  }

  public static boolean isPausedStatus(int status) {
    return status == 2
        || status == 7
            || status == 3;
  }

  // Whether a change from oldStatus to newStatus is not allowed.
  public static boolean isInvalidTransition(int oldStatus, int newStatus) {
    // Statuses 5 and 4 may only stay the same; status 6 may move only to itself or to 5.
    if (oldStatus == 5) {
      if (newStatus != 5) {
        return true;
      }
    }

    if (oldStatus == 6 && newStatus != 6 && newStatus != 5) {
      return true;
    }

    if (oldStatus == 4 && newStatus != 4) {
      return true;
    }

    if (oldStatus == 3) {
      if (newStatus == 2
          || newStatus == 7
          || newStatus == 1
          || newStatus == 8) {
        return true;
      }
    }

    // All pairs not matched above are allowed; for example (2, 3) and (1, 5) both return false.
    return oldStatus == 2 && (newStatus == 1 || newStatus == 8);
  }

  /**
   * Synchronized so concurrent first calls build just one component; context arguments on later
   * calls are ignored.
   */
  public static synchronized  AssetPackComponent getComponent(Context context){
    if (sharedComponent == null) {
      ComponentBuilder builder = new ComponentBuilder(null);
      builder.appModule(new AppModule(ContextWrapper2.wrap(context)));
      sharedComponent = builder.build();
    }
      return  sharedComponent;
  }

}
