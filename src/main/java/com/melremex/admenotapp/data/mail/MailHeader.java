/*
 * Room entity for rows of emails_table that can also be passed between Android components as a
 * Parcelable. Each private field maps to a column through @ColumnInfo. writeToParcel and the
 * Parcel constructor carry the same 30 values in one fixed order, and CREATOR joins the two when a
 * header is unparceled. Several @Ignore constructors build partial headers; every field they omit
 * keeps its Java default of null, 0 or false. Equality and hashing depend only on id, so two
 * headers with the same id count as the same mail in sets, maps and list lookups, whatever their
 * other fields hold.
 */
package com.melremex.admenotapp.data.mail;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "emails_table")
public class MailHeader implements Parcelable {

    @ColumnInfo(name = "id")
    @PrimaryKey
    private long id;

    /**
     * Partial header that sets only id, subject and brandId. Every other string stays null, every
     * number stays 0 and every flag stays false.
     */
    @Ignore
    public MailHeader(long id, String subject, long brandId) {
        this.id = id;
        this.subject = subject;
        this.brandId=brandId;
    }

    /**
     * Header that carries only an id. Because equals compares nothing but id, an instance built
     * here equals any fully loaded header with the same id, such as new MailHeader(7) against a
     * stored row whose id is 7.
     */
    @Ignore
    public MailHeader(long id) {
        this.id=id;
    }

    @ColumnInfo(name = "from")
    private String from;
    @ColumnInfo(name = "subject")
    private String subject;
    @ColumnInfo(name = "emailPreview")
    private String emailPreview;
    @ColumnInfo(name = "epochTimestamp")
    private double epochTimestamp;
    @ColumnInfo(name = "state")
    private String state;
    @ColumnInfo(name = "stateChangeTimestamp")
    private String stateChangeTimestamp;
    @ColumnInfo(name = "classification")
    private String classification;
    /**
     * The sender field is stored in the column named recipient, so queries on recipient read and
     * write this field.
     */
    @ColumnInfo(name = "recipient")
    private String sender;
    @ColumnInfo(name = "feedId")
    private long feedId;
    @ColumnInfo(name = "recommendation")
    private String recommendation;
    @ColumnInfo(name = "userId")
    private long userId;
    @ColumnInfo(name = "savedOn")
    private String savedOn;
    @ColumnInfo(name = "userCollectionId")
    private long userCollectionId;
    @ColumnInfo(name = "collectionName")
    private String collectionName;
    /**
     * is_liked_email has its own column, separate from isLikedEmail below. The two are set, stored
     * and parceled independently, and nothing in this class keeps them in step.
     */
    @ColumnInfo(name = "is_liked_email")
    private boolean is_liked_email;
    @ColumnInfo(name = "hasRecommended")
    private boolean hasRecommended;
    @ColumnInfo(name = "hasSaved")
    private boolean hasSaved;
    @ColumnInfo(name = "brandId")
    private long brandId;
    @ColumnInfo(name = "brandName")
    private String brandName;
    @ColumnInfo(name = "brandUrl")
    private String brandUrl;
    @ColumnInfo(name = "feedImage")
    private String feedImage;
    /**
     * Second liked flag, with its own column isLikedEmail; it is unrelated to is_liked_email above
     * except by meaning.
     */
    @ColumnInfo(name = "isLikedEmail")
    private boolean isLikedEmail;
    @ColumnInfo(name = "emailReplied")
    private boolean emailReplied;

    @ColumnInfo(name = "messageId")
    private String messageId;
    @ColumnInfo(name = "brandReplied")
    private boolean brandReplied;
    @ColumnInfo(name = "emailDrip")
    private boolean emailDrip;

    public boolean emailDrip() {
        return emailDrip;
    }

    public void setEmailDrip(boolean emailDrip) {
        this.emailDrip = emailDrip;
    }

    /**
     * The Java field isEmailContentCached is stored in the column isEmailContentSaved, so raw
     * queries must use the column name. The initializer runs before any constructor body, which
     * leaves the flag false in constructors that do not take it.
     */
    @ColumnInfo(name = "isEmailContentSaved")
    private boolean isEmailContentCached = false;

    /**
     * isTemp and isTempDelete start false. Only the three widest field constructors and the Parcel
     * constructor overwrite them, so every other constructor leaves both false.
     */
    @ColumnInfo(name = "isTemp")
    private boolean isTemp=false;
    @ColumnInfo(name = "isTempDelete")
    private boolean isTempDelete=false;

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public boolean isTempDelete() {
        return isTempDelete;
    }

