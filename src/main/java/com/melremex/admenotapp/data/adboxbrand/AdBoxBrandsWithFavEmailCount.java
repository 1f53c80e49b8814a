/*
 * Immutable result that bundles a brand list with three totals worked out beforehand; the
 * constructor checks none of them against the list, so whoever builds it must keep favBrandsCount,
 * favMailsCount and allMailsCounter in step with brands.
 */
package com.melremex.admenotapp.data.adboxbrand;

import java.util.List;

/**
 * The magazine's brands with favourites first, how many are favourites, their unread marketing
 * mails, and the unread marketing mails of all the brands.
 */
public class AdBoxBrandsWithFavEmailCount {

    private final List<AdBoxBrands> brands;
    private final int favBrandsCount;
    private final int favMailsCount;
    private final int allMailsCounter;

    /**
     * Keeps the list reference it is given, so later changes to that list show through getBrands.
     */
    public AdBoxBrandsWithFavEmailCount(List<AdBoxBrands> brands, int favBrandsCount, int favMailsCount, int allMailsCounter) {
        this.brands = brands;
        this.favBrandsCount = favBrandsCount;
        this.favMailsCount = favMailsCount;
        this.allMailsCounter = allMailsCounter;
    }

    public List<AdBoxBrands> getBrands() {
        return brands;
    }

    public int getFavBrandsCount() {
        return favBrandsCount;
    }

    public int getFavMailsCount() {
        return favMailsCount;
    }

    public int getAllMailsCounter() {
        return allMailsCounter;
    }
}
