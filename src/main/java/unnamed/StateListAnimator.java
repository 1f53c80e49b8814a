package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.StateSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

/**
 * Utility class to trigger animations based on various Drawable states.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StateListAnimator {
    public final ArrayList<StateListAnimator.Tuple> tuples = new ArrayList<>();

    @Nullable
    public StateListAnimator.Tuple lastMatchedTuple = null;

    @Nullable
    public ValueAnimator runningAnimator = null;

    /**
     * Clears the reference only if the ending animator is still the running one. A late end from a
     * replaced animator therefore does not drop the newer one.
     */
    public final Animator.AnimatorListener animatorListener =
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    if (runningAnimator == animator) {
                        runningAnimator = null;
                    }
                }
            };

    /**
     * Associates the given Animator with the provided drawable state specs so that it will be run
     * when the View's drawable state matches the specs.
     *
     * @param specs     The drawable state specs to match against
     * @param animator  The Animator to run when the specs match
     */
    public void addState(int[] specs, ValueAnimator animator) {
        // Tuples are matched in the order added, so earlier specs take priority. An empty specs
        // array matches every state and belongs last. The listener is added once per call, so
        // adding the same animator twice registers it twice.
        StateListAnimator.Tuple tuple = new StateListAnimator.Tuple(specs, animator);
        animator.addListener(animatorListener);
        tuples.add(tuple);
    }

    public final void cancelRunningAnimator() {
        if (runningAnimator != null) {
            runningAnimator.cancel();
            runningAnimator = null;
        }
    }

    /**
     * Immediately ends the current animation, if any animation is currently running.
     */
    public void endRunningAnimator() {
        if (runningAnimator != null) {
            runningAnimator.end();
            runningAnimator = null;
        }
    }

    /**
     * Starts the animator of the first tuple whose specs match the given state.
     */
    public void setState(int[] state) {
        StateListAnimator.Tuple match = null;
        final int count = tuples.size();
        for (int i = 0; i < count; i++) {
            final StateListAnimator.Tuple tuple = tuples.get(i);
            if (StateSet.stateSetMatches(tuple.states, state)) {
                match = tuple;
                break;
            }
        }
        // The same match as last time, including no match twice, leaves the running animation
        // alone.
        if (match == lastMatchedTuple) {
            return;
        }
        // The previous animation is cancelled, not ended, so it stops where it is. When nothing
        // matches, nothing is left running.
        if (lastMatchedTuple != null) {
            cancelRunningAnimator();
        }
        lastMatchedTuple = match;
        if (match != null) {
            startTuple(match);
        }
    }

    public final void startTuple(@NonNull StateListAnimator.Tuple tuple) {
        // Recorded before start so the end listener can recognise it.
        runningAnimator = tuple.animator;
        runningAnimator.start();
    }

    public static class Tuple {
        public final ValueAnimator animator;

        public final int[] states;

        public Tuple(int[] states, ValueAnimator animator) {
            this.states = states;
            this.animator = animator;
        }
    }
}
