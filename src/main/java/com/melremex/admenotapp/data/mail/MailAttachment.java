/*
 * Holds four values fixed at construction and has no setters, so an instance never changes after
 * it is built. toString prints all four, with the name and contentUrl in quotes.
 */
package com.melremex.admenotapp.data.mail;

/**
 * One attachment of a mail, as the attachments-by-email call returns it.
 */
public class MailAttachment {

    /**
     * Taken as given; nothing here checks that it is positive or unique.
     */
    private long id;
    private String name;
    private String contentUrl;
    private long size;

    public MailAttachment(long id, String name, String contentUrl, long size) {
        this.id = id;
        this.name = name;
        this.contentUrl = contentUrl;
        this.size = size;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    /**
     * Size in bytes.
     */
    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "MailAttachment{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", size=" + size +
                '}';
    }
}
