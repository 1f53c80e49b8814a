/*
 * Declares a single abstract method that receives two Throwables.
 */
package unnamed;

public abstract class SuppressionHandler {
  public abstract void addSuppressed(Throwable good, Throwable bad);
}
