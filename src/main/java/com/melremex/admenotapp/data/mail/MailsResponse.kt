/*
 * A mail-header fetch result that extends Response, and each companion factory sets one Status and
 * at most one of error or mailHeaderWrapper.
 */
package com.melremex.admenotapp.data.mail

import androidx.annotation.Nullable
import com.melremex.admenotapp.data.Response
import com.melremex.admenotapp.data.Status

class MailsResponse(
    val status: Status,
    @Nullable val error: Throwable?,
    @Nullable val mailHeaderWrapper: MailHeaderWrapper?
) : Response(
    status, error
) {
    /**
     * Status only, so error and mailHeaderWrapper are both null.
     */
    constructor(status: Status) : this(status, null, null)
    constructor(status: Status, error: Throwable?) : this(status, error, null)
    /**
     * Passing a bare null as the second argument is ambiguous with the error overload, so callers
     * need a typed value.
     */
    constructor(status: Status, mailHeaderWrapper: MailHeaderWrapper?) : this(status, null, mailHeaderWrapper)

    companion object {
        fun loading(): MailsResponse {
            return MailsResponse(Status.LOADING)
        }

        fun error(error: Throwable): MailsResponse {
            return MailsResponse(Status.ERROR, error)
        }

        fun success(mailHeaderWrapper: MailHeaderWrapper): MailsResponse {
            return MailsResponse(Status.SUCCESS, mailHeaderWrapper)
        }

        fun empty(): MailsResponse {
            return MailsResponse(Status.EMPTY)
        }
    }
}
