// Stand-in for Glide's ModelLoaderFactory as the factories in unnamed/ write it: they implement
// build() only, so teardown() gets Glide's usual empty body here.
package unnamed;

public interface ModelLoaderFactory<T, Y>
    extends com.bumptech.glide.load.model.ModelLoaderFactory<T, Y> {
  @Override
  default void teardown() {}
}
