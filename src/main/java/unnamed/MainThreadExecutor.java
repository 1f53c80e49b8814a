package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that is backed by the {@link android.os.Looper} and {@link android.os.Handler} of the main
 * thread.
 */
public final class MainThreadExecutor implements Executor {
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override public final void execute(Runnable runnable) {
    // Always posts, even from the main thread, so the runnable runs later and never inline.
    mainHandler.post(runnable);
  }
}
