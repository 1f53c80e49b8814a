/*
 * Binds an Activity and exposes a ComponentHolder; attach returns a binder.
 */
package unnamed;

import android.app.Activity;

public interface ActivityBinder {

    ActivityBinder attach(Activity activity);

    ComponentHolder getComponent();
}
