/*
 * Holds the list exactly as given, with no copy or null check, so getBrands may return null and
 * later changes to the passed list show through.
 */
package com.melremex.admenotapp.data.adboxbrand;

import java.util.List;

/**
 * The brands part of a search response.
 */
public class AdBoxBrandWrapper {

    private List<AdBoxBrands> brands;

    public AdBoxBrandWrapper(List<AdBoxBrands> brands) {
        this.brands = brands;
    }

    public List<AdBoxBrands> getBrands() {
        return brands;
    }

    @Override
    public String toString() {
        return "AdBoxBrandWrapper{" +
                "brands=" + brands +
                '}';
    }
}
