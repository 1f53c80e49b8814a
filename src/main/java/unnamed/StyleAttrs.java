/*
 * Both fields point to the same CustomFont array object, so text views and chips read identical
 * attribute indices.
 */
package unnamed;

import com.melremex.admenotapp.R;

/**
 * Attribute arrays that the custom text views read from their layout attributes. Position 0 is
 * customFont: a font file name under the asset folder named by R.string.text_font.
 */
public final class StyleAttrs {
    public static final int[] TEXT_VIEW = R.styleable.CustomFont;
    public static final int[] CHIP = R.styleable.CustomFont;

    private StyleAttrs() {
    }
}
