/*
 * Pairs each category constant with a display name and looks categories up by that display name,
 * never by the constant's identifier.
 */
package unnamed;

import android.text.TextUtils;

/** A product's category, known by its display name. */
public enum ProductCategory {
    APPAREL_AND_ACCESSORIES("Apparel & Accessories"),
    ELECTRONICS("Electronics"),
    FOOD_BEVERAGES_AND_TOBACCO("Food, Beverages & Tobacco"),
    HEALTH_AND_BEAUTY("Health & Beauty"),
    HOME_AND_GARDEN("Home & Garden"),
    SPORTING_GOODS("Sporting Goods"),
    TOYS_AND_GAMES("Toys & Games");

    /**
     * Separate from Enum's name(), which still returns the identifier, such as HOME_AND_GARDEN.
     */
    private final String name;

    ProductCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Matches the display name, as getName() writes it, ignoring case; else null. */
    public static ProductCategory fromString(String category) {
        if (!TextUtils.isEmpty(category)) {
            for (ProductCategory value : values()) {
                // "home & garden" matches HOME_AND_GARDEN, while "HOME_AND_GARDEN" gives null.
                if (value.name.equalsIgnoreCase(category)) {
                    return value;
                }
            }
        }
        return null;
    }
}
