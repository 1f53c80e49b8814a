/*
 * Mutable value holder that groups one AdBoxBrands entry with one MailHeader and an int counter.
 * It has no logic of its own, so callers decide what the counter holds and must keep the three
 * fields consistent with each other.
 */
package com.melremex.admenotapp.data.wrapper;

import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.mail.MailHeader;

public class AdBoxBrandMailWrapper {

    private AdBoxBrands brands;
    private MailHeader mail;
    private int counter;

    public AdBoxBrandMailWrapper(AdBoxBrands brands, MailHeader mail, int counter) {
        this.brands = brands;
        this.mail = mail;
        this.counter = counter;
    }

    public AdBoxBrands getBrands() {
        return brands;
    }

    public int getCounter() {
        return counter;
    }

    public MailHeader getMail() {
        return mail;
    }

    public void setBrands(AdBoxBrands brands) {
        this.brands = brands;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setMail(MailHeader mail) {
        this.mail = mail;
    }
}
