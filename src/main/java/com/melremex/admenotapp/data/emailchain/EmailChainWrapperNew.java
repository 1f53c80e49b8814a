/*
 * Groups one child email with a list of parent emails; the diff callback matches rows by the
 * child's id.
 */
package com.melremex.admenotapp.data.emailchain;

import java.util.ArrayList;
import java.util.List;

public class EmailChainWrapperNew {

    private EmailChain child;
    /**
     * Starts as an empty list for the one-argument and no-argument constructors; the two-argument
     * constructor and setParent store whatever reference they are given, including null.
     */
    private List<EmailChain> parent = new ArrayList<>();

    public EmailChainWrapperNew(EmailChain child) {
        this.child = child;
    }

    public EmailChainWrapperNew(EmailChain child, List<EmailChain> parent) {
        this.child = child;
        this.parent = parent;
    }

    public EmailChainWrapperNew() {
    }

    public EmailChain getChild() {
        return child;
    }

    public List<EmailChain> getParent() {
        return parent;
    }

    public void setChild(EmailChain child) {
        this.child = child;
    }

    public void setParent(List<EmailChain> parent) {
        this.parent = parent;
    }

    @Override
    public String toString() {
        // Reads the child's id, so child must be set first; the no-argument constructor leaves it
        // null.
        return "EmailChainWrapperNew{" +
                "child=" + child.getId() +
                ", parent=" + parent +
                '}';
    }
}
