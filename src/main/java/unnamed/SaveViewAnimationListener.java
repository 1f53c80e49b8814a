package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melremex.admenotapp.R;

/**
 * Listener for the add pane's exit animation. It starts the save pane's enter animation at the
 * same moment, so both slide together, and hides the add pane when the exit ends.
 */
public class SaveViewAnimationListener implements Animation.AnimationListener {

	/** The fragment that holds the view */
	public final SaveEmailToCollectionFragment fragment;

	/** When false, the list is scrolled to the typed collection as the save view enters */
	public final boolean scrollToCollection;

	public SaveViewAnimationListener(SaveEmailToCollectionFragment fragment, boolean scrollToCollection) {

		this.fragment = fragment;
		this.scrollToCollection = scrollToCollection;
	}

	@Override
	public void onAnimationStart(Animation animation) {

		Animation enter = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.enter_from_left);

		enter.setAnimationListener(new SaveViewEnterAnimationListener(this));

		fragment.saveView.startAnimation(enter);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.addView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
