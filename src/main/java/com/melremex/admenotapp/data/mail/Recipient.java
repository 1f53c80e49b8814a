/*
 * Pairs an email id with a sender string as a plain mutable holder, which is not Parcelable,
 * unlike the recommendation types.
 */
package com.melremex.admenotapp.data.mail;

public class Recipient {
    private long emailId;
    private String sender;

    public Recipient(long emailId, String sender) {
        this.emailId = emailId;
        this.sender = sender;
    }

    public long getEmailId() {
        return emailId;
    }

    public String getSender() {
        return sender;
    }

    public void setEmailId(long emailId) {
        this.emailId = emailId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
