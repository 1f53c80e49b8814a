/*
 * Pairs a MailHeader with a Bitmap so the two can be parceled as one object. writeToParcel writes
 * the header and then the image with writeParcelable, and the Parcel constructor reads them back
 * in the same order, each with its own class's loader. CREATOR connects unparceling to that
 * constructor.
 */
package com.melremex.admenotapp.data.mail;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class MailHeaderBitmapWrapper implements Parcelable {
    private MailHeader mailHeader;
    private Bitmap emailImage;

    public MailHeaderBitmapWrapper(MailHeader mailHeader, Bitmap emailImage) {
        this.mailHeader = mailHeader;
        this.emailImage = emailImage;
    }

    public Bitmap getEmailImage() {
        return emailImage;
    }

    public MailHeader getMailHeader() {
        return mailHeader;
    }

    public void setEmailImage(Bitmap emailImage) {
        this.emailImage = emailImage;
    }

    public void setMailHeader(MailHeader mailHeader) {
        this.mailHeader = mailHeader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The header is written first and the image second; the Parcel constructor reads in that
        // same order, so the two lines must stay matched. The whole bitmap goes into the parcel.
        parcel.writeParcelable(mailHeader, i);
        parcel.writeParcelable(emailImage, i);
    }

    public static final Creator<MailHeaderBitmapWrapper> CREATOR = new Creator<MailHeaderBitmapWrapper>() {
        @Override
        public MailHeaderBitmapWrapper createFromParcel(Parcel in) {
            return new MailHeaderBitmapWrapper(in);
        }

        @Override
        public MailHeaderBitmapWrapper[] newArray(int size) {
            return new MailHeaderBitmapWrapper[size];
        }
    };
    /**
     * Each readParcelable is given the class loader of the type it expects, MailHeader then
     * Bitmap, matching the write order.
     */
    public  MailHeaderBitmapWrapper(Parcel in){
        mailHeader = in.readParcelable(MailHeader.class.getClassLoader());
        emailImage = in.readParcelable(Bitmap.class.getClassLoader());
    }
}
