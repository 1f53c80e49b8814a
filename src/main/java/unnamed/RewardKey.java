/*
 * Maps each parameter to its snake_case JSON key. Callers must use getKey(), because name() gives
 * the constant's identifier instead.
 */
package unnamed;

/** The JSON keys of reward and product parameters. */
public enum RewardKey {
    Amount("amount"),
    Bucket("bucket"),
    ContentSchema("content_schema"),
    Quantity("quantity"),
    Price("price"),
    /**
     * Inside this enum, PriceCurrency and ProductCategory refer to these constants, so code here
     * must reach the enum types of the same names through their qualified names.
     */
    PriceCurrency("currency"),
    SKU("sku"),
    ProductName("product_name"),
    ProductBrand("product_brand"),
    ProductCategory("product_category"),
    Condition("condition"),
    ProductVariant("product_variant"),
    Rating("rating"),
    RatingAverage("rating_average"),
    RatingCount("rating_count"),
    RatingMax("rating_max"),
    AddressStreet("address_street"),
    AddressCity("address_city"),
    AddressRegion("address_region"),
    AddressCountry("address_country"),
    AddressPostalCode("address_postal_code"),
    Latitude("latitude"),
    Longitude("longitude"),
    ImageCaptions("image_captions");

    private final String key;

    RewardKey(String key) {
        this.key = key;
    }

    /**
     * For example, PriceCurrency.getKey() returns "currency".
     */
    public String getKey() {
        return key;
    }
}
