/*
 * A Room entity for pointer_table that stores four double timestamps: a start/end pair and a saved
 * start/end pair. The DAO writes each column across the whole table and reads single values back,
 * so the table is meant to hold one row. The key is generated by SQLite when it is left at 0.
 */
package com.melremex.admenotapp.data.cache;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "pointer_table")
public class TimeStampPointer {

    /**
     * Left at 0, the insert binds nullif(0, 0), which is NULL, so SQLite picks the key. That means
     * each insert of a fresh object adds a new row.
     */
    @PrimaryKey(autoGenerate = true)
    private int pk = 0;

    @ColumnInfo(name = "startPointer")
    private double startPointer;

    @ColumnInfo(name = "endPointer")
    private double endPointer;


    @ColumnInfo(name = "startPointerSaved")
    private double startPointerSaved;

    @ColumnInfo(name = "endPointerSaved")
    private double endPointerSaved;

    /**
     * The key is not a parameter here, so new objects start with pk 0 and get their key from the
     * database.
     */
    public TimeStampPointer(double startPointer, double endPointer, double startPointerSaved, double endPointerSaved) {
        this.startPointer = startPointer;
        this.endPointer = endPointer;
        this.startPointerSaved = startPointerSaved;
        this.endPointerSaved = endPointerSaved;
    }

    public double getEndPointer() {
        return endPointer;
    }

    public double getEndPointerSaved() {
        return endPointerSaved;
    }

    public int getPk() {
        return pk;
    }

    public double getStartPointer() {
        return startPointer;
    }

    public double getStartPointerSaved() {
        return startPointerSaved;
    }

    public void setEndPointer(double endPointer) {
        this.endPointer = endPointer;
    }

    public void setEndPointerSaved(double endPointerSaved) {
        this.endPointerSaved = endPointerSaved;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public void setStartPointer(double startPointer) {
        this.startPointer = startPointer;
    }

    public void setStartPointerSaved(double startPointerSaved) {
        this.startPointerSaved = startPointerSaved;
    }
}
