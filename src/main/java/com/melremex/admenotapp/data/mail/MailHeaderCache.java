/*
 * Wraps one list of MailHeader objects by reference, so setContent swaps the whole list and any
 * change to the list shows through getContent.
 */
package com.melremex.admenotapp.data.mail;

import java.util.List;

/**
 * One batch of mail headers from the bookmark call that fills the local cache.
 */
public class MailHeaderCache {

    private List<MailHeader> content;

    public MailHeaderCache(List<MailHeader> content) {
        this.content = content;
    }

    public List<MailHeader> getContent() {
        return content;
    }

    public void setContent(List<MailHeader> content) {
        this.content = content;
    }
}
