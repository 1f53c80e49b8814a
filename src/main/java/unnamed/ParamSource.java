package unnamed;

import java.util.Map;

/**
 * Supplies a map of string keys to string values.
 */
public interface ParamSource {

  /**
   * Shared default, built from a LazyHeaders builder with nothing added.
   */
  ParamSource DEFAULT = new LazyHeaders.Builder().build();

  Map<String, String> getParams();
}
