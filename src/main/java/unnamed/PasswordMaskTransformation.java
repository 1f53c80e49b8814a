/*
 * Hands the view a MaskedText wrapper instead of the platform's transformed text, so every
 * position reads as MASK. The wrapper reads only the source's length, on every call, so what is
 * shown follows the field's current length without copying its characters. Because subSequence
 * wraps the source's own slice, bounds checks come from the source and the slice stays masked.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows every character of a password field as a bullet, at once (the platform's method shows the
 * last typed character for a moment). It stays a PasswordTransformationMethod, so
 * PasswordToggleDelegate sees the field as masked.
 */
public class PasswordMaskTransformation extends PasswordTransformationMethod {

    public static final char MASK = '\u2022';

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedText(source);
    }

    private static final class MaskedText implements CharSequence {
        private final CharSequence source;

        MaskedText(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return MASK;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new MaskedText(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            // Builds the string from the length alone: a three-character source gives three MASK
            // characters.
            char[] masked = new char[length()];
            java.util.Arrays.fill(masked, MASK);
            return new String(masked);
        }
    }
}