    public void setTempDelete(boolean tempDelete) {
        isTempDelete = tempDelete;
    }

    public boolean isEmailContentCached() {
        return isEmailContentCached;
    }

    public void setEmailContentCached(boolean emailContentCached) {
        isEmailContentCached = emailContentCached;
    }

    public MailHeader(long id, String from, String subject, String emailPreview, double epochTimestamp, String state, String stateChangeTimestamp, String classification, long feedId, String recommendation, long userId, String savedOn, long userCollectionId, String collectionName, boolean is_liked_email, boolean hasRecommended, boolean hasSaved, long brandId, String brandName, String brandUrl, String feedImage, boolean isLikedEmail, boolean emailReplied, boolean emailDrip, boolean brandReplied, String messageId, boolean isEmailContentCached, boolean isTemp, boolean isTempDelete) {
        this.id = id;
        this.from = from;
        this.subject = subject;
        this.emailPreview = emailPreview;
        this.epochTimestamp = epochTimestamp;
        this.state = state;
        this.stateChangeTimestamp = stateChangeTimestamp;
        this.classification = classification;
        this.feedId = feedId;
        this.recommendation = recommendation;
        this.userId = userId;
        this.savedOn = savedOn;
        this.userCollectionId = userCollectionId;
        this.collectionName = collectionName;
        this.is_liked_email = is_liked_email;
        this.hasRecommended = hasRecommended;
        this.hasSaved = hasSaved;
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandUrl = brandUrl;
        this.feedImage = feedImage;
        this.isLikedEmail = isLikedEmail;
        this.emailReplied = emailReplied;
        this.emailDrip = emailDrip;
        this.brandReplied = brandReplied;
        this.messageId = messageId;
        this.isEmailContentCached = isEmailContentCached;
        this.isTemp = isTemp;
        this.isTempDelete = isTempDelete;
    }

    /**
     * Accessor for the is_liked_email column; isLikedEmail() reads the separate isLikedEmail
     * column.
     */
    public boolean isIs_liked_email() {
        return is_liked_email;
    }

    public void setIs_liked_email(boolean is_liked_email) {
        this.is_liked_email = is_liked_email;
    }

    /**
     * sender is filled only by setSender, by the field constructor that takes a sender argument,
     * or by unparceling. Every other constructor leaves it null.
     */
    public String getSender() {
        return sender;
    }


    /**
     * Same assignments as the widest constructor but without messageId, so messageId stays null
     * and sender stays null.
     */
    @Ignore
    public MailHeader(long id, String from, String subject, String emailPreview, double epochTimestamp, String state, String stateChangeTimestamp, String classification, long feedId, String recommendation, long userId, String savedOn, long userCollectionId, String collectionName, boolean is_liked_email, boolean hasRecommended, boolean hasSaved, long brandId, String brandName, String brandUrl, String feedImage, boolean isLikedEmail, boolean emailReplied, boolean emailDrip, boolean brandReplied, boolean isEmailContentCached, boolean isTemp, boolean isTempDelete) {
        this.id = id;
        this.from = from;
        this.subject = subject;
        this.emailPreview = emailPreview;
        this.epochTimestamp = epochTimestamp;
        this.state = state;
        this.stateChangeTimestamp = stateChangeTimestamp;
        this.classification = classification;
        this.feedId = feedId;
        this.recommendation = recommendation;
        this.userId = userId;
        this.savedOn = savedOn;
        this.userCollectionId = userCollectionId;
        this.collectionName = collectionName;
        this.is_liked_email = is_liked_email;
        this.hasRecommended = hasRecommended;
        this.hasSaved = hasSaved;
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandUrl = brandUrl;
        this.feedImage = feedImage;
        this.isLikedEmail = isLikedEmail;
        this.emailReplied = emailReplied;
        this.emailDrip = emailDrip;
        this.brandReplied = brandReplied;
        this.isEmailContentCached = isEmailContentCached;
        this.isTemp = isTemp;
        this.isTempDelete = isTempDelete;
    }

