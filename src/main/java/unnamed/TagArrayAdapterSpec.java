/*
 * Generic contract exposing a size, a tag, an item's index, and a new T built from a length.
 */
package unnamed;

public interface TagArrayAdapterSpec<T> {
    int size();

    String getTag();

    int indexOf(T item);

    T newArray(int len);
}
