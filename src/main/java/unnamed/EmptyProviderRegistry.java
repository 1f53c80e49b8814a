package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Provider registry that ignores its Context and returns an empty list whenever getProviders is
 * called.
 */
public final class EmptyProviderRegistry {

  public EmptyProviderRegistry(Context context) {
  }

  public List<ProviderInfo> getProviders() {
    return Collections.emptyList();
  }
}
