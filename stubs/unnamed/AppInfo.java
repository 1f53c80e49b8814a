// Stand-in for the session-recording SDK's record of the host app's version.
package unnamed;

public final class AppInfo {
    public static String versionName = "";
    public static int versionCode;

    private AppInfo() {
    }
}
