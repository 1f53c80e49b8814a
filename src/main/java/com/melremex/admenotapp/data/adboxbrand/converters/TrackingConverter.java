package com.melremex.admenotapp.data.adboxbrand.converters;

/**
 * Room type converter for a brand's tracking count: the same JSON column format as
 * MarketingConverter, whose static methods it inherits.
 */
public class TrackingConverter extends MarketingConverter {
}
