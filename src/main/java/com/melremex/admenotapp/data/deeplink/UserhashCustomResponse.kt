/*
 * Holds a userhash result, which is a success flag together with either a message or a
 * UserhashWrapper.
 */
package com.melremex.admenotapp.data.deeplink

data class UserhashCustomResponse(
        val isSuccessful: Boolean?,
        val message: String?,
        val userhashWrapper: UserhashWrapper?
) {
    /**
     * This is a message-only result, so userhashWrapper stays null.
     */
    constructor(isSuccessful: Boolean, message: String) : this(
            isSuccessful,
            message,
            null
    )

    /**
     * This is a wrapper-only result, so message stays null.
     */
    constructor(isSuccessful: Boolean, userhashWrapper: UserhashWrapper) : this(
            isSuccessful,
            null,
            userhashWrapper
    )
}
