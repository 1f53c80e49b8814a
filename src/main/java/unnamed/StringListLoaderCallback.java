package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Converts the received bundles into a list of strings and passes it on to the task.
 */
public final class StringListLoaderCallback extends BaseLoaderCallback<List<String>> {

  public final BundleLoader loader;

  public StringListLoaderCallback(BundleLoader loader, Task2 task) {
    super(loader, task);
    this.loader = loader;
  }

  @Override
  public final void onResult(List<Bundle> data) {
    // The base handling runs first. The converted strings then become the task's result.
    super.onResult(data);
    List<String> strings = BundleLoader.toStringList(loader, data);
    task.setResult(strings);
  }
}
