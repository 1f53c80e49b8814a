/*
 * Drives a password end icon on a TextInputLayout: clicking it switches the EditText between
 * masked and plain text, and the icon's checked state is kept as the opposite of
 * isPasswordVisible. setUp must run first, because it installs the icon, the click handler and two
 * listeners. The attach listener syncs the icon and registers the text watcher, which re-syncs
 * before every edit. The end-icon-change listener re-masks the text and drops the watcher when the
 * previous mode was 1.
 */
package unnamed;

import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textfield.TextInputLayout;

public class PasswordToggleDelegate extends EndIconDelegate {

    /**
     * Runs before each edit so the icon's checked state follows masking changes made outside the
     * click handler.
     */
    public final TextWatcher textWatcher = new TextWatcherAdapter() {
        @Override
        public void beforeTextChanged(
            CharSequence charSequence, int start, int count, int after
        ) {
            endIconView.setChecked(!isPasswordVisible());
        }
    };

    public final TextInputLayout.OnEditTextAttachedListener editTextAttachedListener =
        new TextInputLayout.OnEditTextAttachedListener() {
            @Override
            public void onEditTextAttached(@NonNull TextInputLayout textInputLayout) {

                EditText editText = textInputLayout.getEditText();
                textInputLayout.setEndIconVisible(true);
                textInputLayout.setEndIconCheckable(true);
                endIconView.setChecked(!isPasswordVisible());

                // Removing before adding keeps a single registration when the same EditText is
                // attached more than once.
                editText.removeTextChangedListener(textWatcher);
                editText.addTextChangedListener(textWatcher);
            }
        };

    public final TextInputLayout.OnEndIconChangedListener endIconChangeListener =
        new TextInputLayout.OnEndIconChangedListener() {
            @Override
            public void onEndIconChanged(@NonNull TextInputLayout layout, int previousIcon) {
                EditText editText = layout.getEditText();

                // Leaves the field masked when the layout switches away from mode 1.
                if (editText != null && previousIcon == 1) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.removeTextChangedListener(textWatcher);
                }
            }
        };

    public PasswordToggleDelegate(@NonNull TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void setUp() {
        textInputLayout.setEndIconDrawable(AppCompatResources.getDrawable(context, DrawableIds.PASSWORD_TOGGLE));
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(StringIds.PASSWORD_TOGGLE_CONTENT_DESCRIPTION));
        textInputLayout.setEndIconOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditText editText = textInputLayout.getEditText();
                    if (editText == null) {
                        return;
                    }

                    // Store the current cursor position
                    int start = editText.getSelectionEnd();

                    // Masked text becomes plain, and plain text becomes masked.
                    if (isPasswordVisible()) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    // And restore the cursor position
                    if (start >= 0) {
                        // A negative end means there was no selection, so nothing is restored.
                        editText.setSelection(start);
                    }

                    // Redraws the end icon after the masking change.
                    endIconView.refreshDrawableState();
                }
            });

        textInputLayout.addOnEditTextAttachedListener(editTextAttachedListener);
        textInputLayout.addOnEndIconChangedListener(endIconChangeListener);

        EditText editText = textInputLayout.getEditText();
        // Masks the text at setup only when the input type equals one of four password variation
        // constants exactly.
        if (isPasswordInputType(editText)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * True when an EditText exists and currently uses PasswordTransformationMethod, meaning its
     * text is masked; false when there is no EditText.
     */
    public final boolean isPasswordVisible() {
        EditText editText = textInputLayout.getEditText();
        return editText != null
            && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    public static boolean isPasswordInputType(EditText editText) {
        return editText != null
            && (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            || editText.getInputType()
            == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
            || editText.getInputType()
            == InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
