/*
 * Carries a success flag and a brand list as two final fields set once in the constructor; the
 * list is kept by reference, so later changes the caller makes to it show through getBrands.
 */
package com.melremex.admenotapp.data.adboxbrand;

import java.util.List;

/**
 * Result of loading the brands with unread mail: whether it succeeded and, if so, the brands.
 */
public class BrandsResponse {

    private final boolean successful;
    private final List<AdBoxBrands> brands;

    public BrandsResponse(boolean successful, List<AdBoxBrands> brands) {
        this.successful = successful;
        this.brands = brands;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public List<AdBoxBrands> getBrands() {
        return brands;
    }
}
