package unnamed;

import java.security.PrivilegedAction;

/**
 * Loads the native library with the given name.
 */
public class LibraryLoader implements PrivilegedAction<Void> {

    public String libraryName;

    public LibraryLoader(String libName) {
        libraryName = libName;
    }

    /**
     * Returns null because Void has no instance; a library that cannot be loaded throws
     * UnsatisfiedLinkError.
     */
    @Override
    public Void run() {
        System.loadLibrary(libraryName);
        return null;
    }
}
