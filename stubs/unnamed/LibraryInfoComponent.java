// Stand-in for the platform-info library's component that FirebaseCommonNameProvider serves: a named
// value worked out from a context.
package unnamed;

public final class LibraryInfoComponent {
    public interface NameProvider {
        String getName(Object object);
    }
}
