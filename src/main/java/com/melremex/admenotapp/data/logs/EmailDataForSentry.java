/*
 * Holds the email id, and optionally a link URL, attached to a CustomEventsForSentry; the
 * one-argument constructor leaves linkUrl null, which toString prints as 'null'.
 */
package com.melremex.admenotapp.data.logs;

public class EmailDataForSentry {
    private final long emailId;
    private String linkUrl;

    public EmailDataForSentry(long emailId) {
        this.emailId = emailId;
    }

    public EmailDataForSentry(long emailId, String linkUrl) {
        this.emailId = emailId;
        this.linkUrl = linkUrl;
    }

    @Override
    public String toString() {
        return "EmailDataForSentry{" +
                "emailId=" + emailId +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