    /**
     * The only field constructor that takes sender; its value is placed after classification.
     * messageId is not a parameter and stays null.
     */
    @Ignore
    public MailHeader(long id, String from, String subject, String emailPreview, double epochTimestamp, String state, String stateChangeTimestamp, String classification, String sender, long feedId, String recommendation, long userId, String savedOn, long userCollectionId, String collectionName, boolean is_liked_email, boolean hasRecommended, boolean hasSaved, long brandId, String brandName, String brandUrl, String feedImage, boolean isLikedEmail, boolean emailReplied, boolean emailDrip, boolean brandReplied, boolean isEmailContentCached, boolean isTemp, boolean isTempDelete) {
        this.id = id;
        this.from = from;
        this.subject = subject;
        this.emailPreview = emailPreview;
        this.epochTimestamp = epochTimestamp;
        this.state = state;
        this.stateChangeTimestamp = stateChangeTimestamp;
        this.classification = classification;
        this.sender = sender;
        this.feedId = feedId;
        this.recommendation = recommendation;
        this.userId = userId;
        this.savedOn = savedOn;
        this.userCollectionId = userCollectionId;
        this.collectionName = collectionName;
        this.is_liked_email = is_liked_email;
        this.hasRecommended = hasRecommended;
        this.hasSaved = hasSaved;
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandUrl = brandUrl;
        this.feedImage = feedImage;
        this.isLikedEmail = isLikedEmail;
        this.emailReplied = emailReplied;
        this.emailDrip = emailDrip;
        this.brandReplied = brandReplied;
        this.isEmailContentCached = isEmailContentCached;
        this.isTemp = isTemp;
        this.isTempDelete = isTempDelete;
    }

    /**
     * Omits emailReplied, emailDrip, brandReplied, messageId and sender. The three flags stay
     * false and the two strings stay null.
     */
    @Ignore
    public MailHeader(long id, String from, String subject, String emailPreview, double epochTimestamp, String state, String stateChangeTimestamp, String classification, long feedId, String recommendation, long userId, String savedOn, long userCollectionId, String collectionName, boolean is_liked_email, boolean hasRecommended, boolean hasSaved, long brandId, String brandName, String brandUrl, String feedImage, boolean isLikedEmail, boolean isEmailContentCached, boolean isTemp, boolean isTempDelete) {
        this.id = id;
        this.from = from;
        this.subject = subject;
        this.emailPreview = emailPreview;
        this.epochTimestamp = epochTimestamp;
        this.state = state;
        this.stateChangeTimestamp = stateChangeTimestamp;
        this.classification = classification;
        this.feedId = feedId;
        this.recommendation = recommendation;
        this.userId = userId;
        this.savedOn = savedOn;
        this.userCollectionId = userCollectionId;
        this.collectionName = collectionName;
        this.is_liked_email = is_liked_email;
        this.hasRecommended = hasRecommended;
        this.hasSaved = hasSaved;
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandUrl = brandUrl;
        this.feedImage = feedImage;
        this.isLikedEmail = isLikedEmail;
        this.isEmailContentCached = isEmailContentCached;
        this.isTemp = isTemp;
        this.isTempDelete = isTempDelete;
    }

