/*
 * Pairs an email with an optional parent email and parcels the pair by nesting each one through
 * EmailChain's own Parcelable code. writeToParcel writes the child and then the parent, and the
 * Parcel constructor reads them back in that order using EmailChain's class loader. A parent left
 * null by the one-argument constructor therefore comes back as null. Because the nested copies
 * pass through EmailChain's parcel code, they lose parent ids and attachments.
 */
package com.melremex.admenotapp.data.emailchain;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailChainWrapper implements Parcelable {

    private EmailChain emailChain;
    private EmailChain emailChainParent;

    public EmailChainWrapper(EmailChain emailChain) {
        this.emailChain = emailChain;
    }

    public EmailChainWrapper(EmailChain emailChain, EmailChain emailChainParent) {
        this.emailChain = emailChain;
        this.emailChainParent = emailChainParent;
    }

    public EmailChainWrapper(Parcel in) {
        emailChain = in.readParcelable(EmailChain.class.getClassLoader());
        emailChainParent = in.readParcelable(EmailChain.class.getClassLoader());
    }

    public static final Creator<EmailChainWrapper> CREATOR = new Creator<EmailChainWrapper>() {
        @Override
        public EmailChainWrapper createFromParcel(Parcel in) {
            return new EmailChainWrapper(in);
        }

        @Override
        public EmailChainWrapper[] newArray(int size) {
            return new EmailChainWrapper[size];
        }
    };

    public EmailChain getEmailChain() {
        return emailChain;
    }

    public void setEmailChain(EmailChain emailChain) {
        this.emailChain = emailChain;
    }

    public EmailChain getEmailChainParent() {
        return emailChainParent;
    }

    public void setEmailChainParent(EmailChain emailChainParent) {
        this.emailChainParent = emailChainParent;
    }

    @Override
    public String toString() {
        // EmailChain declares no toString, so both parts print as a class name and hash code, not
        // as their field values.
        return "EmailChainWrapper{" +
                "emailChain=" + emailChain +
                ", emailChainParent=" + emailChainParent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(emailChain, flags);
        dest.writeParcelable(emailChainParent, flags);
    }
}
