/*
 * Reuses every view lookup of AllBrandHolder unchanged and adds no fields or behaviour of its own.
 */
package unnamed;

import android.view.View;

/**
 * A row of the list of brands with new mails (row_brand_new), which has the same views as a row of
 * all brands.
 */
public class NewBrandHolder extends AllBrandHolder {
    public NewBrandHolder(View view) {
        super(view);
    }
}
