package com.melremex.admenotapp.data.adboxbrand.converters;

/**
 * Room type converter for a brand's order count: the same JSON column format as
 * MarketingConverter, whose static methods it inherits.
 */
public class OrderConverter extends MarketingConverter {
}
