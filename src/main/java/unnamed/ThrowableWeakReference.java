/*
 * Weak reference to a Throwable whose equality and hash come from the referent's identity. This
 * keeps it usable as a hash key even after the Throwable has been collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference<Throwable> {
  public final int identityHash;

  public ThrowableWeakReference(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
    super(throwable, referenceQueue);
    // The identity hash is captured now, so hashCode stays the same after get() starts returning
    // null.
    this.identityHash = System.identityHashCode(throwable);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || o.getClass() != ThrowableWeakReference.class) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ThrowableWeakReference that = (ThrowableWeakReference) o;
    // Both the hash and the referent must match. Two references that have both been cleared
    // compare null == null, so they are equal whenever their saved identity hashes match.
    return identityHash == that.identityHash && get() == that.get();
  }

  @Override
  public final int hashCode() {
    return identityHash;
  }
}
