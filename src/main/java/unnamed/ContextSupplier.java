/*
 * Declares the single getter through which callers obtain a Context.
 */
package unnamed;

import android.content.Context;

/** Supplies the app's context. */
public interface ContextSupplier {
    Context get();
}
