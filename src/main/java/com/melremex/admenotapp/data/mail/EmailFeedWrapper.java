/*
 * Wraps a list of EmailFeed under a content field; the list reference is stored and returned as
 * is, not copied.
 */
package com.melremex.admenotapp.data.mail;

import java.util.List;

public class EmailFeedWrapper {
    private List<EmailFeed> content;

    public EmailFeedWrapper(List<EmailFeed> content) {
        this.content = content;
    }

    public List<EmailFeed> getContent() {
        return content;
    }

    public void setContent(List<EmailFeed> content) {
        this.content = content;
    }
}
