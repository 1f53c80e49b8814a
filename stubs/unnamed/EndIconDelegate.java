// Stand-in for Material's EndIconDelegate, which Material keeps package-private: holds the layout,
// its context and its end icon view for the delegates in unnamed/.
package unnamed;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EndIconDelegate {
  public final TextInputLayout textInputLayout;
  public final Context context;
  public final CheckableImageButton endIconView;

  public EndIconDelegate(TextInputLayout textInputLayout) {
    this.textInputLayout = textInputLayout;
    this.context = textInputLayout.getContext();
    this.endIconView = textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
  }

  /** Material calls initialize; the app's delegates override it or setUp, its other name. */
  public void initialize() {
    setUp();
  }

  public void setUp() {
  }
}
