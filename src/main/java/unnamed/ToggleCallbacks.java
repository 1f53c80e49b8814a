/*
 * Extends BaseCallbacks with a nested listener told a toggle's checked state.
 */
package unnamed;

public interface ToggleCallbacks extends BaseCallbacks {

    interface ToggleListener{
        void onToggled(boolean checked);
    }
}
