/*
 * Supplies drawable transitions for image loads: a result served from the memory cache gets no
 * transition, and any other source gets a cross fade. The cross-fade transition is created on
 * first use and then reused by every later build call, so one factory hands out a single shared
 * instance. The nested Builder fixes the duration, 300 by default, and passes its crossFadeEnabled
 * flag, which starts false.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * A factory class that produces transitions that will create cross fades.
 */
public class CrossFadeFactory implements TransitionFactory<Drawable> {
  public final boolean crossFadeEnabled;
  public final int duration;
  /**
   * Null until the first build call for a source other than the memory cache.
   */
  public DrawableCrossFadeTransition cachedTransition;

  public CrossFadeFactory(int duration, boolean crossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = crossFadeEnabled;
  }

  @Override
  public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    // Only the data source decides here; isFirstResource has no effect on the choice.
    return dataSource == DataSource.MEMORY_CACHE ? NoTransition.<Drawable>get() : getTransition();
  }

  public final Transition<Drawable> getTransition() {
    if (cachedTransition == null) {
      cachedTransition = new DrawableCrossFadeTransition(duration, crossFadeEnabled);
    }
    return cachedTransition;
  }

  /**
   * Builds {@link CrossFadeFactory} instances.
   */
  public static class Builder {
    public final int duration;
    public boolean crossFadeEnabled;

    public Builder() {
      // A builder made this way produces a factory whose transitions use a duration of 300.
      this(300);
    }

    /**
     * @param duration The duration of the cross fade animation
     */
    public Builder(int duration) {
      this.duration = duration;
    }

    public CrossFadeFactory build() {
      return new CrossFadeFactory(duration, crossFadeEnabled);
    }
  }
}
