/*
 * Finishes the return from the add pane to the save pane: when the entry slide starts and the
 * parent listener's scrollToCollection is false, the list scrolls to the typed name; when it ends,
 * the save pane becomes visible.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

public class SaveViewEnterAnimationListener implements Animation.AnimationListener {

    public final SaveViewAnimationListener parent;

    public SaveViewEnterAnimationListener(SaveViewAnimationListener parent){
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation){
        if(!parent.scrollToCollection) {
            parent.fragment.bringRowToCenter2(parent.fragment.typedName, 0);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation){
        parent.fragment.saveView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation){

    }
}
