/*
 * Lets the user write and send a reply to an email chain received as a Parcelable intent extra.
 * onCreate fills the recipient and subject from the chain and the sender from the stored user
 * profile. The send button validates the four fields and posts a ReplyEmail through MailViewModel.
 * A successful response marks the original email as replied in the local database, sends a local
 * broadcast, and returns RESULT_OK to the caller that launched the screen through startComposer.
 */
package com.melremex.admenotapp.reply

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.melremex.admenotapp.R
import com.melremex.admenotapp.customviews.CustomEditText
import com.melremex.admenotapp.customviews.CustomTextView
import com.melremex.admenotapp.data.CustomResponse
import com.melremex.admenotapp.data.emailchain.EmailChain
import com.melremex.admenotapp.data.emailchain.ReplyEmail
import unnamed.BaseActivity
import unnamed.DatabaseProvider
import unnamed.MailViewModel
import unnamed.hideKeyboard
import unnamed.isEmptyText
import unnamed.join
import unnamed.logDebug
import unnamed.logInfo
import unnamed.toast

class ComposeMessageActivity : BaseActivity(), View.OnClickListener {
    private var progressBar: ProgressBar? = null
    private var viewModel: MailViewModel? = null

    private var recipientTv: CustomTextView? = null
    private var senderTv: CustomTextView? = null
    private var subjectTv: CustomTextView? = null
    private var bodyEt: CustomEditText? = null

    /**
     * Set once from the intent in onCreate and read by every send step, mostly through non-null
     * assertions.
     */
    private var emailChain: EmailChain? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_compose_message)
        viewModel = ViewModelProvider(this)[MailViewModel::class.java]

        // Must run before the header is filled below, because that code dereferences the chain.
        loadEmailChain()

        findViewById<View>(R.id.cancel_btn).setOnClickListener(this)
        findViewById<View>(R.id.send_btn).setOnClickListener(this)

        recipientTv = findViewById<CustomTextView>(R.id.recipient_tv)
        senderTv = findViewById<CustomTextView>(R.id.sender_tv)
        subjectTv = findViewById<CustomTextView>(R.id.subject_tv)
        bodyEt = findViewById<CustomEditText>(R.id.body_et)
        progressBar = findViewById<ProgressBar>(R.id.pbar)

        logInfo("$TAG onCreate() $emailChain")
        val senderFrom = emailChain?.sender!!.replace("Sent_to: To:", "").trim()
        recipientTv!!.text = senderFrom

        // The chain subject is formatted into the label_re string, then every "To:" is removed and
        // the ends are trimmed.
        val subject = getString(R.string.label_re, emailChain?.subject)
        subjectTv!!.text = subject.replace("To:", "").trim()

        fillSenderFromProfile()

        // Records a user drop-off event for the compose-reply screen with a yes property.
        writeToCacheMixpanelEventWithProperty2(getString(R.string.user_drop_off), getString(R.string.compose_reply_email_screen),
            getString(R.string.text_yes))
    }

    private fun loadEmailChain() {
        emailChain = intent.getParcelableExtra("email chain")
    }

    // true hides the progress bar, false shows it
    private fun setLoading(visibility: Boolean) {
        progressBar?.let { it.visibility = if (visibility) View.GONE else View.VISIBLE }
    }

    private fun fillSenderFromProfile() {
        // Handler() binds to this thread's looper, so the profile lookup runs on the main thread
        // after onCreate returns, and runOnUiThread then applies the update directly.
        Handler().post {
            val profile = DatabaseProvider
                .getInstance(this)
                .provideDatabase(this)
                .userProfileDao().fetch()
            // The sender line is filled only for a profile with a non-empty login; otherwise the
            // field keeps its layout text and only a debug line is logged.
            if (profile?.login != null && profile.login!!.isNotEmpty()) {
                runOnUiThread { senderTv!!.text = join(profile.login, getString(R.string.mail_domain)) }
            } else {
                logDebug("$TAG updateFromTv() USERPROFILE is null")
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel_btn -> finish()
            R.id.send_btn -> validateAndSend()
            else -> {}
        }
    }

    private fun replyEmail(recipient: String, subject: String, body: String) {
        // Recipient and subject are re-read from the views, while the chain supplies the id,
        // inReplyTo and messageId.
        val email = ReplyEmail(
            emailChain!!.id,
            emailChain?.inReplyTo,
            recipientTv?.text.toString().trim(),
            subjectTv?.text.toString().trim(),
            body,
            emailChain!!.messageId
        )

        setLoading(false)
        // The observer is tied to this activity's lifecycle, so a response that arrives after
        // destruction is not delivered.
        viewModel!!.postReply(email).observe(this, Observer<CustomResponse> { response ->
            logDebug("$TAG replyEmail() $response")
            // The bar is hidden as soon as any response arrives, before success or failure is
            // checked.
            setLoading(true)
            if (response.isSuccessful)  {
                toast(getString(R.string.msg_reply_sent_successfully))
                // The original email's row, keyed by original_email_id, gets its replied flag set
                // to true.
                DatabaseProvider.getInstance(this)
                    .provideDatabase(this)
                    .emailDao()
                    .updateEmailIsRepliedFlag(emailChain!!.original_email_id, true)

                broadcastReplied()
                setResult(RESULT_OK, Intent())
                finish()
            } else {
                toast(response.message)
            }
        })
    }

    private fun broadcastReplied() {
        // Receivers listening for the emailEvent action read the tag and mail_id from the extras.
        val intent = Intent("emailEvent")
        val bundle = Bundle()
        bundle.putString("tag", "email replied")
        bundle.putLong("mail_id", emailChain!!.original_email_id)
        intent.putExtras(bundle)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun validateAndSend() {
        hideKeyboard(this)
        // Trimming with it <= ' ' strips spaces and control characters at both ends.
        val recipient = recipientTv!!.text.toString().trim { it <= ' ' }
        val sender = senderTv!!.text.toString().trim { it <= ' ' }
        val sub = subjectTv!!.text.toString().trim { it <= ' ' }
        val body = bodyEt!!.text.toString().trim { it <= ' ' }

        // Checks run in order and stop at the first empty field; only an empty body tells the user
        // why.
        if (isEmptyText(recipient)) {
            return
        } else if (isEmptyText(sender)) {
            return
        } else if (isEmptyText(sub)) {
            return
        } else if (isEmptyText(body)) {
            toast(getString(R.string.msg_email_body_cannot_be_empty))
            return
        }

        replyEmail(recipient, sub, body)
    }

    companion object {
        private val TAG = ComposeMessageActivity::class.java.simpleName

        @JvmStatic
        fun startComposer(context: Activity, chain: EmailChain?) {
            val intent = Intent(context, ComposeMessageActivity::class.java)
            if (chain != null) {
                intent.putExtra("email chain", chain)
            }
            context.startActivityForResult(intent, 1001)
        }
    }
}
