/*
 * Checks that PasswordToggleDelegate, once initialised on a TextInputLayout that holds a password
 * field, masks the text at once. Each click on its end icon then flips between plain and masked
 * text, and the icon's checked state follows whether the text is shown.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordToggleDelegateTest {
  @Test
  public void endIconMasksAPasswordAndTogglesItsVisibility() {
    // The layout gets a Material Components theme because TextInputLayout needs one, and the edit
    // text is built from the layout's themed context.
    TextInputLayout layout = new TextInputLayout(new ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light));
    EditText editText = new TextInputEditText(layout.getContext());
    editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
    editText.setText("secret");
    layout.addView(editText);

    // The field is added to the layout before initialize, and the first checks show that the mask
    // is already in place when that call returns.
    PasswordToggleDelegate delegate = new PasswordToggleDelegate(layout);
    delegate.initialize();
    assertTrue(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    assertFalse(delegate.endIconView.isChecked());

    // A null transformation method means the text shows as typed, and the checked icon marks that
    // state.
    delegate.endIconView.performClick();
    assertNull(editText.getTransformationMethod());
    assertTrue(delegate.endIconView.isChecked());

    delegate.endIconView.performClick();
    assertTrue(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    assertFalse(delegate.endIconView.isChecked());
  }
}
