/*
 * Shows one mail thread. It reads the MailHeader passed by launch, draws the brand header, then
 * asks MailViewModel for the thread's email chains through LiveData. Each chain is paired with the
 * earlier chains it lists as parents, and each pair is inflated as a row in parent_container with
 * a collapsible block of parent messages. Reply buttons look up the chain by id in emailChains and
 * open the composer with it. The order in onCreate matters: the header must be read before the
 * views are set up, and the views must exist before chains are rendered.
 */
package com.melremex.admenotapp.reply

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.admenotapp.R
import com.melremex.admenotapp.customviews.ColorPrimaryStatusBarActivity
import com.melremex.admenotapp.customviews.CustomTextView
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands
import com.melremex.admenotapp.data.adboxbrand.dao.BrandDao
import com.melremex.admenotapp.data.emailchain.EmailChain
import com.melremex.admenotapp.data.emailchain.EmailChainWrapperNew
import com.melremex.admenotapp.data.mail.MailHeader
import com.melremex.admenotapp.data.profile.UserProfile
import com.google.gson.Gson
import unnamed.ChainActionListener
import unnamed.DateFormatter
import unnamed.DatabaseProvider
import unnamed.DividerItemDecoration2
import unnamed.EmailChainAdapter
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.MailViewModel

class ReplyActivity : ColorPrimaryStatusBarActivity(), View.OnClickListener {

    private var viewModel: MailViewModel? = null

    private var mailHeader: MailHeader? = null

    private var progressBar: ProgressBar? = null

    private var recyclerView: RecyclerView? = null

    private var adapter: EmailChainAdapter? = null

    /**
     * Holds the latest non-empty list from the view model. onReply searches it, and it is assigned
     * before any row with a reply button is rendered.
     */
    private lateinit var emailChains: List<EmailChain>

    private var parentContainer: LinearLayout? = null

    companion object {

        val TAG = ReplyActivity::class.java.simpleName

        /**
         * Passes the header under the "mail" key, which is the same key readMailHeader reads back.
         */
        @JvmStatic
        fun launch(context: Context, mail: MailHeader) {
            val replyIntent = Intent(context, ReplyActivity::class.java)
            replyIntent.putExtra("mail", mail)

            context.startActivity(replyIntent)
        }
    }

    /**
     * Builds the user's own address as the stored login followed by the mail_domain string. With
     * no profile or an empty login it returns an empty string. It queries the database on every
     * call, which means once per rendered chain.
     */
    private fun getSenderAddress(): String {
        // Own mail address, if the profile has a login
        val userProfile: UserProfile? = DatabaseProvider.get(this)
            .getUserComponent(this)
            .userProfileDao()
            .fetch()

        if (userProfile != null && userProfile.login != null && userProfile.login.isNotEmpty()) {
            return "${userProfile.login + getString(R.string.mail_domain)}"
        } else {
            return ""
        }
    }

    /**
     * Passing true sets the bar to GONE and passing false sets it to VISIBLE. Callers pass true
     * once rendering finishes or loading fails.
     */
    fun setProgressVisible(visible: Boolean) {

        Logger2.debug(TAG + " hideProgress() " + visible)
        if (visible) {
            progressBar?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.VISIBLE
        }
    }

    fun initViews() {
        val backBtn: ImageButton = findViewById(R.id.back_btn)
        backBtn.backgroundTintList =
            ContextCompat.getColorStateList(this, R.color.colorGrey)
        backBtn.setOnClickListener(this)

        val optionsBtn: View = findViewById(R.id.options_btn)
        optionsBtn.visibility = View.GONE

        // bindBrandHeader dereferences mailHeader, so readMailHeader must already have run.
        bindBrandHeader()

        progressBar = findViewById(R.id.progress_bar)

        recyclerView = findViewById(R.id.reply_rv)

        recyclerView!!.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL,
            false
        )
        recyclerView!!.addItemDecoration(DividerItemDecoration2(this, LinearLayoutManager.VERTICAL, false))
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        // The adapter starts with an empty list and shares replyListener with the rows built in
        // renderEmailChains.
        adapter = EmailChainAdapter(this, ArrayList(0), replyListener)
        recyclerView!!.adapter = adapter

