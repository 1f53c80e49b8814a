/*
 * Base type for status-carrying responses; the one-argument constructor passes a null error.
 */
package com.melremex.admenotapp.data

open class Response(status: Status, error: Throwable?) {

    constructor(status: Status) : this(status, null)
}
