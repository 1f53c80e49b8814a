/*
 * Draws a rounded corner as one circular arc whose radius is the product of the last two
 * arguments, starting on the corner's left edge.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class ArcCornerTreatment extends CornerTreatment {
  public float size = -1.0F;

  @Override
  public void getCornerPath(
      @NonNull ShapePath shapePath,
      float angle,
      float interpolation,
      float radiusInterpolation) {
    float edgeLength = radiusInterpolation * interpolation;
    shapePath.reset(0, edgeLength, 180 /* startAngle */, 180 - angle /* sweepAngle */);
    // Doubled because addArc takes a bounding square, whose side is twice the radius.
    edgeLength *= 2;
    shapePath.addArc(0 /* left */, 0, edgeLength, edgeLength, 180, angle);
  }
}
