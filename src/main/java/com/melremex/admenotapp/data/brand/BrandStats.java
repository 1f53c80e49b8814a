/*
 * A mutable holder for five per-brand values: a favourite flag, two int counts and two doubles,
 * each with its own getter and setter and all printed together by toString.
 */
package com.melremex.admenotapp.data.brand;

public class BrandStats {

    private boolean is_favourite_brand;
    private int emails_read;
    private int emails_received;
    private double average_emails_per_week;
    /**
     * Kept as a double, unlike the two int counts beside it, so it can carry a fractional value.
     */
    private double emails_read_user;

    /**
     * Every field is set here, so an instance made through this constructor is never half-filled;
     * the setters can still change each value later.
     */
    public BrandStats(boolean is_favourite_brand, int emails_read, int emails_received, double average_emails_per_week, double emails_read_user) {
        this.is_favourite_brand = is_favourite_brand;
        this.emails_read = emails_read;
        this.emails_received = emails_received;
        this.average_emails_per_week = average_emails_per_week;
        this.emails_read_user = emails_read_user;
    }

    public double getAverage_emails_per_week() {
        return average_emails_per_week;
    }

    public int getEmails_read() {
        return emails_read;
    }

    public double getEmails_read_user() {
        return emails_read_user;
    }

    public int getEmails_received() {
        return emails_received;
    }

    public boolean isIs_favourite_brand() {
        return is_favourite_brand;
    }

    public void setAverage_emails_per_week(double average_emails_per_week) {
        this.average_emails_per_week = average_emails_per_week;
    }

    public void setEmails_read(int emails_read) {
        this.emails_read = emails_read;
    }

    public void setEmails_read_user(double emails_read_user) {
        this.emails_read_user = emails_read_user;
    }

    public void setEmails_received(int emails_received) {
        this.emails_received = emails_received;
    }

    public void setIs_favourite_brand(boolean is_favourite_brand) {
        this.is_favourite_brand = is_favourite_brand;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order under their snake_case names, so the output can
        // be read against the raw values passed in.
        return "BrandStats{" +
                "is_favourite_brand=" + is_favourite_brand +
                ", emails_read=" + emails_read +
                ", emails_received=" + emails_received +
                ", average_emails_per_week=" + average_emails_per_week +
                ", emails_read_user=" + emails_read_user +
                '}';
    }
}
