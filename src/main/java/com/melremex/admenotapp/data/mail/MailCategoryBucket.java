/*
 * Pairs two MailRecommendCategory values in one mutable holder; both come from the constructor,
 * and either can be replaced through its setter.
 */
package com.melremex.admenotapp.data.mail;

import com.melremex.admenotapp.data.MailRecommendCategory;

public class MailCategoryBucket {
    private MailRecommendCategory category1;
    private MailRecommendCategory category2;

    public MailRecommendCategory getCategory1() {
        return category1;
    }

    public MailRecommendCategory getCategory2() {
        return category2;
    }

    public MailCategoryBucket(MailRecommendCategory category1, MailRecommendCategory category2) {
        this.category1 = category1;
        this.category2 = category2;
    }

    public void setCategory1(MailRecommendCategory category1) {
        this.category1 = category1;
    }

    public void setCategory2(MailRecommendCategory category2) {
        this.category2 = category2;
    }

    @Override
    public String toString() {
        // Relies on MailRecommendCategory's own toString for each slot; a null category prints as
        // 'null'.
        return "MailCategoryBucket{" +
                "category1=" + category1 +
                ", category2=" + category2 +
                '}';
    }
}
