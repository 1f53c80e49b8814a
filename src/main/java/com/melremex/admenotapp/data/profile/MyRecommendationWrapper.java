/*
 * Pairs one MyRecommendation with two mutable flags, isOpen and isChecked, which the constructor
 * sets and the setters change independently of the wrapped recommendation.
 */
package com.melremex.admenotapp.data.profile;

public class MyRecommendationWrapper {

    /**
     * Held by reference, so changes made through getRecommendation() affect the same object that
     * any other holder sees.
     */
    private MyRecommendation recommendation;
    private boolean isOpen;
    private boolean isChecked;

    public MyRecommendationWrapper(final boolean isOpen, final boolean isChecked, final MyRecommendation recommendation) {
        this.isOpen = isOpen;
        this.isChecked = isChecked;
        this.recommendation = recommendation;
    }

    public MyRecommendation getRecommendation() {
        return recommendation;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setRecommendation(MyRecommendation recommendation) {
        this.recommendation = recommendation;
    }
}