        parentContainer = findViewById(R.id.parent_container)
    }

    /**
     * Clears the container and appends one inflated row per pair, in list order. The top part
     * shows sender, subject, timestamp and an HTML preview. The expanded part loads the body into
     * a WebView. The pair's parents are nested inside email_chain_parent.
     */
    private fun renderEmailChains(childrenPairs: MutableList<EmailChainWrapperNew>) {

        parentContainer!!.removeAllViews()

        for (childrenPair in childrenPairs) {

            val emailChain = childrenPair.child!!

            val view =
                LayoutInflater.from(this).inflate(R.layout.view_nested_email_reply_parent, null)

            val mainView: LinearLayout = view.findViewById(R.id.main_view)

            val brandNameTv: CustomTextView = view.findViewById(R.id.brand_name_tv_uncollapsed)
            brandNameTv.text = emailChain.from

            val subjectTv: CustomTextView = view.findViewById(R.id.subject_tv_uncollapsed)
            subjectTv.text = emailChain.subject

            val timestampTv: CustomTextView = view.findViewById(R.id.timestamp_tv_uncollapsed)
            timestampTv.text = DateFormatter.format(this, emailChain.epochTimestamp)

            val previewTv: CustomTextView = view.findViewById(R.id.preview_tv_uncollapsed)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                previewTv.text =
                    Html.fromHtml(emailChain.emailBody, Html.FROM_HTML_MODE_COMPACT)
            } else {
                previewTv.text = Html.fromHtml(emailChain.emailBody)
            }

            val replyBtnUncollapsed: ImageButton = view.findViewById(R.id.reply_btn_uncollapsed)

            // Hides the reply button on chains whose sender equals the user's own address, and
            // shows it on all others.
            if (emailChain.sender == getSenderAddress()) {
                replyBtnUncollapsed.visibility = View.GONE
            } else {
                replyBtnUncollapsed.visibility = View.VISIBLE
            }

            // The chain id travels through the view tag as a string and is parsed back to a Long
            // on click.
            replyBtnUncollapsed.tag = emailChain.id.toString()

            replyBtnUncollapsed.setOnClickListener {
                val id: String = replyBtnUncollapsed.tag.toString()
                replyListener.onReply(id.toLong())
            }

            val expandedView: LinearLayout = view.findViewById(R.id.expanded_view)

            val bodyTv: WebView = view.findViewById(R.id.body_tv_collapsed)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bodyTv.loadDataWithBaseURL(
                    null, emailChain.emailBody, "text/html",
                    "utf-8", null
                )
            } else {
                bodyTv.loadDataWithBaseURL(
                    null, emailChain.emailBody, "text/html",
                    "utf-8", null
                )
            }

            val timestampTvCollapsed: CustomTextView =
                view.findViewById(R.id.timestamp_tv_collapsed)
            timestampTvCollapsed.text = DateFormatter.format(this, emailChain.epochTimestamp)

            val expandParentBtnCollapsed: ImageButton =
                view.findViewById(R.id.expand_parent_btn_collapsed)

            val emailContainer: LinearLayout = view.findViewById(R.id.email_chain_parent)

            // Indexing an empty parent list throws. In that case the expand button keeps its
            // layout visibility, no nested replies are added, and the row is still appended below.
            try {
                if (childrenPair.parent[0] != null) {
                    expandParentBtnCollapsed.visibility = View.VISIBLE
                    expandParentBtnCollapsed.setOnClickListener(ToggleClickListener(emailContainer))
                } else {
                    expandParentBtnCollapsed.visibility = View.GONE
                }

                addNestedReplies(this, emailContainer, childrenPair.parent)

            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

            // Tapping the row swaps the main and expanded parts after the delay in
            // ToggleDelayedClickListener.
            view.setOnClickListener(ToggleDelayedClickListener(mainView, expandedView))

            parentContainer!!.addView(view)
        }
    }

    /**
     * Finds the first chain whose id matches. A null id or an unknown id yields null, which is
     * still passed to the composer.
     */
    val replyListener = object : ChainActionListener {
        override fun onReply(id: Long?) {
            var filteredChain = emailChains.filter { id != null && it.id == id }

            val chain: EmailChain? = filteredChain.firstOrNull()

            ComposeMessageActivity.startComposer(this@ReplyActivity, chain)
        }
    }

    /**
     * Wraps each chain with the chains its parentEmailIds point to, then rotates the first wrapper
     * to the end. For example, for [A, B, C] where C lists A and B, the wrappers are A(no
     * parents), B, C(A, B), and the final order is B, C, A. An id with no match is skipped, and a
     * duplicated id adds the same parent twice. The list must be non-empty, or removeAt(0) throws;
     * loadEmailChains only calls this with a non-empty list.
     */
    private fun groupEmailChains(emailChains: List<EmailChain>) {

        val childrenPairs: MutableList<EmailChainWrapperNew> = ArrayList()

        for (i in emailChains.indices) {
            var parentChild = EmailChainWrapperNew()

            parentChild.child = emailChains[i]

            // The first chain never gets parents, even if it lists parent ids.
            if (i > 0) {
                val parentIds = emailChains[i].parentEmailIds

                if (parentIds.isNotEmpty()) {
                    for (parentId in parentIds!!) {
                        val filteredEmailChains = emailChains.filter {

                            // Set parent chains using parent ids
                            parentId != null && it.id == parentId
                        }

                        if (filteredEmailChains.isNotEmpty()) {
                            parentChild.parent.add(filteredEmailChains[0])
                        }
                    }
                }
            }

            childrenPairs.add(parentChild)
        }

        // Move first item to last
        childrenPairs.add(childrenPairs.removeAt(0))

        Logger2.info(TAG, " fetchEmailChains() MAP " + Gson().toJson(childrenPairs))

        // Rendering must happen before the progress bar is hidden.
        renderEmailChains(childrenPairs)
        setProgressVisible(true)
    }

    /**
     * Only a RESULT_OK for request 1001 reloads the thread; all other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.debug(TAG + " onActivityResult()")
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                1001 -> {
                    loadEmailChains()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_btn -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_reply)

        viewModel = ViewModelProvider(this).get(
            MailViewModel::class.java
        )

        // readMailHeader, then initViews, then loadEmailChains: each step needs what the previous
        // one set.
        readMailHeader()
        initViews()

        loadEmailChains()

        writeToCacheMixpanelEventWithProperty2(
            getString(R.string.user_drop_off),
            getString(R.string.replied_email_list_screen),
            getString(R.string.text_yes)
        )
    }

    /**
     * Replaces the container's children with one row per reply, in list order. Each row shows the
     * reply's timestamp and, when the body is non-null, its HTML in a WebView. A null list throws
     * on the !! dereference.
     */
    fun addNestedReplies(context: Context, emailContainer: LinearLayout, replies: List<EmailChain>?) {

        emailContainer.removeAllViews()

        for (i in replies!!.indices) {

            val emailChain = replies[i]

            val view = LayoutInflater.from(context).inflate(R.layout.view_nested_email_reply, null);

            val timestampTvCollapsedParent = view.findViewById<CustomTextView>(R.id.timestamp_tv_collapsed_parent)

            val bodyTvCollapsedParent = view.findViewById<WebView>(R.id.body_tv_collapsed_parent)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (emailChain.emailBody != null)
                    bodyTvCollapsedParent.loadDataWithBaseURL(
                        null, emailChain.emailBody, "text/html",
                        "utf-8", null
                    )
            } else {
                if (emailChain.emailBody != null)
                    bodyTvCollapsedParent.loadDataWithBaseURL(
                        null, emailChain.emailBody, "text/html",
                        "utf-8", null
                    )
            }

            timestampTvCollapsedParent.text = DateFormatter.format(this, emailChain.epochTimestamp)

            emailContainer.addView(view)
        }
    }

    private fun bindBrandHeader() {

        val brandInitialTv: CustomTextView = findViewById(R.id.brand_initial_tv)
        val brandIv: ImageView = findViewById(R.id.brand_iv)
        val brandDao: BrandDao = DatabaseProvider.get(this)
            .getUserComponent(this)
            .brandDao()

        // Requires mailHeader to be set, and looks the brand up by the header's brandId.
        val adBoxBrand: AdBoxBrands = brandDao.fetchBrandById(mailHeader!!.brandId)

        // Without a logo URL, the image is hidden and the first character of the brand name is
        // shown instead; an empty name would throw here. With a logo, the initial is hidden and
        // the image is loaded.
        if (adBoxBrand.logoUrl == null || adBoxBrand.logoUrl.isEmpty()) {
            brandIv.visibility = View.GONE
            brandInitialTv.text = adBoxBrand.name[0].toString()
        } else {
            brandInitialTv.visibility = View.GONE
            ImageLoader.load(this, adBoxBrand.logoUrl, brandIv)
        }

        val brandNameTv: CustomTextView = findViewById(R.id.brand_name_tv)
        brandNameTv.text = adBoxBrand.name
    }

    /**
     * Observes the LiveData for this header's id, brand-replied flag and message id, so every new
     * emission re-renders the whole thread. Calling this again from onActivityResult adds another
     * observer.
     */
    private fun loadEmailChains() {

        viewModel!!.fetchEmailChains(
            mailHeader!!.id,
            mailHeader!!.isBrandReplied, mailHeader!!.messageId
        )
            .observe(this, Observer<List<EmailChain>> { emailChains: List<EmailChain>? ->

                Logger2.info(TAG, " fetchEmailChains() " + Gson().toJson(emailChains))

                // A null emission throws. An empty list hides the bar and shows an error message,
                // leaving any earlier rows and emailChains untouched.
                if (emailChains!!.isNotEmpty()) {
                    this.emailChains = emailChains
                    groupEmailChains(emailChains)
                } else {

                    setProgressVisible(true)
                    Logger2.showError(
                        this@ReplyActivity,
                        getString(R.string.error_some_error_occured)
                    )
                }
            })
    }

    private fun readMailHeader() {
        // Stays null if the extra is missing, and then bindBrandHeader and loadEmailChains throw
        // on their !! dereferences.
        mailHeader = intent.getParcelableExtra("mail")
    }
}
