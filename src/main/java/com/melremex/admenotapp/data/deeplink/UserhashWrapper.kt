/*
 * Deep-link data built from a code and a username hash, where username is a var that may be set
 * after creation.
 */
package com.melremex.admenotapp.data.deeplink

data class UserhashWrapper(
        val code: String,
        val usernameHash: String,
        var username: String?,
        val isEmailVerification: Boolean
) : BaseDeepLinkData() {

    /**
     * Starts with username set to null.
     */
    constructor(code: String, usernameHash: String, isEmailVerification: Boolean) : this(
            code = code,
            usernameHash = usernameHash,
            username = null,
            isEmailVerification = isEmailVerification
    )
}
