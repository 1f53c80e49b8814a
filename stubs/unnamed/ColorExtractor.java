// Stand-in for the recording SDK's ColorExtractor: the dominant colour of a bitmap is the most
// frequent colour among its pixels that are not fully transparent; null when there is none. DrawableUtilsKt
// calls only the all-defaults form (mask 7), which samples the whole bitmap pixel by pixel.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public final class ColorExtractor {
  public static Integer dominantColor$default(Bitmap bitmap, Object region, int a, int b, int mask,
      Object marker) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    Map<Integer, Integer> counts = new HashMap<>();
    Integer best = null;
    int bestCount = 0;
    for (int pixel : pixels) {
      if (Color.alpha(pixel) == 0) {
        continue;
      }
      Integer count = counts.get(pixel);
      count = count == null ? 1 : count + 1;
      counts.put(pixel, count);
      if (count > bestCount) {
        bestCount = count;
        best = pixel;
      }
    }
    return best;
  }
}
