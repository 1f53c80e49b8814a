// Stand-in for Glide's ArrayAdapterInterface, which Glide keeps package-private.
package unnamed;

public interface ArrayAdapterInterface<T> {
  String getTag();

  int getArrayLength(T array);

  T newArray(int length);

  int getElementSizeInBytes();
}
