package unnamed;

/**
 * Immutable holder of two untyped values; callers cast first and second back to the types they
 * stored.
 */
public class Pair2 {
  public final Object first;
  public final Object second;
  public Pair2( Object obj, Object obj2) {
    this.first = obj;
    this.second = obj2;
  }
}
