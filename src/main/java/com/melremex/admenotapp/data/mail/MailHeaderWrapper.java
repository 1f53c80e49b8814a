/*
 * Holds one page's header list with its last flag and page number, all three changeable through
 * setters; the list is kept by reference, not copied. toString prints every header through the
 * list's own toString, so a large page gives a long string.
 */
package com.melremex.admenotapp.data.mail;

import java.util.List;

/**
 * One page of mail headers: the headers, whether it is the last page and its page number.
 */
public class MailHeaderWrapper {

    private List<MailHeader> content;
    /**
     * Taken as given; nothing derives it from the list, so an empty page can still report last as
     * false.
     */
    private boolean last;
    private int number;

    public MailHeaderWrapper(List<MailHeader> content, boolean last, int number) {
        this.content = content;
        this.last = last;
        this.number = number;
    }

    public List<MailHeader> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public int getNumber() {
        return number;
    }

    public void setContent(List<MailHeader> content) {
        this.content = content;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return "MailHeaderWrapper{" +
                "content=" + content +
                ", last=" + last +
                ", number=" + number +
                '}';
    }
}
