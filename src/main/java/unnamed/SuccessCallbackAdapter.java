package unnamed;

import java.util.List;

/**
 * Adapts a success callback that receives a single Object result to a consumer of lists.
 */
public final class SuccessCallbackAdapter implements SuccessCallback {
  public final ListConsumer callback;

  public SuccessCallbackAdapter(ListConsumer callback) {
    this.callback = callback;
  }

  /**
   * Creates a success callback which passes the result list on to the given consumer
   */
  public static SuccessCallback create(ListConsumer callback) {
    return new SuccessCallbackAdapter(callback);
  }

  @Override
  public final void onSuccess(Object result) {
    // result must be a List or null. Any other type throws a ClassCastException.
    callback.accept((List) result);
  }

}
