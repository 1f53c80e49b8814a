package com.melremex.admenotapp.data.adboxbrand

/**
 * notification settings domain.
 */
data class NotificationSettings(
    var id: Long,
    /**
     * The user identifier.
     */
    var userId: Long,
    /**
     * The brand identifier.
     */
    var brandId: Long,
    /**
     * The brand marketing notifications.
     */
    var pushNotificationsMarketingEnabled: Boolean,
    /**
     * The brand shipping notifications.
     */
    var pushNotificationsShippingEnabled: Boolean,
    /**
     * The brand receipts notifications.
     */
    var pushNotificationsReceiptEnabled: Boolean
)
