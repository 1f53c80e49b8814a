// Stand-in for Material's internal TextWatcherAdapter (not in Material 1.2.1): a TextWatcher whose
// methods do nothing, for subclasses to override the ones they need.
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public class TextWatcherAdapter implements TextWatcher {
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {}
}
