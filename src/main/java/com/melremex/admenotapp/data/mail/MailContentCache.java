/*
 * Pairs an email id with that email's content string; both are set at construction and can be
 * replaced through setters, and neither value is checked.
 */
package com.melremex.admenotapp.data.mail;

public class MailContentCache {
    private long emailId;
    private String emailContent;

    public MailContentCache(long emailId, String emailContent) {
        this.emailId = emailId;
        this.emailContent = emailContent;
    }

    public String getEmailContent() {
        return emailContent;
    }

    public long getEmailId() {
        return emailId;
    }

    public void setEmailContent(String emailContent) {
        this.emailContent = emailContent;
    }

    public void setEmailId(long emailId) {
        this.emailId = emailId;
    }
}
