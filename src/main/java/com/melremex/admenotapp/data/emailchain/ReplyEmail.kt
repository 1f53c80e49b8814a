/*
 * Fields for a reply email, where inReplyTo and messageId may be null.
 */
package com.melremex.admenotapp.data.emailchain

data class ReplyEmail(
    var adBoxEmailId: Long,
    var inReplyTo: String?,
    var emailTo: String,
    var subject: String,
    var emailBody: String,
    val messageId: String?
)
