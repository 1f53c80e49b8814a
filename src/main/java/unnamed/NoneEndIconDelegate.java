package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

/**
 * End icon delegate that only clears any click listeners set on the end icon
 * and does nothing more.
 */
public class NoneEndIconDelegate extends EndIconDelegate {
  public NoneEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  @Override
  public void initialize() {
    // Clearing both listeners removes any handlers an earlier end icon mode installed.
    textInputLayout.setEndIconOnClickListener(null);
    textInputLayout.setEndIconOnLongClickListener(null);
  }
}
