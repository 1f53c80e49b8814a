/*
 * Result of a share call: a success flag plus message, email id and shared id strings. The
 * no-argument constructor leaves the flag false and every string null. The one-argument
 * constructor sets only the flag.
 */
package com.melremex.admenotapp.data;

public class ShareResponse {
    private boolean isSuccessful;
    private String message, emailId, sharedId;

    public ShareResponse() {
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMessage() {
        return message;
    }

    public String getSharedId() {
        return sharedId;
    }

    /**
     * The field and this getter share the name isSuccessful, while the setter is setSuccessful.
     */
    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSharedId(String sharedId) {
        this.sharedId = sharedId;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    /**
     * The strings stay null here, so callers reading message or ids must handle null.
     */
    public ShareResponse(boolean isSuccessful){
        this.isSuccessful = isSuccessful;
    }

    public ShareResponse(boolean isSuccessful, String message, String emailId, String sharedId) {
        this.isSuccessful = isSuccessful;
        this.message = message;
        this.emailId = emailId;
        this.sharedId = sharedId;
    }

}
