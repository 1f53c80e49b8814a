package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseCommonRegistrar;

/** Supplies the value that {@link FirebaseCommonRegistrar} computes for a {@link Context}. */
public final class FirebaseCommonNameProvider2 implements rk0.a_2 {

  /**
   * Stateless, so a single shared instance serves all callers.
   */
  public static final FirebaseCommonNameProvider2 INSTANCE =
      new FirebaseCommonNameProvider2();

  public static rk0.a_2 getInstance() {
    return INSTANCE;
  }

  @Override
  public String a(Object context) {
    // The argument must be a Context, or the cast throws ClassCastException.
    return FirebaseCommonRegistrar.b((Context) context);
  }
}
