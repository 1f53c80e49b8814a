/*
 * Bottom sheet that shows one email's shared content in a WebView, under a header with the brand,
 * subject, classification icon and time. The MailHeader comes from the arguments. loadEmail2
 * fetches the HTML through MailRepo and loads it into the WebView, and the exit button returns to
 * the email by loading it again. historyDepth goes up on user-initiated link navigation and down
 * on each back step. updateNavVisibility shows the back/exit bar only while historyDepth is above
 * zero. Link clicks that stay in the WebView are logged on a background executor.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.MailRecommendCategory;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.logs.CustomEventsForSentry;
import com.melremex.admenotapp.data.logs.EmailDataForSentry;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailRepo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailShareFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = MailShareFragment.class.getSimpleName();
    public WebView webView;
    public MailHeader mailHeader;
    public ProgressBar progressBar;
    public RelativeLayout navLayout;
    public DashboardVM dashboardVM;

    // Number of pages navigated away from the loaded email
    public int historyDepth;

    /**
     * The two lists are cast to ArrayList, so callers must pass ArrayList instances or this throws
     * ClassCastException.
     */
    public static MailShareFragment newInstance(MailHeader mailHeader, List<MailRecommendCategory> categories, List<SavedCollection> collections, int height) {
        MailShareFragment fragment = new MailShareFragment();
        Bundle args = new Bundle();
        args.putParcelable("mail", mailHeader);
        args.putParcelableArrayList("categories", (ArrayList<? extends Parcelable>) categories);
        args.putParcelableArrayList("collections", (ArrayList<? extends Parcelable>) collections);
        args.putInt("height", height);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments were set through newInstance; a missing bundle throws here.
        mailHeader = getArguments().getParcelable("mail");
        Logger2.log(TAG+" onCreate() "+mailHeader);
        getArguments().getParcelableArrayList("categories");
        getArguments().getParcelableArrayList("collections");
        dashboardVM = new ViewModelProvider(getActivity()).get(DashboardVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same show-time resizing as the collection editor, so the email opens at full screen
        // height.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                setupBottomSheet(d);
            }
        });
        return inflater.inflate(R.layout.fragment_share_mail_content,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.log(TAG+" onViewCreated() ");
        view.findViewById(R.id.close_btn).setOnClickListener(this);
        CustomTextView brandTV = view.findViewById(R.id.brand_name_tv);
        brandTV.setText(mailHeader.getBrandName());
        TextView subject_tv = view.findViewById(R.id.email_text_tv);
        subject_tv.setText(mailHeader.getSubject());
        // getClassificationIcon returns 0 for an unknown class, and a null classification throws
        // in toUpperCase. Either failure is caught here, and the subject is then shown without an
        // icon.
        try {
            subject_tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), getClassificationIcon(mailHeader.getClassification())), null, null, null);
        } catch (Exception r) {
            r.printStackTrace();
        }
        TextView timeStamp = view.findViewById(R.id.timestamp_tv);
        timeStamp.setText(DateFormatter.formatEpoch(mailHeader.getEpochTimestamp()));

        navLayout = view.findViewById(R.id.email_nav_rl);
        ImageButton backBtn = view.findViewById(R.id.navigate_back_btn);
        backBtn.setOnClickListener(this);
        ImageButton exitBtn = view.findViewById(R.id.navigate_exit_btn);
        exitBtn.setOnClickListener(this);

        progressBar = view.findViewById(R.id.webview_pbar);
        webView = (WebView) view.findViewById(R.id.webview);

        // setupWebView has to run before loadEmail2 so that the settings and the WebViewClient are
        // in place for the first load.
        setupWebView();
        loadEmail2();

        // Records an analytics event, named by the open_recommendation string, each time the view
        // is created.
        Intercom.client().logEvent(getString(R.string.open_recommendation));
    }

    /**
     * Enables JavaScript and DOM storage, blocks file access, uses a wide viewport with overview
     * mode so wide email HTML fits the screen, allows pinch zoom without on-screen controls, and
     * loads mixed content in compatibility mode.
     */
    public final void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        historyDepth = 0;
        configureWebView(webView, progressBar);
        HashMap<String, String> extraHeaders = new HashMap<>();
        // Hardware back steps through WebView history only when there is history to step through,
        // consuming the event and lowering historyDepth. Only ACTION_UP is handled, so one press
        // moves back one page. Otherwise the listener returns false and the dialog handles back as
        // usual.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Logger2.log(TAG+" onKey() "+webView.canGoBack());
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP
                        && webView.canGoBack()) {
                    webView.goBack();
                    historyDepth--;
                    updateNavVisibility();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Case-insensitive mapping: for example, "order" gives the shipping icon and "Tracking" gives
     * the receipt icon. Any other value gives 0, which is not a resource id.
     */
    public final int getClassificationIcon(String classification) {
        switch (classification.toUpperCase()) {
            case "ORDER":
                return R.drawable.ic_shipping_dark_16;
            case "MARKETING":
                return R.drawable.ic_marketing_dark_16;
            case "TRACKING":
                return R.drawable.ic_receipt_dark_16;
        }
        return 0;
    }

    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * Lowers historyDepth only when a page was actually popped.
     */
    public final void goBackInWebView() {
        if (webView.canGoBack()) {
            webView.goBack();
            historyDepth--;
            updateNavVisibility();
        }
    }

    public final void updateNavVisibility() {
        Logger2.log(TAG+" checkIfHomePage() "+historyDepth);
        // Zero or below counts as the email's own page. INVISIBLE, unlike GONE, keeps the bar's
        // layout space reserved.
        if (historyDepth <= 0) {
            navLayout.setVisibility(View.INVISIBLE);
        } else {
            navLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void loadEmail2() {
        // Each call makes a new MailRepo and observes its LiveData with the fragment as owner.
        // Every string it emits replaces the WebView content as UTF-8 HTML with no history URL.
        new MailRepo().getSharedContent(mailHeader.getId(),mailHeader.getFeedId()).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Logger2.log(TAG+" loadEmail() onChanged()");
                webView.loadDataWithBaseURL("",  s, "text/html",  "utf-8", null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log(TAG+" onActivityResult() "+requestCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Close only sets the favourite-loading flag on the shared view model. Exit reloads
            // the email and resets historyDepth to 0, which hides the nav bar.
            case R.id.close_btn:
                dashboardVM.setFavouriteLoading(true);
                break;
            case R.id.navigate_back_btn:
                goBackInWebView();
                break;
            case R.id.navigate_exit_btn:
            case R.id.back_btn:
                loadEmail2();
                historyDepth = 0;
                updateNavVisibility();
                break;
        }
    }

    /**
     * Builds an EMAIL_LINK_CLICK event with the session id, the platform, the email id and the
     * URL, and sends it on the disk-IO executor, off the main thread. A NullPointerException while
     * building or sending is printed, and the click is otherwise dropped.
     */
    public final void logLinkClick(String url) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CustomEventsForSentry customEventsForSentry = new CustomEventsForSentry(AnalyticsTracker2.getInstance().getSessionId(), "EMAIL_LINK_CLICK", "android", new EmailDataForSentry(mailHeader.getId(), url));
                    CustomEventsForSentry.sendEvent(customEventsForSentry);
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
            }
        });
    }

    public final void configureWebView(WebView webView, ProgressBar progressBar) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger2.log(TAG + " onPageFinished()");
                takeScreenShot2(0,false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger2.log(TAG + " onPageStarted()");
                progressBar.setVisibility(View.VISIBLE);
                // The progress bar is hidden one second after a page starts, whether or not it has
                // finished. new Handler() binds to the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }, 1000);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger2.log(TAG + " " + errorCode+" : "+description+" : "+failingUrl);
            }

            // Returning null lets every request load normally.
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return null;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                progressBar.setVisibility(View.VISIBLE);
                String url = request.getUrl().toString();
                Logger2.log(TAG + " shouldOverrideUrlLoading() "+url);
                // Only navigations with a user gesture raise historyDepth, so redirects and
                // script-driven loads do not show the nav bar. For example, tapping a link moves
                // the depth from 0 to 1 and makes the bar visible.
                if (request.hasGesture()) {
                    historyDepth++;
                    updateNavVisibility();
                }
                // Links into the email storage open outside the app
                if (request.getUrl().toString().contains("https://mail-archive.example/")) {
                    // Returning true stops the WebView from loading the URL after it has been
                    // handed to an ACTION_VIEW intent. The depth has already been raised above
                    // even in this case.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                    getActivity().startActivity(intent);
                    return true;
                }
                // Other URLs are logged and return false, so the WebView loads them itself.
                logLinkClick(url);
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Sizes the sheet container to the full screen height and expands it; null layout params leave
     * the height unchanged.
     */
    public final void setupBottomSheet(BottomSheetDialog d) {
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        int windowHeight = getScreenHeight();
        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Only logs; neither argument is read.
     */
    public final void takeScreenShot2(int pageLoadCount, boolean legacyRendering) {
        Logger2.log(TAG + " takeScreenShot()");
    }
}
