/*
 * Names the kinds of content a product can have and maps a schema string to one by name, ignoring
 * case: "media_article" gives MEDIA_ARTICLE, while "article" gives null.
 */
package unnamed;

import android.text.TextUtils;

/** The kind of content a product describes. */
public enum ContentSchema {
    COMMERCE_PRODUCT,
    COMMERCE_SERVICE,
    MEDIA_ARTICLE,
    OTHER;

    /** Matches a constant's name ignoring case; empty or unknown input gives null. */
    public static ContentSchema fromString(String schema) {
        if (!TextUtils.isEmpty(schema)) {
            for (ContentSchema value : values()) {
                if (value.name().equalsIgnoreCase(schema)) {
                    return value;
                }
            }
        }
        return null;
    }
}
