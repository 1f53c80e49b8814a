/*
 * Maps text to a constant by comparing it with each name() in values(), in declaration order.
 */
package unnamed;

import android.text.TextUtils;

/** ISO 4217 currency codes. */
public enum PriceCurrency {
    USD, EUR, GBP, CAD, AUD, JPY, INR;

    /** Matches a code ignoring case; empty or unknown input gives null. */
    public static PriceCurrency fromString(String code) {
        // Null counts as empty and so also gives null; "gbp" gives GBP.
        if (!TextUtils.isEmpty(code)) {
            for (PriceCurrency value : values()) {
                if (value.name().equalsIgnoreCase(code)) {
                    return value;
                }
            }
        }
        return null;
    }
}
