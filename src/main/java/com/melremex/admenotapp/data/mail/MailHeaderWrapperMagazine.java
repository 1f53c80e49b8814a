/*
 * Plain holder, not Parcelable, that bundles a MailHeaderWrapper with two flags, shouldMove and
 * isPreviousBrand. All three are set through the constructor or the setters and read back through
 * the getters. toString prints the wrapper through its own toString, followed by both flags.
 */
package com.melremex.admenotapp.data.mail;

public class MailHeaderWrapperMagazine {
    private MailHeaderWrapper wrapper;
    private boolean shouldMove;
    private boolean isPreviousBrand;

    public MailHeaderWrapperMagazine(MailHeaderWrapper wrapper, boolean shouldMove, boolean isPreviousBrand) {
        this.wrapper = wrapper;
        this.shouldMove = shouldMove;
        this.isPreviousBrand = isPreviousBrand;
    }

    public MailHeaderWrapper getWrapper() {
        return wrapper;
    }

    public boolean isPreviousBrand() {
        return isPreviousBrand;
    }

    public boolean isShouldMove() {
        return shouldMove;
    }

    public void setPreviousBrand(boolean previousBrand) {
        isPreviousBrand = previousBrand;
    }

    public void setShouldMove(boolean shouldMove) {
        this.shouldMove = shouldMove;
    }

    public void setWrapper(MailHeaderWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public String toString() {
        return "MailHeaderWrapperMagazine{" +
                "wrapper=" + wrapper +
                ", shouldMove=" + shouldMove +
                ", isPreviousBrand=" + isPreviousBrand +
                '}';
    }
}
