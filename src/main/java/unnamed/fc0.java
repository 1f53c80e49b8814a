package unnamed;

/** Supplies instances of T. */
public interface fc0<T> {
    T a();
}
