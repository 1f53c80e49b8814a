/*
 * Room type converters that turn a String array into one comma-joined string and back, so
 * {"a","b"} is stored as "a,b" and read back as {"a","b"}.
 */
package com.melremex.admenotapp.data.profile.converters;

import androidx.room.TypeConverter;

public class ArrayToStringConverters {

    @TypeConverter
    public static String convertArrayToString(String[] array) {
        final StringBuilder builder = new StringBuilder();

        // Comma-separated so that convertStringToArray can split it again
        String separator = "";
        for (String string : array) {
            builder.append(separator).append(string);
            separator = ",";
        }
        return builder.toString();
    }

    @TypeConverter
    public static String[] convertStringToArray(String allFeedIds) {
        // An empty string maps to an empty array instead of the one-element array that
        // "".split(",") returns.
        return allFeedIds.isEmpty() ? new String[0] : allFeedIds.split(",");
    }
}
