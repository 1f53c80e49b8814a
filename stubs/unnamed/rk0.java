// Stand-in for the platform-info library's value extractor (an obfuscated name) that
// FirebaseCommonNameProvider2 implements.
package unnamed;

public final class rk0 {
    public interface a_2 {
        String a(Object context);
    }
}
