/*
 * Maps one row of the Room table image_details. Only id, name and epochTimestamp are stored
 * columns. size, contentType, contentURL and UDID are marked @Ignore and live only in memory. Room
 * builds rows through the three-argument constructor, because the full constructor is also
 * ignored, so loaded objects carry null for the ignored fields.
 */
package com.melremex.admenotapp.data.cache.image;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "image_details")
public class ImageDetails {

    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    @Ignore
    private Long size;

    @ColumnInfo(name = "name")
    private String name;

    @Ignore
    private String contentType;

    @Ignore
    private String contentURL;

    @ColumnInfo(name = "epochTimestamp")
    private double epochTimestamp;

    @Ignore
    private String UDID;

    public String getContentType() {
        return contentType;
    }

    public String getContentURL() {
        return contentURL;
    }


    public double getEpochTimestamp() {
        return epochTimestamp;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getSize() {
        return size;
    }

    public String getUDID() {
        return UDID;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }


    public void setEpochTimestamp(double epochTimestamp) {
        this.epochTimestamp = epochTimestamp;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    @Override
    public String toString() {
        return "ImageDetails{" +
                "id=" + id +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", contentType='" + contentType + '\'' +
                ", contentURL='" + contentURL + '\'' +
                ", epochTimestamp=" + epochTimestamp +
                ", UDID='" + UDID + '\'' +
                '}';
    }

    @Ignore
    public ImageDetails(Long id, Long size, String name, String contentType, String contentURL, double epochTimestamp, String UDID) {
        this.id = id;
        this.size = size;
        this.name = name;
        this.contentType = contentType;
        this.contentURL = contentURL;
        this.epochTimestamp = epochTimestamp;
        this.UDID = UDID;
    }

    public ImageDetails(Long id, String name, double epochTimestamp) {
        this.id = id;
        this.name = name;
        this.epochTimestamp = epochTimestamp;
    }
}
