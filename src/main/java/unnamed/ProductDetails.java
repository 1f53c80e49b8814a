/*
 * Holds the details of one product, with every descriptive field optional, and converts them to a
 * Parcel and to a JSON object. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order and with matching types. Adding, removing or reordering a field on only
 * one side shifts every later value. Enum-valued fields travel through the parcel as name strings,
 * with "" for null, and their fromString methods turn them back. toJson writes only fields that
 * are set, under keys from RewardKey, and then writes the custom properties as top-level keys.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class ProductDetails implements Parcelable {
    @Nullable
    public ContentSchema contentSchema;
    @Nullable
    public Double quantity;
    @Nullable
    public Double price;
    @Nullable
    public PriceCurrency priceCurrency;
    @Nullable
    public String sku;
    @Nullable
    public String productName;
    @Nullable
    public String productBrand;
    @Nullable
    public ProductCategory productCategory;
    @Nullable
    public Condition condition;
    @Nullable
    public String productVariant;
    @Nullable
    public Double rating;
    @Nullable
    public Double ratingAverage;
    @Nullable
    public Integer ratingCount;
    @Nullable
    public Double ratingMax;
    @Nullable
    public String addressStreet;
    @Nullable
    public String addressCity;
    @Nullable
    public String addressRegion;
    @Nullable
    public String addressCountry;
    @Nullable
    public String addressPostalCode;
    @Nullable
    public Double latitude;
    @Nullable
    public Double longitude;
    @NonNull
    public final ArrayList<String> imageCaptions = new ArrayList<>();
    /**
     * Entries become top-level JSON keys rather than a nested object, so a key here can replace a
     * standard field of the same name.
     */
    @NonNull
    public final HashMap<String, String> customProperties = new HashMap<>();

    /**
     * Uses the raw Creator type, which is why the class suppresses unchecked warnings. Android
     * calls it to rebuild instances through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ProductDetails createFromParcel(Parcel parcel) {
            return new ProductDetails(parcel);
        }

        @Override
        public ProductDetails[] newArray(int size) {
            return new ProductDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Null is written as "" so the read side always gets a string. Condition.fromString maps
        // "" back to null, and the other fromString methods receive the same "".
        parcel.writeString(contentSchema != null ? contentSchema.name() : "");
        // Boxed numbers go through writeSerializable so a null survives the round trip and does
        // not come back as 0.
        parcel.writeSerializable(quantity);
        parcel.writeSerializable(price);
        parcel.writeString(priceCurrency != null ? priceCurrency.name() : "");
        parcel.writeString(sku);
        parcel.writeString(productName);
        parcel.writeString(productBrand);
        // The category is written with getName() rather than name(), so ProductCategory.fromString
        // must accept that form.
        parcel.writeString(productCategory != null ? productCategory.getName() : "");
        parcel.writeString(condition != null ? condition.name() : "");
        parcel.writeString(productVariant);
        parcel.writeSerializable(rating);
        parcel.writeSerializable(ratingAverage);
        parcel.writeSerializable(ratingCount);
        parcel.writeSerializable(ratingMax);
        parcel.writeString(addressStreet);
        parcel.writeString(addressCity);
        parcel.writeString(addressRegion);
        parcel.writeString(addressCountry);
        parcel.writeString(addressPostalCode);
        parcel.writeSerializable(latitude);
        parcel.writeSerializable(longitude);
        // Both collections are written last and read last; the constructor casts them back to
        // ArrayList and HashMap.
        parcel.writeSerializable(imageCaptions);
        parcel.writeSerializable(customProperties);
    }

    /**
     * Builds a new JSONObject on each call and leaves this object unchanged.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if (contentSchema != null) {
                object.put(RewardKey.ContentSchema.getKey(), contentSchema.name());
            }
            if (quantity != null) {
                object.put(RewardKey.Quantity.getKey(), quantity);
            }
            if (price != null) {
                object.put(RewardKey.Price.getKey(), price);
            }
            if (priceCurrency != null) {
                object.put(RewardKey.PriceCurrency.getKey(), priceCurrency.toString());
            }
            // TextUtils.isEmpty skips both null and "", while numeric fields are skipped only when
            // null, so a price of 0.0 is still written.
            if (!TextUtils.isEmpty(sku)) {
                object.put(RewardKey.SKU.getKey(), sku);
            }
            if (!TextUtils.isEmpty(productName)) {
                object.put(RewardKey.ProductName.getKey(), productName);
            }
            if (!TextUtils.isEmpty(productBrand)) {
                object.put(RewardKey.ProductBrand.getKey(), productBrand);
            }
            if (productCategory != null) {
                object.put(RewardKey.ProductCategory.getKey(), productCategory.getName());
            }
            if (condition != null) {
                object.put(RewardKey.Condition.getKey(), condition.name());
            }
            if (!TextUtils.isEmpty(productVariant)) {
                object.put(RewardKey.ProductVariant.getKey(), productVariant);
            }
            if (rating != null) {
                object.put(RewardKey.Rating.getKey(), rating);
            }
            if (ratingAverage != null) {
                object.put(RewardKey.RatingAverage.getKey(), ratingAverage);
            }
            if (ratingCount != null) {
                object.put(RewardKey.RatingCount.getKey(), ratingCount);
            }
            if (ratingMax != null) {
                object.put(RewardKey.RatingMax.getKey(), ratingMax);
            }
            if (!TextUtils.isEmpty(addressStreet)) {
                object.put(RewardKey.AddressStreet.getKey(), addressStreet);
            }
            if (!TextUtils.isEmpty(addressCity)) {
                object.put(RewardKey.AddressCity.getKey(), addressCity);
            }
            if (!TextUtils.isEmpty(addressRegion)) {
                object.put(RewardKey.AddressRegion.getKey(), addressRegion);
            }
            if (!TextUtils.isEmpty(addressCountry)) {
                object.put(RewardKey.AddressCountry.getKey(), addressCountry);
            }
            if (!TextUtils.isEmpty(addressPostalCode)) {
                object.put(RewardKey.AddressPostalCode.getKey(), addressPostalCode);
            }
            if (latitude != null) {
                object.put(RewardKey.Latitude.getKey(), latitude);
            }
            if (longitude != null) {
                object.put(RewardKey.Longitude.getKey(), longitude);
            }
            if (imageCaptions.size() > 0) {
                JSONArray imageCaptionsJSON = new JSONArray();
                // The array is added before it is filled; it still ends up complete because the
                // object keeps the array itself, not a copy of its contents.
                object.put(RewardKey.ImageCaptions.getKey(), imageCaptionsJSON);
                for (String imageCaption : imageCaptions) {
                    imageCaptionsJSON.put(imageCaption);
                }
            }
            // These keys go in last, so a custom entry {"k": "v"} adds "k":"v" and overwrites a
            // standard field already stored under "k".
            if (customProperties.size() > 0) {
                Set<String> keys = customProperties.keySet();
                for (String key : keys) {
                    object.put(key, customProperties.get(key));
                }
            }
        } catch (JSONException e) {
            // org.json's put throws for NaN or infinite doubles. A price of NaN therefore skips
            // every field after it, and the partly filled object is still returned.
            e.printStackTrace();
        }

        return object;
    }

    public ProductDetails() {
    }

    /**
     * Reads in the same order that writeToParcel writes. Each cast must match the boxed type
     * written, for example ratingCount as Integer rather than Double.
     */
    public ProductDetails(Parcel parcel) {
        this();
        this.contentSchema = ContentSchema.fromString(parcel.readString());
        this.quantity = (Double) parcel.readSerializable();
        this.price = (Double) parcel.readSerializable();
        this.priceCurrency = PriceCurrency.fromString(parcel.readString());
        this.sku = parcel.readString();
        this.productName = parcel.readString();
        this.productBrand = parcel.readString();
        this.productCategory = ProductCategory.fromString(parcel.readString());
        this.condition = Condition.fromString(parcel.readString());
        this.productVariant = parcel.readString();
        this.rating = (Double) parcel.readSerializable();
        this.ratingAverage = (Double) parcel.readSerializable();
        this.ratingCount = (Integer) parcel.readSerializable();
        this.ratingMax = (Double) parcel.readSerializable();
        this.addressStreet = parcel.readString();
        this.addressCity = parcel.readString();
        this.addressRegion = parcel.readString();
        this.addressCountry = parcel.readString();
        this.addressPostalCode = parcel.readString();
        this.latitude = (Double) parcel.readSerializable();
        this.longitude = (Double) parcel.readSerializable();
        ArrayList<String> imageCaptions = (ArrayList<String>) parcel.readSerializable();
        // writeToParcel always writes the final non-null list and map, so these reads return
        // collections that can be copied into the empty fields.
        this.imageCaptions.addAll(imageCaptions);
        HashMap<String, String> customProperties = (HashMap<String, String>) parcel.readSerializable();
        this.customProperties.putAll(customProperties);
    }

    public enum Condition {
        OTHER,
        NEW,
        GOOD,
        FAIR,
        POOR,
        USED,
        REFURBISHED,
        EXCELLENT;

        /**
         * Matches names case-insensitively, so "used" gives USED. Null, "" and unknown text give
         * null.
         */
        public static Condition fromString(String productCondition) {
            if (!TextUtils.isEmpty(productCondition)) {
                for (Condition condition : Condition.values()) {
                    if (condition.name().equalsIgnoreCase(productCondition)) {
                        return condition;
                    }
                }
            }
            return null;
        }
    }

}
