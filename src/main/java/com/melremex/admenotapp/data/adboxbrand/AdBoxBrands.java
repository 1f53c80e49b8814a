/*
 * Maps one brand both to a Room row and to a Parcel, so it can be stored and passed between
 * screens. Room builds rows through the no-argument constructor and the setters, while the @Ignore
 * constructors are for code that knows only a few fields. The Parcel constructor and writeToParcel
 * must read and write the fields in the same order. Each of the three category counts is stored
 * through its own type converter, and checkIfHasUnreadMails scans a list for the first brand with
 * unread mail.
 */
package com.melremex.admenotapp.data.adboxbrand;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.melremex.admenotapp.data.adboxbrand.converters.MarketingConverter;
import com.melremex.admenotapp.data.adboxbrand.converters.OrderConverter;
import com.melremex.admenotapp.data.adboxbrand.converters.TrackingConverter;

import java.util.List;

/**
 * Room entity for brands_table and the brand JSON of the server: one subscribed brand with its
 * mail counts. pk is the local row key; id is the server's brand id (column brand_id).
 */
@Entity(tableName = "brands_table")
public class AdBoxBrands implements Parcelable {

    /**
     * Room fills this on insert while it is still 0, so a brand built by hand keeps 0 until it is
     * stored; id, not pk, names the brand to the server.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "pk")
    private int pk;
    @ColumnInfo(name = "brand_id")
    private long id;
    @ColumnInfo(name = "name")
    private String name;
    @ColumnInfo(name = "logoUrl")
    private String logoUrl;
    @ColumnInfo(name = "brandUrl")
    private String brandUrl;
    @ColumnInfo(name = "emailCount")
    private int emailCount;
    @ColumnInfo(name = "trashCount")
    private int trashCount;
    @ColumnInfo(name = "unreadCount")
    private int unreadCount;
    /**
     * Each category count has its own converter class, so changing how one is stored leaves the
     * other two columns alone.
     */
    @TypeConverters(MarketingConverter.class)
    @ColumnInfo(name = "marketing")
    private CategoryCount marketing;
    @TypeConverters(OrderConverter.class)
    @ColumnInfo(name = "Order")
    private CategoryCount order;
    @TypeConverters(TrackingConverter.class)
    @ColumnInfo(name = "tracking")
    private CategoryCount tracking;
    @ColumnInfo(name = "newBrand")
    private boolean newBrand;
    @ColumnInfo(name = "favouriteBrand")
    private boolean favouriteBrand;
    @ColumnInfo(name = "autoReadDays")
    private int autoReadDays;

    /**
     * Room builds rows with this constructor; every field starts at its default (0, false or null)
     * until the setters fill it.
     */
    public AdBoxBrands() {
    }

    @Ignore
    public AdBoxBrands(long id) {
        this.id = id;
    }

    @Ignore
    public AdBoxBrands(long id, String name, String logoUrl) {
        this.id = id;
        this.name = name;
        this.logoUrl = logoUrl;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go at the same
     * position in both, or every later field is read from the wrong bytes.
     */
    protected AdBoxBrands(Parcel in) {
        pk = in.readInt();
        id = in.readLong();
        name = in.readString();
        logoUrl = in.readString();
        brandUrl = in.readString();
        emailCount = in.readInt();
        trashCount = in.readInt();
        unreadCount = in.readInt();
        // The CategoryCount class loader lets the nested Parcelable be rebuilt; a count written as
        // null reads back as null.
        marketing = in.readParcelable(CategoryCount.class.getClassLoader());
        order = in.readParcelable(CategoryCount.class.getClassLoader());
        tracking = in.readParcelable(CategoryCount.class.getClassLoader());
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        newBrand = in.readByte() != 0;
        favouriteBrand = in.readByte() != 0;
        autoReadDays = in.readInt();
    }

    /**
     * Android finds this field by its name to rebuild brands from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<AdBoxBrands> CREATOR = new Creator<AdBoxBrands>() {
        @Override
        public AdBoxBrands createFromParcel(Parcel in) {
            return new AdBoxBrands(in);
        }

        @Override
        public AdBoxBrands[] newArray(int size) {
            return new AdBoxBrands[size];
        }
    };

    /**
     * The first brand of the list that holds unread mail, or null when none does.
     */
    public static AdBoxBrands checkIfHasUnreadMails(List<AdBoxBrands> brands) {
        // Stops at the first match in list order, so with unread counts [0, 3, 5] the brand with 3
        // is returned; an empty list gives null, and a null list or null element throws
        // NullPointerException.
        for (AdBoxBrands brand : brands) {
            if (brand.getUnreadCount() > 0) {
                return brand;
            }
        }
        return null;
    }

    public int getPk() {
        return pk;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public int getEmailCount() {
        return emailCount;
    }

    public void setEmailCount(int emailCount) {
        this.emailCount = emailCount;
    }

    public int getTrashCount() {
        return trashCount;
    }

    public void setTrashCount(int trashCount) {
        this.trashCount = trashCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public CategoryCount getMarketing() {
        return marketing;
    }

    public void setMarketing(CategoryCount marketing) {
        this.marketing = marketing;
    }

    public CategoryCount getOrder() {
        return order;
    }

    public void setOrder(CategoryCount order) {
        this.order = order;
    }

    public CategoryCount getTracking() {
        return tracking;
    }

    public void setTracking(CategoryCount tracking) {
        this.tracking = tracking;
    }

    public boolean isNewBrand() {
        return newBrand;
    }

    public void setNewBrand(boolean newBrand) {
        this.newBrand = newBrand;
    }

    public boolean isFavouriteBrand() {
        return favouriteBrand;
    }

    public void setFavouriteBrand(boolean favouriteBrand) {
        this.favouriteBrand = favouriteBrand;
    }

    public int getAutoReadDays() {
        return autoReadDays;
    }

    public void setAutoReadDays(int autoReadDays) {
        this.autoReadDays = autoReadDays;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(pk);
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(logoUrl);
        parcel.writeString(brandUrl);
        parcel.writeInt(emailCount);
        parcel.writeInt(trashCount);
        parcel.writeInt(unreadCount);
        // Passes the same flags on, so the nested counts are written under the same flags as the
        // brand.
        parcel.writeParcelable(marketing, flags);
        parcel.writeParcelable(order, flags);
        parcel.writeParcelable(tracking, flags);
        parcel.writeByte((byte) (newBrand ? 1 : 0));
        parcel.writeByte((byte) (favouriteBrand ? 1 : 0));
        parcel.writeInt(autoReadDays);
    }

    /**
     * Leaves out pk, the URLs and several counts, so log lines show only identity, unread and
     * category data.
     */
    @Override
    public String toString() {
        return "AdBoxBrands{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", unreadCount=" + unreadCount +
                ", marketing=" + marketing +
                ", order=" + order +
                ", tracking=" + tracking +
                ", favouriteBrand=" + favouriteBrand +
                '}';
    }
}
