/*
 * Turns a CategoryCount into JSON text and back with one shared Gson instance, passing null
 * through in both directions. For example, CategoryCount(5, 2) is stored as a total of 5 and an
 * unread of 2, and reading that text back gives equal counts.
 */
package com.melremex.admenotapp.data.adboxbrand.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.melremex.admenotapp.data.adboxbrand.CategoryCount;

/**
 * Room type converter for a brand's marketing count (OrderConverter and TrackingConverter inherit
 * it): stored as one JSON text column, null as NULL.
 */
public class MarketingConverter {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public static CategoryCount stringToObject(String value) {
        return value == null ? null : GSON.fromJson(value, CategoryCount.class);
    }

    @TypeConverter
    public static String objectToString(CategoryCount count) {
        return count == null ? null : GSON.toJson(count);
    }
}
