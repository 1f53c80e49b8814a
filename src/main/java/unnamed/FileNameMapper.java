package unnamed;

import java.util.Locale;

/**
 * Maps the name of a legal document to the address InfoActivity's web view loads: the page of that
 * name shipped in the app's assets, e.g. "PRIVACY POLICY" gives
 * file:///android_asset/legal/privacy_policy.html.
 */
public final class FileNameMapper {

    public static final String ASSET_FOLDER = "file:///android_asset/legal/";

    private FileNameMapper() {
    }

    public static String toFileName(String documentName) {
        return ASSET_FOLDER + documentName.trim().toLowerCase(Locale.ROOT).replace(' ', '_') + ".html";
    }
}
