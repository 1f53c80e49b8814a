/*
 * Holds one brand's paging state in the magazine: the caller sets its page range, records the mail
 * ids it has fetched and moves pageNo and lastMailTimeStamp forward between fetches. id, name,
 * favorite, readMailIds and mailCount are fixed at construction. The range, the mail list, the
 * fetch flag and the cursor fields have setters and can change.
 */
package com.melremex.admenotapp.data.adboxbrand;

import java.util.List;

/**
 * One brand in the magazine's pager: its mails occupy pages startIndex (inclusive) to endIndex
 * (exclusive); mailCount is its unread marketing count, mailIds the mails fetched so far, pageNo
 * and lastMailTimeStamp where the next fetch goes on.
 */
public class AdBoxBrandsWrapperForMagazine {
    private long id;
    private String name;
    private boolean favorite;
    /**
     * setMailIds swaps the whole list reference; nothing here merges old and new ids.
     */
    private List<Long> mailIds;
    /**
     * Has no setter, so the list given at construction is always the one returned, and any update
     * has to change that list itself.
     */
    private List<Long> readMailIds;
    private int mailCount;
    /**
     * With startIndex 4 and endIndex 7 the brand covers pages 4, 5 and 6, that is endIndex minus
     * startIndex pages; nothing checks that endIndex is not below startIndex.
     */
    private int startIndex;
    private int endIndex;
    /**
     * Nothing here resets this flag or pageNo, so starting a brand over needs the setters.
     */
    private boolean emailsFetched;
    /**
     * Stored as a double and never converted here, so its unit is whatever the caller passes in.
     */
    private double lastMailTimeStamp;
    private int pageNo;

    public AdBoxBrandsWrapperForMagazine(long id, String name, boolean favorite, List<Long> mailIds, List<Long> readMailIds,
                                         int mailCount, int startIndex, int endIndex, boolean emailsFetched, double lastMailTimeStamp, int pageNo) {
        this.id = id;
        this.name = name;
        this.favorite = favorite;
        this.mailIds = mailIds;
        this.readMailIds = readMailIds;
        this.mailCount = mailCount;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.emailsFetched = emailsFetched;
        this.lastMailTimeStamp = lastMailTimeStamp;
        this.pageNo = pageNo;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public List<Long> getMailIds() {
        return mailIds;
    }

    public void setMailIds(List<Long> mailIds) {
        this.mailIds = mailIds;
    }

    public List<Long> getReadMailIds() {
        return readMailIds;
    }

    public int getMailCount() {
        return mailCount;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public boolean isEmailsFetched() {
        return emailsFetched;
    }

    public void setEmailsFetched(boolean emailsFetched) {
        this.emailsFetched = emailsFetched;
    }

    public double getLastMailTimeStamp() {
        return lastMailTimeStamp;
    }

    public void setLastMailTimeStamp(double lastMailTimeStamp) {
        this.lastMailTimeStamp = lastMailTimeStamp;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public String toString() {
        return "AdBoxBrandsWrapperForMagazine{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mailCount=" + mailCount +
                ", startIndex=" + startIndex +
                ", endIndex=" + endIndex +
                ", pageNo=" + pageNo +
                '}';
    }
}
