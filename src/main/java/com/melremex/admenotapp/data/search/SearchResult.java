/*
 * Mutable holder for a global search response that pairs the matching brands with the matching
 * emails. SearchRepo passes it to the search listener and logs it through toString.
 */
package com.melremex.admenotapp.data.search;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrandWrapper;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;

public class SearchResult {

    private AdBoxBrandWrapper brandList;
    private MailHeaderWrapper adBoxEmails;

    public SearchResult(AdBoxBrandWrapper brandList, MailHeaderWrapper adBoxEmails) {
        this.brandList = brandList;
        this.adBoxEmails = adBoxEmails;
    }

    public MailHeaderWrapper getAdBoxEmails() {
        return adBoxEmails;
    }

    public AdBoxBrandWrapper getBrandList() {
        return brandList;
    }

    public void setAdBoxEmails(MailHeaderWrapper adBoxEmails) {
        this.adBoxEmails = adBoxEmails;
    }

    public void setBrandList(AdBoxBrandWrapper brandList) {
        this.brandList = brandList;
    }

    @Override
    public String toString() {
        // String concatenation prints "null" for an unset wrapper, so logging a partial result
        // does not throw.
        return "SearchResult{" +
                "brandList=" + brandList +
                ", adBoxEmails=" + adBoxEmails +
                '}';
    }
}
