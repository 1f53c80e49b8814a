/*
 * One static boolean, false at start, that any caller may read or overwrite.
 */
package unnamed;

/**
 * Whether the profile tab shows its dot: the dashboard sets it, the profile screen starts from it.
 */
public final class ProfileDotFlag {

    public static boolean flag;

    private ProfileDotFlag() {
    }
}
