package unnamed;

/**
 * Receives the outcome of a request.
 */
public interface RequestListener {
  /**
   * @param resource The resource that was loaded for the target.
   */
  boolean onResourceReady(ReadyInfo resource);

  boolean onLoadFailed(Exception exception);
}
