/*
 * Shows one email as a page in a pager. The header and options arrive as fragment arguments from
 * newInstance, and onCreateView picks a separator, placeholder or full-mail layout from the mail
 * id. For a real mail, onViewCreated wires the buttons, configures the WebView and loads the HTML
 * body. Link clicks inside the body raise pageDepth, which checkIfHomePage turns into either the
 * email header or a browsing bar. User actions go to emailActions, which must be set through
 * setEmailActions, and results come back through actionCallback to update mailHeader and the
 * buttons.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.emailchain.EmailChain;
import com.melremex.admenotapp.data.logs.CustomEventsForSentry;
import com.melremex.admenotapp.data.logs.EmailDataForSentry;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailRepo;
import com.melremex.admenotapp.data.mail.Recipient;
import com.melremex.admenotapp.reply.ComposeMessageActivity;
import com.melremex.admenotapp.reply.ReplyActivity;


import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Response;

public class MailFragment extends LogFragment implements View.OnClickListener {
    public static final String TAG = MailFragment.class.getSimpleName();
    public WebView webView;
    /**
     * Index of this page in the pager; page 0 hides the left navigation button, and the index is
     * passed to emailActions for navigation and delete.
     */
    public int position=0;
    public MailHeader mailHeader;
    /**
     * Sender address fetched from the server when the header has none; it stays empty until that
     * request succeeds, and goToReplyFeature treats empty as not yet known.
     */
    public String recipient = "";
    public String tag;
    /**
     * Set when the user asks to reply before the sender address has arrived, so the fetch callback
     * opens the composer as soon as it gets one.
     */
    public boolean replyPending;
    public boolean hideMagazineFeature;
    public RelativeLayout navLayout, headerLayout;
    /**
     * True only for a mail whose brand matches the name checked in onViewCreated and whose header
     * reports emailDrip(); it gates every sendDripEvent call and picks the drop-off event.
     */
    public  boolean dripEmail;
    /**
     * Overlay that offers a screenshot before saving or recommending; it exists only in the
     * full-mail layout, so it stays null on separator and placeholder pages.
     */
    public FrameLayout screenshotView;
    /**
     * Records which action the screenshot overlay was opened for: takeScreenshot runs recommend
     * when true and save when false after capturing.
     */
    public boolean recommendFlow;

    public boolean disableReclassification;

    public CustomTextView recommendButton, saveButton;


    /**
     * Number of link navigations away from the email body: each user-gesture link click adds one,
     * each back step removes one, and exit resets it to 0; checkIfHomePage treats 0 or less as
     * showing the email itself.
     */
    public int pageDepth;
    public ImageButton navLeftButton;
    public ImageButton navRightButton;
    public ImageButton classificationButton;

    /**
     * Passed unchanged to MailRepo.getMailContent to fetch the body.
     */
    public String endpoint;


    /**
     * Removes the dialog fragment by the same tag that showOpenWithDialog shows it under.
     */
    public final OpenWithDialog.DismissCallback openWithListener = new OpenWithDialog.DismissCallback() {
        @Override public void onDismissed() {
            removeOpenWithFragment();
        }
    };



    /**
     * Handed to emailActions with each action; each callback first writes the new state into
     * mailHeader and then refreshes the matching button, so the header and the buttons stay in
     * step.
     */
    public final EmailActionCallback actionCallback = new EmailActionCallback() {
        @Override public void onMailClassified(String classification) {
            Logger2.log(TAG + " onMailClassified() " + classification);
            try {
                // If anything here throws, such as requireContext on a detached fragment or a null
                // classification in the drawable lookup, setClassification is skipped and the
                // header keeps its old value.
                classificationButton.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                        getClassificationDrawableId(classification)));
                mailHeader.setClassification(classification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override public void onSavedChanged(boolean saved) {
                mailHeader.setHasSaved(saved);
            updateSaveButton(saved);
            // Closes the screenshot step once the save state has changed.
            setScreenshotViewHidden(true);
        }

        @Override public void onRecommendedChanged(boolean recommended) {
                mailHeader.setHasRecommended(recommended);
            updateRecommendButton(recommended);
            setScreenshotViewHidden(true);
        }
    };

    /**
     * Every value travels in the argument bundle so it survives fragment recreation; onCreate
     * reads each one back under the same key, so a key renamed here must be renamed there too.
     */
    public static Fragment newInstance(MailHeader header, int pos, String tag, boolean hideMagazineFeature, String endpoint, boolean disbaleClassification) {
        MailFragment fragment = new MailFragment();
        Logger2.log(TAG + " newInstance() " + pos + " mailId: " + header.getId());
        Bundle args = new Bundle();
        args.putParcelable("mMail", header);
        args.putInt("FRAGMENT_POS_IN_VIEWPAGER", pos);
        args.putString("tag", tag);
        args.putBoolean("hideMagazineFeature", hideMagazineFeature);
        args.putString("endpoint",endpoint);
        args.putBoolean("disableReclassification", disbaleClassification);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An "email replied" event marks this page's header as replied only when its mail_id
     * matches this page's mail.
     */
    public final BroadcastReceiver emailEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.log(TAG + " onReceive()" + bundle.toString());
            switch(bundle.getString("tag")) {
                case "email replied":
                    if (bundle.containsKey("mail_id")
                            && String.valueOf(bundle.get("mail_id")).equals(String.valueOf(mailHeader.getId()))) {
                        mailHeader.setEmailReplied(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.log(TAG + " onCreate()");
        super.onCreate(savedInstanceState);
        // Without arguments mailHeader stays null and onCreateView fails on it, so the fragment
        // has to be built through newInstance.
        if (getArguments() != null) {
            mailHeader = getArguments().getParcelable("mMail");
            Logger2.log(TAG + " endpoint " + endpoint);
            position = getArguments().getInt("FRAGMENT_POS_IN_VIEWPAGER");
            tag = getArguments().getString("tag");
            hideMagazineFeature = getArguments().getBoolean("hideMagazineFeature");
            endpoint = getArguments().getString("endpoint");
            disableReclassification = getArguments().getBoolean("disableReclassification");
        }

        // Registered for the "emailEvent" action with the app-local broadcast manager; onDestroy
        // must unregister this same receiver object.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(emailEventReceiver, new IntentFilter("emailEvent"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.log(TAG + " onCreateView()");
        // Ids -1 and -2 pick the separator layout, -3 the placeholder, and any other id the full
        // mail; for example, id 42 gives fragment_mail and id -2 gives fragment_mail_seperator.
        int layoutId = mailHeader.getId() != -1 && mailHeader.getId() != -2 ?
                mailHeader.getId() == -3 ? R.layout.fragment_mail_placeholder : R.layout.fragment_mail
                : R.layout.fragment_mail_seperator;
        try {
            return inflater.inflate(layoutId, container, false);
        } catch (Exception exception) {
            exception.printStackTrace();
            getActivity().finish();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(emailEventReceiver);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.log(TAG + " onViewCreated() " + mailHeader.getId());
        navLeftButton = view.findViewById(R.id.nav_left_btn);
        navLeftButton.setOnClickListener(this);
        navLeftButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        navRightButton = view.findViewById(R.id.nav_right_btn);
        navRightButton.setOnClickListener(this);
        // A page with id -2 gets no right button.
        navRightButton.setVisibility(mailHeader.getId() == -2 ? View.GONE : View.VISIBLE);

        // Only a real mail reaches this branch; the views looked up here exist in fragment_mail,
        // not in the separator or placeholder layout.
        if (mailHeader.getId() != -1 && mailHeader.getId() != -2 && mailHeader.getId() != -3) {
            // Starts the sender fetch early so that a later reply has an address to use.
            if (mailHeader.getSender() == null || mailHeader.getSender().isEmpty()) fetchRecipientEmail();
            webView = view.findViewById(R.id.webview);
            TextView subjectTextView = view.findViewById(R.id.email_text_tv);
            TextView timestampView = view.findViewById(R.id.timestamp_tv);
            LinearLayout container = view.findViewById(R.id.parent_container);
            ImageButton navigateBackButton = view.findViewById(R.id.navigate_back_btn);
            navigateBackButton.setOnClickListener(this);
            ImageButton navigateExitButton = view.findViewById(R.id.navigate_exit_btn);
            navigateExitButton.setOnClickListener(this);
            ImageButton openWithButton = view.findViewById(R.id.open_with_btn);
            openWithButton.setOnClickListener(this);
            // Pages opened with the GLOBAL tag get no navigation buttons, overriding the
            // visibility set above.
            if (tag.equalsIgnoreCase("GLOBAL")) {
                navLeftButton.setVisibility(View.GONE);
                navRightButton.setVisibility(View.GONE);
            }
            recommendButton = view.findViewById(R.id.recommend_tv);
            recommendButton.setOnClickListener(this);
            saveButton = view.findViewById(R.id.save_tv);
            saveButton.setOnClickListener(this);
            CustomTextView deleteButton = view.findViewById(R.id.delete_tv);
            deleteButton.setOnClickListener(this);
            CustomTextView replyButton = view.findViewById(R.id.reply_tv);
            replyButton.setVisibility(hideMagazineFeature ? View.GONE : View.VISIBLE);
            // A null listener keeps the hidden reply button from reacting at all.
            replyButton.setOnClickListener(hideMagazineFeature ? null : this);
            CustomTextView shareButton = view.findViewById(R.id.share_tv);
            shareButton.setOnClickListener(this);
            ProgressBar progressBar = view.findViewById(R.id.webview_pbar);
            screenshotView = view.findViewById(R.id.screenshot_view);
            view.findViewById(R.id.screenshot_btn).setOnClickListener(this);
            view.findViewById(R.id.screenshot_cancel_btn).setOnClickListener(this);
            navLayout = view.findViewById(R.id.email_nav_rl);
            headerLayout = view.findViewById(R.id.email_header_rl);
            // Scripts and DOM storage are on for email content, while file and content URL access
            // are switched off.
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

            // Cached copies are used when present, and the network only when none exists.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // A wide viewport with overview mode starts the page zoomed out to fit the screen
            // width.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Pinch zoom works while the on-screen zoom buttons stay hidden.
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of web contents is turned on only for debuggable builds.
                if (0 != (requireActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }
            // A freshly created view shows the email body, so depth starts at 0.
            pageDepth = 0;
            setupWebViewClient(webView, progressBar, container);
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    Logger2.log(TAG + " onKey() " + webView.canGoBack());
                    // Only the key-up of the back key, with web history to return to, is consumed,
                    // so one press goes back one page; otherwise false lets the host handle back.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                            && webView.canGoBack()) {
                        webView.goBack();
                        pageDepth--;
                        checkIfHomePage();
                        return true;
                    }
                    return false;
                }
            });
            subjectTextView.setText(mailHeader.getSubject());
            classificationButton = view.findViewById(R.id.classification_btn);
            try {
                classificationButton.setImageDrawable(ContextCompat.getDrawable(getContext(), getClassificationDrawableId(mailHeader.getClassification())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            classificationButton.setOnClickListener(this);
            // The icon still shows the classification when reclassification is disabled; it just
            // cannot be tapped.
            classificationButton.setEnabled(!disableReclassification);
            updateSaveButton(mailHeader.isHasSaved());

            // The brand is read from the local database by the header's brand id; a missing brand
            // falls to the else branch.
            AdBoxBrands brand = DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())
                    .brandDao().fetchBrandById(mailHeader.getBrandId());
            // For the brand matched by name, ignoring case, recommend is hidden and the drip flag
            // is taken from the header.
            if(brand != null && brand.getName().equalsIgnoreCase("AdKaddy")) {
                recommendButton.setVisibility(View.GONE);
                if(mailHeader.emailDrip()) dripEmail = true;
            } else {
                recommendButton.setVisibility(View.VISIBLE);
                updateRecommendButton(mailHeader.isHasRecommended());
            }
            timestampView.setText(DateFormatter.format(mailHeader.getEpochTimestamp()));

            // The body loads before the drop-off event is written; which event is written depends
            // on the dripEmail value set just above.
            loadMailContent();
            if(dripEmail) {
                writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off),
                        getString(R.string.drip_email_screen), getString(R.string.text_yes));
            } else {
                writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off),
                        getString(R.string.brand_open_email_screen), getString(R.string.text_yes));
            }

        } else if (mailHeader.getId() != -3) {
            CustomTextView brandTextView = view.findViewById(R.id.brand_name_tv);
            brandTextView.setVisibility(mailHeader.getBrandId() == -1 ? View.GONE : View.VISIBLE);
            CustomTextView messageTextView = view.findViewById(R.id.msg_tv);
            messageTextView.setText(mailHeader.getSubject());
        }
    }

    /**
     * Shows the email header when pageDepth is 0 or less and the browsing bar otherwise, telling
     * emailActions to hide loading or refresh; for example, one link click gives depth 1 and the
     * bar, and one back step returns to 0 and the header. A NullPointerException, such as one from
     * unset emailActions or from layouts missing on non-mail pages, is caught and only printed.
     */
    public final void checkIfHomePage() {
        try {
            Logger2.log(TAG + " checkIfHomePage() " + pageDepth);
            if (pageDepth <= 0) {
                headerLayout.setVisibility(View.VISIBLE);
                navLayout.setVisibility(View.GONE);
                emailActions.hideLoading();
            } else {
                headerLayout.setVisibility(View.GONE);
                navLayout.setVisibility(View.VISIBLE);
                emailActions.refresh();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public final void removeOpenWithFragment() {
        // The tag must match the one used in showOpenWithDialog.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("open email with");
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment).commit();
    }

    /**
     * Last URL intercepted from a link, after normalizeUrl; it is null until the first link and is
     * passed to the open-with dialog.
     */
    public String currentUrl;
    public final void setupWebViewClient(WebView webView, ProgressBar progressBar, LinearLayout container) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view,url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger2.log(TAG + " onPageFinished()");
                // Hides the bar once the page is done.
                setProgressVisible(true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger2.log(TAG + " onPageStarted()");
                setProgressVisible(false);
                // Hides the progress bar even if the page never finishes loading
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }, 5000);
            }

            // True sets the bar INVISIBLE and false sets it VISIBLE.
            public final void setProgressVisible(boolean progress) {
                progressBar.setVisibility(progress ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger2.log(TAG + " " + errorCode + " : " + description + " : " + failingUrl);
            }

            // Each link click shows the progress bar and normalizes the URL; if normalizing
            // changed it, the new URL is loaded here and true is returned so the original is
            // dropped. For example, a link of the form X?url=Y becomes Y and is loaded directly,
            // while an unchanged link returns false and the web view loads it itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                progressBar.setVisibility(View.VISIBLE);
                currentUrl = request.getUrl().toString();
                String url = normalizeUrl(currentUrl);
                // The comparison ignores case, so a change only in letter case does not trigger a
                // reload.
                if (!currentUrl.equalsIgnoreCase(url)) {
                    currentUrl = url;
                    view.loadUrl(currentUrl);
                }
                Logger2.log(TAG + " INTERCEPT shouldOverrideUrlLoading() " +
                        "overridden url: " + currentUrl.equalsIgnoreCase(url)
                        + " " + currentUrl + "\n" + "view url: "+view.getUrl());
                // Only user-tapped navigations count toward pageDepth; navigations without a
                // gesture, such as redirects, leave it unchanged.
                if (request.hasGesture()) {
                    pageDepth++;
                    checkIfHomePage();
                }
                String finalUrl = request.getUrl().toString();
                // Links to stored email files open in an external app
                if (finalUrl.contains("https://storage.example/")) {
                    // The link is handed to whatever app handles ACTION_VIEW, and returning true
                    // keeps the web view from loading it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                    getActivity().startActivity(browserIntent);

                    return true;
                }
                else {
                    // Other links are logged as a link-click event with the mail id and the
                    // normalized URL.
                    logApiEvent2(new CustomEventsForSentry("EMAIL_LINK_CLICK", "android",
                            new EmailDataForSentry(mailHeader.getId(), currentUrl)));
                }
                // False lets the web view load the link itself, unless the normalized URL was
                // loaded instead.
                return !currentUrl.equals(finalUrl);
            }

        });

        webView.setWebChromeClient(new WebChromeClient());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classification_btn:
                // The classification picker runs through emailActions; a change comes back through
                // onMailClassified, which swaps this icon.
                emailActions.showPreview(mailHeader, null, actionCallback);
                sendDripEvent(getString(R.string.open_options));
                break;
            case R.id.nav_left_btn:
                // The side buttons act only on pages opened with the BRANDWISE tag; other tags
                // ignore the tap.
                if (tag.equalsIgnoreCase("BRANDWISE")) {
                    emailActions.setFlagIcon(position, navLeftButton);
                    sendDripEvent(getString(R.string.swipe_email));
                }
                break;
            case R.id.nav_right_btn:
                try {
                    if (tag.equalsIgnoreCase("BRANDWISE")) {
                        emailActions.setStarIcon(position, navRightButton);
                        sendDripEvent(getString(R.string.swipe_email));
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.navigate_back_btn:
                goBackWebView();
                break;
            // Both buttons reload the email body and reset pageDepth to 0, so checkIfHomePage
            // brings the header back.
            case R.id.back_btn:
            case R.id.navigate_exit_btn:
                loadMailContent();
                pageDepth = 0;
                checkIfHomePage();
                break;
            case R.id.open_with_btn:
                showOpenWithDialog();
                sendDripEvent(getString(R.string.open_options));
                break;
            case R.id.recommend_tv:
                // An already recommended mail is toggled right away; otherwise the screenshot
                // overlay opens first, and recommendFlow records that recommend should follow the
                // capture.
                if (mailHeader.isHasRecommended()) {
                    recommendUnrecommendEmail();
                } else {
                    setScreenshotViewHidden(false);
                    recommendFlow = true;
                }
                break;
            case R.id.save_tv:
                // Unsaving, or saving a mail that already has a feed image, needs no screenshot;
                // only a save without an image goes through the overlay with recommendFlow false.
                // The save event is sent in every case.
                if (mailHeader.isHasSaved()) {
                    saveUnsaveEmail();
                }
                else if (mailHeader.getFeedImage() != null && !mailHeader.getFeedImage().isEmpty()){
                    Logger2.log(TAG+" onClick() HAS FEED IMAGE");
                    saveUnsaveEmail();
                }
                else {
                    setScreenshotViewHidden(false);
                    recommendFlow = false;
                }
                sendDripEvent(getString(R.string.save));
                break;
            case R.id.delete_tv:
                emailActions.onDateRangeChanged(mailHeader.getId(), mailHeader.getBrandId(), mailHeader.getClassification(), position);
                // The delete event is sent only while still attached, since getString needs a
                // context.
                if (isAdded()) {
                    sendDripEvent(getString(R.string.delete));
                }
                break;
            case R.id.reply_tv:
                goToReplyFeature();
                sendDripEvent(getString(R.string.reply));
                break;
            case R.id.share_tv:
                emailActions.onMailMoved(mailHeader, actionCallback);
                sendDripEvent(getString(R.string.share));
                break;
            case R.id.screenshot_btn:
                // The toast appears before the capture, which takeScreenshot posts to run later.
                Toast.makeText(requireContext(), "Preparing...Please wait", Toast.LENGTH_SHORT).show();
                takeScreenshot();
                break;
            case R.id.screenshot_cancel_btn:
                setScreenshotViewHidden(true);
                break;
            default:
                break;
        }
    }

    public final void goBackWebView() {
        // Does nothing without web history, so this path lowers pageDepth only for pages actually
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
            pageDepth--;
            checkIfHomePage();
        }
    }

    // Escapes commas and unwraps the target of a "url=" redirect link
    public final String normalizeUrl(String str) {
        Logger2.log(TAG + " INTERCEPT convertIntoUth8Format() " + str);
        String replaced = str.trim().replace(",", "%2c");
        Logger2.log(TAG + " INTERCEPT convertIntoUth8Format() " + replaced);
        if (replaced.contains("url=")) {
            // Commas are escaped before the split, and only the text between the first and second
            // "url=" is kept.
            // A link that ends with "url=" has no target to unwrap and stays as it is.
            String[] split = replaced.split("url=");
            // For example, " a,b?url=x,y&url=z " becomes "a%2cb?url=x%2cy&url=z" and then
            // "x%2cy&"; a string without "url=" comes back only trimmed and escaped.
            if (split.length > 1) replaced = split[1];
        }
        return replaced;
    }

    /**
     * Matches the classification ignoring case, so "order" and "ORDER" give the same icon; any
     * other value gives 0, and a null classification throws, which both callers catch.
     */
    public final int getClassificationDrawableId(String classification) {
        int drawable = 0;
        Logger2.log(TAG + " getDrawable() " + classification);
        switch (classification.toUpperCase()) {
            case "TRACKING":
                drawable = R.drawable.ic_receipt_dark_16;
                break;
            case "ORDER":
                drawable = R.drawable.ic_shipping_dark_16;
                break;
            case "MARKETING":
                drawable = R.drawable.ic_marketing_dark_16;
                break;
            default:
                break;
        }
        return drawable;
    }

    public final void showOpenWithDialog() {
        // currentUrl is null until a link has been followed, so the dialog may get no URL; the
        // callback is attached after show, and removeOpenWithFragment finds the dialog by the same
        // tag.
        OpenWithDialog dialog = OpenWithDialog.newInstance(currentUrl);
        dialog.show(getActivity().getSupportFragmentManager(), "open email with");
        dialog.setDismissCallback(openWithListener);
    }

    /**
     * A mail that the user or the brand has already replied to opens the reply thread; otherwise a
     * new message goes to the header's sender, then to the fetched recipient, and if neither is
     * known yet the reply waits for fetchRecipientEmail.
     */
    public final void goToReplyFeature() {
        if (mailHeader.isEmailReplied() || mailHeader.isBrandReplied()) {
            ReplyActivity.launch(getActivity(), mailHeader);
        } else {
            String sender = mailHeader.getSender();
            Logger2.log(TAG + " goToReplyFeature() SENDER " + sender);
            if (sender != null && !sender.isEmpty()) {
                Logger2.log(TAG + " goToReplyFeature()");
                composeMessageTo(sender);
            } else {
                Logger2.log(TAG + " goToReplyFeature() SENDER NULL OR EMPTY");
                if (recipient.isEmpty()) {
                    Logger2.log(TAG + " goToReplyFeature() RECIPIENT EMPTY");
                    // The reply opens once the recipient request completes
                    replyPending = true;
                    Logger2.showToast(getContext(), getString(R.string.msg_preparing_reply_please_contd));
                } else {
                    Logger2.log(TAG + " goToReplyFeature() RECIPIENT NOT EMPTY");
                    composeMessageTo(recipient);
                }
            }
        }
    }

    public final void takeScreenshot() {
        Logger2.log(TAG + " takeScreenShot() " + recommendFlow);
        // Posting to the handler of the calling thread, the main thread when called from onClick,
        // lets the click handler finish before the view is captured.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Bitmap b = DensityUtil.captureView(webView);
                if (b != null) {
                    // The capture goes to ImageSaver with the pictures directory and the mail id
                    // as arguments; the pending save or recommend runs only after a successful
                    // capture.
                    new ImageSaver().saveImage(getContext(), b,
                            "ext_storage",
                            Environment.DIRECTORY_PICTURES,
                            "Email Preview",
                            String.valueOf(mailHeader.getId()));
                    if (recommendFlow) {
                        recommendUnrecommendEmail();
                    }
                    else {
                        saveUnsaveEmail();
                    }
                } else {
                    // A failed capture leaves the overlay open and runs neither action.
                    Logger2.showToast(getActivity(), "Some problem occured, please try again");
                }
            }
        });
    }

    public final void recommendUnrecommendEmail() {
        Logger2.log(TAG + " recommendUnrecommendEmail()");
        // emailActions carries out the action; this fragment only passes the header and
        // actionCallback.
        emailActions.onMailDeleted(mailHeader, actionCallback);
    }

    public final void saveUnsaveEmail() {
        Logger2.log(TAG + " saveUnsaveEmail()");
        emailActions.onMailOpened(mailHeader, actionCallback);
    }

    public final void updateRecommendButton(boolean isRecommended) {
        // Skipped while detached, since getActivity and getString need a host; a recommended mail
        // also hides the screenshot overlay.
        if (isAdded()) {
            recommendButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    isRecommended ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_recommend_dark_21) :
                            ContextCompat.getDrawable(getActivity(), R.drawable.ic_recommend_light_21),
                    null, null);
            recommendButton.setText(isRecommended ? getString(R.string.label_recommended) : getString(R.string.text_recommend));
            if (isRecommended) screenshotView.setVisibility(View.GONE);
        }
    }

    public final void updateSaveButton(boolean isSaved) {
        // Skipped while detached; swaps the icon and label between the saved and unsaved states.
        if (isAdded()) {
            saveButton.setCompoundDrawablesWithIntrinsicBounds(null,
                    isSaved ? ContextCompat.getDrawable(getActivity(), R.drawable.ic_save_dark_21) :
                            ContextCompat.getDrawable(getActivity(), R.drawable.ic_save_light_21), null, null);
            saveButton.setText(isSaved ? getString(R.string.title_saved) : getString(R.string.text_save));
        }
    }

    public final void fetchRecipientEmail() {
        // The request runs asynchronously; a successful reply stores the sender and, if a reply
        // was waiting, opens the composer. An unsuccessful response is ignored and a failure is
        // only logged, so replyPending stays set and the reply does not open.
        ResponseCallback<Recipient> callback = new ResponseCallback<Recipient>() {
            @Override public void onResponse2(Call<Recipient> call, Response<Recipient> response) {
                if (response.isSuccessful()) {
                    recipient = response.body().getSender();
                    if (replyPending) composeMessageTo(recipient);
                }
            }

            @Override public void onFailure2(Call<Recipient> call, Throwable t) {
                Logger2.log(TAG + " getRecipientEmail() onFailure() " + t.getLocalizedMessage());
            }
        };
        Call<Recipient> call = ApiManager.getInstance().getApi().getEmailSender(mailHeader.getId());
        call.enqueue(new ErrorHandlingCallback<>(callback));
    }

    public final void composeMessageTo(String recipient) {
        // The reply is threaded on this mail, as the chain screen's reply is.
        EmailChain chain = new EmailChain(mailHeader.getId(), recipient, mailHeader.getSubject(),
                mailHeader.getEpochTimestamp(), mailHeader.getId());
        chain.setMessageId(mailHeader.getMessageId());
        ComposeMessageActivity.startComposer(getActivity(), chain);
    }

    public final void loadMailContent() {
        // The content is observed with the view's lifecycle owner, so this must run after
        // onCreateView has returned a view, and updates stop once the view is destroyed; a null
        // result is ignored.
        new MailRepo().getMailContent(endpoint, mailHeader.getId(), mailHeader.getEpochTimestamp()).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    Logger2.log(TAG+" HEAD INDEX: STR LEN BEFORE: "+s.length());
                    StringBuilder stringBuilder = new StringBuilder(s);
                    // The viewport tag goes right before the first "</head>"; for example, in
                    // "<html><head></head>" it lands at index 12, inside the head. Content with no
                    // closing head tag loads unchanged.
                    int headTagIndex = s.indexOf("</head>");
                    if (headTagIndex != -1) {
                        Logger2.log(TAG+" HEAD INDEX: "+headTagIndex);
                        // Fits the email content to the device width
                        String metaTag = "<meta name=\"viewport\" content=\"width=device-width\"/>";
                        stringBuilder.insert(headTagIndex, metaTag);
                        Logger2.log(TAG+" HEAD INDEX: STR LEN AFTER: "+stringBuilder.length());
                    }
                    // With a null base URL the page's origin is about:blank, so relative links
                    // have no server to resolve against.
                    webView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);
                }
            }
        });
    }

    public final void sendDripEvent(String action) {
        // Only drip emails send this event, as JSON holding the action and the mail id; getString
        // on a detached fragment throws IllegalStateException, which is caught along with JSON
        // errors.
        if (dripEmail) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(getString(R.string.action_after_email_read), action);
                jsonObject.put(getString(R.string.email_id), String.valueOf(mailHeader.getId()));
                logMixpanelEventWithJson(getString(R.string.drip_emails), jsonObject);
            } catch (JSONException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must be called before the user can tap anything, since onClick and the action methods call
     * emailActions directly; only checkIfHomePage tolerates it being null.
     */
    public void setEmailActions(MailListView emailActions) {
        this.emailActions = emailActions;
    }

    public final void setScreenshotViewHidden(boolean hidden) {
        // Works only on the full-mail layout, where screenshotView was found.
        screenshotView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public MailListView emailActions;
}
