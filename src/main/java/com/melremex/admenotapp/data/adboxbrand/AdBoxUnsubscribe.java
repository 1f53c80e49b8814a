/*
 * Request body with no setters, so all three values are fixed when it is built; brandId is a boxed
 * Long that may be null, and nothing checks that it matches the id inside adBoxBrand.
 */
package com.melremex.admenotapp.data.adboxbrand;

import com.melremex.admenotapp.data.profile.UserProfile;

/**
 * JSON body of the unsubscribe and delete brand calls: the brand id, the signed-in user and the
 * brand itself.
 */
public class AdBoxUnsubscribe {

    private Long brandId;
    private UserProfile user;
    private AdBoxBrands adBoxBrand;

    public AdBoxUnsubscribe(Long brandId, UserProfile user, AdBoxBrands adBoxBrand) {
        this.brandId = brandId;
        this.user = user;
        this.adBoxBrand = adBoxBrand;
    }

    public Long getBrandId() {
        return brandId;
    }

    public UserProfile getUser() {
        return user;
    }

    public AdBoxBrands getAdBoxBrand() {
        return adBoxBrand;
    }
}