    /**
     * Omits everything the previous constructor omits, plus isEmailContentCached, isTemp and
     * isTempDelete. Those three keep their false initializers.
     */
    @Ignore
    public MailHeader(long id, String from, String subject, String emailPreview, double epochTimestamp, String state, String stateChangeTimestamp, String classification, long feedId, String recommendation, long userId, String savedOn, long userCollectionId, String collectionName, boolean is_liked_email, boolean hasRecommended, boolean hasSaved, long brandId, String brandName, String brandUrl, String feedImage, boolean isLikedEmail) {
        this.id = id;
        this.from = from;
        this.subject = subject;
        this.emailPreview = emailPreview;
        this.epochTimestamp = epochTimestamp;
        this.state = state;
        this.stateChangeTimestamp = stateChangeTimestamp;
        this.classification = classification;
        this.feedId = feedId;
        this.recommendation = recommendation;
        this.userId = userId;
        this.savedOn = savedOn;
        this.userCollectionId = userCollectionId;
        this.collectionName = collectionName;
        this.is_liked_email = is_liked_email;
        this.hasRecommended = hasRecommended;
        this.hasSaved = hasSaved;
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandUrl = brandUrl;
        this.feedImage = feedImage;
        this.isLikedEmail = isLikedEmail;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: 30 values mixing longs,
     * strings, a double and byte flags. A field added to only one of the two methods, or at a
     * different position, shifts every later read onto the wrong value or type. Each flag is
     * decoded as byte != 0, so the written 1 becomes true and 0 becomes false.
     */
    public MailHeader(Parcel in) {
        id = in.readLong();
        from = in.readString();
        subject = in.readString();
        emailPreview = in.readString();
        epochTimestamp = in.readDouble();
        state = in.readString();
        stateChangeTimestamp = in.readString();
        classification = in.readString();
        sender = in.readString();
        feedId = in.readLong();
        recommendation = in.readString();
        userId = in.readLong();
        savedOn = in.readString();
        userCollectionId = in.readLong();
        collectionName = in.readString();
        is_liked_email = in.readByte() != 0;
        hasRecommended = in.readByte() != 0;
        hasSaved = in.readByte() != 0;
        brandId = in.readLong();
        brandName = in.readString();
        brandUrl = in.readString();
        feedImage = in.readString();
        isLikedEmail = in.readByte() != 0;
        emailReplied = in.readByte() != 0;
        messageId = in.readString();
        brandReplied = in.readByte() != 0;
        emailDrip = in.readByte() != 0;
        isEmailContentCached = in.readByte() != 0;
        isTemp = in.readByte() != 0;
        isTempDelete = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR by name when it rebuilds a MailHeader from a Parcel. It
     * delegates to the Parcel constructor, so that constructor's read order governs the result.
     */
    public static final Creator<MailHeader> CREATOR = new Creator<MailHeader>() {
        @Override
        public MailHeader createFromParcel(Parcel in) {
            return new MailHeader(in);
        }

        @Override
        public MailHeader[] newArray(int size) {
            return new MailHeader[size];
        }
    };

    /**
     * Partial header with only id and subject set; all other fields keep their defaults.
     */
    @Ignore
    public MailHeader(long id, String subject) {
        this.id = id;
        this.subject = subject;

    }

    public boolean isEmailReplied() {
        return emailReplied;
    }

    public void setEmailReplied(boolean emailReplied) {
        this.emailReplied = emailReplied;
    }

    public boolean isLikedEmail() {
        return isLikedEmail;
    }

    public void setLikedEmail(boolean likedEmail) {
        isLikedEmail = likedEmail;
    }

    public boolean isBrandReplied() {
        return brandReplied;
    }

    public void setBrandReplied(boolean brandReplied) {
        this.brandReplied = brandReplied;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public boolean isHasSaved() {
        return hasSaved;
    }

    public void setHasSaved(boolean hasSaved) {
        this.hasSaved = hasSaved;
    }

    public boolean isHasRecommended() {
        return hasRecommended;
    }

    public void setHasRecommended(boolean hasRecommended) {
        this.hasRecommended = hasRecommended;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getFeedImage() {
        return feedImage;
    }

    public void setFeedImage(String feedImage) {
        this.feedImage = feedImage;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSavedOn() {
        return savedOn;
    }

    public void setSavedOn(String savedOn) {
        this.savedOn = savedOn;
    }

    public long getUserCollectionId() {
        return userCollectionId;
    }

    public void setUserCollectionId(long userCollectionId) {
        this.userCollectionId = userCollectionId;
    }

    /**
     * Feed-style partial header that sets id, feedId, subject, classification, recommendation,
     * epochTimestamp and brandName, leaving the rest at defaults.
     */
    @Ignore
    public MailHeader(long id, long feedId, String subject, String classification, String recommendation, double epochTimestamp, String brandName) {
        this.id = id;
        this.feedId = feedId;
        this.subject = subject;
        this.classification = classification;
        this.recommendation = recommendation;
        this.epochTimestamp = epochTimestamp;
        this.brandName = brandName;
    }

    /**
     * Same first four parameter types as the previous constructor, but here the double comes fifth
     * instead of sixth. A call like (1L, 2L, "s", "c", 3.0, "b", "u") therefore binds here and
     * sets brandUrl, while one with a String fifth and the double sixth binds above and sets
     * recommendation.
     */
    @Ignore
    public MailHeader(long id, long feedId, String subject, String classification, double epochTimestamp, String brandName, String brandUrl) {
        this.id = id;
        this.feedId = feedId;
        this.subject = subject;
        this.classification = classification;
        this.epochTimestamp = epochTimestamp;
        this.brandName = brandName;
        this.brandUrl = brandUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getEmailPreview() {
        return emailPreview;
    }

    public void setEmailPreview(String emailPreview) {
        this.emailPreview = emailPreview;
    }

    public double getEpochTimestamp() {
        return epochTimestamp;
    }

    public void setEpochTimestamp(double epochTimestamp) {
        this.epochTimestamp = epochTimestamp;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateChangeTimestamp() {
        return stateChangeTimestamp;
    }

    public void setStateChangeTimestamp(String stateChangeTimestamp) {
        this.stateChangeTimestamp = stateChangeTimestamp;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setSender(String senderId) {
        this.sender = senderId;
    }

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    /**
     * The hash is built from id alone, matching equals: two headers with id 42 and different
     * subjects return the same hash. Calling setId while a header sits in a hash-based collection
     * leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.getId());
    }

    /**
     * Returns true for the same instance, false for null or any non-MailHeader, and otherwise true
     * exactly when the ids match. No other field is compared, and because the check uses
     * instanceof, a subclass instance with the same id also compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof MailHeader))
            return false;
        MailHeader other = (MailHeader) obj;
        if (this.getId() != other.getId())
            return false;
        return true;
    }

    /**
     * Prints every field, including both liked flags and the cache and temp flags, in roughly the
     * parcel order.
     */
    @Override
    public String toString() {
        return "MailHeader{" +
                "id=" + id +
                ", from='" + from + '\'' +
                ", subject='" + subject + '\'' +
                ", emailPreview='" + emailPreview + '\'' +
                ", epochTimestamp=" + epochTimestamp +
                ", state='" + state + '\'' +
                ", stateChangeTimestamp='" + stateChangeTimestamp + '\'' +
                ", classification='" + classification + '\'' +
                ", sender='" + sender + '\'' +
                ", feedId=" + feedId +
                ", recommendation='" + recommendation + '\'' +
                ", userId=" + userId +
                ", savedOn='" + savedOn + '\'' +
                ", userCollectionId=" + userCollectionId +
                ", collectionName='" + collectionName + '\'' +
                ", is_liked_email=" + is_liked_email +
                ", hasRecommended=" + hasRecommended +
                ", hasSaved=" + hasSaved +
                ", brandId=" + brandId +
                ", brandName='" + brandName + '\'' +
                ", brandUrl='" + brandUrl + '\'' +
                ", feedImage='" + feedImage + '\'' +
                ", isLikedEmail=" + isLikedEmail +
                ", emailReplied=" + emailReplied +
                ", messageId='" + messageId + '\'' +
                ", brandReplied=" + brandReplied +
                ", emailDrip=" + emailDrip +
                ", isEmailContentCached=" + isEmailContentCached +
                ", isTemp=" + isTemp +
                ", isTempDelete=" + isTempDelete +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes fields in the fixed order the Parcel constructor reads them; the flags argument is
     * not used. Strings may be null, since writeString accepts null and readString returns it.
     * Each boolean becomes one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(from);
        parcel.writeString(subject);
        parcel.writeString(emailPreview);
        parcel.writeDouble(epochTimestamp);
        parcel.writeString(state);
        parcel.writeString(stateChangeTimestamp);
        parcel.writeString(classification);
        parcel.writeString(sender);
        parcel.writeLong(feedId);
        parcel.writeString(recommendation);
        parcel.writeLong(userId);
        parcel.writeString(savedOn);
        parcel.writeLong(userCollectionId);
        parcel.writeString(collectionName);
        parcel.writeByte((byte) (is_liked_email ? 1 : 0));
        parcel.writeByte((byte) (hasRecommended ? 1 : 0));
        parcel.writeByte((byte) (hasSaved ? 1 : 0));
        parcel.writeLong(brandId);
        parcel.writeString(brandName);
        parcel.writeString(brandUrl);
        parcel.writeString(feedImage);
        parcel.writeByte((byte) (isLikedEmail ? 1 : 0));
        parcel.writeByte((byte) (emailReplied ? 1 : 0));
        parcel.writeString(messageId);
        parcel.writeByte((byte) (brandReplied ? 1 : 0));
        parcel.writeByte((byte) (emailDrip ? 1 : 0));
        parcel.writeByte((byte) (isEmailContentCached ? 1 : 0));
        parcel.writeByte((byte) (isTemp ? 1 : 0));
        parcel.writeByte((byte) (isTempDelete ? 1 : 0));
    }


}
