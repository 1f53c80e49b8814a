package com.melremex.admenotapp.data

/**
 * Plain holder of day counts; no range is enforced here.
 */
data class AutoRead(
    /**
     * Auto delete days.
     */
    var autoDeleteDays: Int,
    /**
     * Auto read days.
     */
    var autoReadDays: Int,
    /**
     * Global auto read days.
     */
    var globalAutoReadDays: Int
)
