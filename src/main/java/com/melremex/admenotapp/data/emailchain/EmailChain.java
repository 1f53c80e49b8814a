/*
 * Holds one email of a thread as a mutable record with public fields, getters and setters, and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * work as a pair: twelve fields are written and then read back in one fixed order, and CREATOR is
 * how the platform reaches that constructor. The parent id array and the attachment list are
 * outside that pair, so a copy rebuilt from a parcel holds null in both. The shorter constructors
 * fill only a few fields and leave the rest null or zero.
 */
package com.melremex.admenotapp.data.emailchain;

import android.os.Parcel;
import android.os.Parcelable;

import com.melremex.admenotapp.data.mail.MailAttachment;

import java.util.List;

public class EmailChain implements Parcelable {

    public long id;
    public String recipient;
    public String sender;
    public String subject;
    public double epochTimestamp;
    public String bodyHtmlS3ObjectID;
    public String emailPreview;
    public String inReplyTo;
    public String from;
    /**
     * Set by the five-argument and full constructors; the four-argument constructor leaves it at
     * 0.
     */
    public long original_email_id;
    public String messageId;
    public String emailBody;
    public Long[] parentEmailIds;
    public List<MailAttachment> adBoxEmailAttachmentList;

    /**
     * Delegates to the four-argument constructor first, then adds original_email_id, so recipient,
     * body, preview and the other strings stay null.
     */
    public EmailChain(long id, String sender, String subject, double epochTimestamp, long originalEmailId) {
        this(id, sender, subject, epochTimestamp);
        this.original_email_id = originalEmailId;
    }

    /**
     * Fills only id, sender, subject and timestamp; every other reference field stays null and
     * original_email_id stays 0.
     */
    public EmailChain(long id, String sender, String subject, double epochTimestamp) {
        this.id = id;
        this.sender = sender;
        this.subject = subject;
        this.epochTimestamp = epochTimestamp;
    }

    /**
     * Stores each argument as given; the array and list are kept by reference, so later changes
     * made by the caller show through this object.
     */
    public EmailChain(long id, String recipient, String sender, String subject, double epochTimestamp, String bodyHtmlS3ObjectID, String emailPreview, String inReplyTo, String from, long original_email_id, String messageId, String emailBody, Long[] parentEmailIds, List<MailAttachment> adBoxEmailAttachmentList) {
        this.id = id;
        this.recipient = recipient;
        this.sender = sender;
        this.subject = subject;
        this.epochTimestamp = epochTimestamp;
        this.bodyHtmlS3ObjectID = bodyHtmlS3ObjectID;
        this.emailPreview = emailPreview;
        this.inReplyTo = inReplyTo;
        this.from = from;
        this.original_email_id = original_email_id;
        this.messageId = messageId;
        this.emailBody = emailBody;
        this.parentEmailIds = parentEmailIds;
        this.adBoxEmailAttachmentList = adBoxEmailAttachmentList;
    }

    /**
     * Reads in exactly the order writeToParcel writes: a long, three strings, a double, four
     * strings, a long, then two strings. If one read is dropped or moved without its matching
     * write, every later value lands in the wrong field; for example, with the recipient read
     * removed, sender would receive the recipient string.
     */
    public EmailChain(Parcel in) {
        id = in.readLong();
        recipient = in.readString();
        sender = in.readString();
        subject = in.readString();
        epochTimestamp = in.readDouble();
        bodyHtmlS3ObjectID = in.readString();
        emailPreview = in.readString();
        inReplyTo = in.readString();
        from = in.readString();
        original_email_id = in.readLong();
        messageId = in.readString();
        emailBody = in.readString();
    }

    /**
     * Lets the platform rebuild instances and typed arrays when a Parcel is unmarshalled, such as
     * through readParcelable in EmailChainWrapper.
     */
    public static final Creator<EmailChain> CREATOR = new Creator<EmailChain>() {
        @Override
        public EmailChain createFromParcel(Parcel in) {
            return new EmailChain(in);
        }

        @Override
        public EmailChain[] newArray(int size) {
            return new EmailChain[size];
        }
    };

    public List<MailAttachment> getAdBoxEmailAttachmentList() {
        return adBoxEmailAttachmentList;
    }

    public void setAdBoxEmailAttachmentList(List<MailAttachment> adBoxEmailAttachmentList) {
        this.adBoxEmailAttachmentList = adBoxEmailAttachmentList;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public Long[] getParentEmailIds() {
        return parentEmailIds;
    }

    public void setParentEmailIds(Long[] parentEmailIds) {
        this.parentEmailIds = parentEmailIds;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public double getEpochTimestamp() {
        return epochTimestamp;
    }

    public void setEpochTimestamp(double epochTimestamp) {
        this.epochTimestamp = epochTimestamp;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getBodyHtmlS3ObjectID() {
        return bodyHtmlS3ObjectID;
    }

    public void setBodyHtmlS3ObjectID(String bodyHtmlS3ObjectID) {
        this.bodyHtmlS3ObjectID = bodyHtmlS3ObjectID;
    }

    public String getEmailPreview() {
        return emailPreview;
    }

    public void setEmailPreview(String emailPreview) {
        this.emailPreview = emailPreview;
    }

    public String getInReplyTo() {
        return inReplyTo;
    }

    public void setInReplyTo(String inReplyTo) {
        this.inReplyTo = inReplyTo;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getOriginal_email_id() {
        return original_email_id;
    }

    public void setOriginal_email_id(long original_email_id) {
        this.original_email_id = original_email_id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getEmailBody() {
        return emailBody;
    }

    public void setEmailBody(String emailBody) {
        this.emailBody = emailBody;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write must stay in step with the Parcel constructor's reads; null strings are
        // allowed, since writeString and readString carry null through.
        dest.writeLong(id);
        dest.writeString(recipient);
        dest.writeString(sender);
        dest.writeString(subject);
        dest.writeDouble(epochTimestamp);
        dest.writeString(bodyHtmlS3ObjectID);
        dest.writeString(emailPreview);
        dest.writeString(inReplyTo);
        dest.writeString(from);
        dest.writeLong(original_email_id);
        dest.writeString(messageId);
        dest.writeString(emailBody);
    }
}
