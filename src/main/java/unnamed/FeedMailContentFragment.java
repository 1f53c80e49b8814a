/*
 * Shows one email from a feed in a full-height bottom sheet: the email's HTML is fetched and
 * rendered in a WebView, and buttons let the user share, save to a collection, recommend or
 * forward it. Arguments packed by newInstance are read in onCreate, onViewCreated binds the header
 * and buttons and configures the WebView, and loadFeed2 loads the HTML into it. Link taps inside
 * the email are counted in navigationDepth, which shows or hides a navigation bar and is reset
 * when the email is reloaded. Save and recommend either open another activity with request code
 * 1003, whose result onActivityResult maps back onto the feed flags and button styles, or show a
 * child dialog whose callback does the same; both paths then call viewModel.setReadAllDone(true).
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.BannerActivity;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.RemoveEmailFromCollectionActivity;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.dashboard.profile.DeleteRecommendationActivity;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.MailRecommendCategory;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.logs.CustomEventsForSentry;
import com.melremex.admenotapp.data.logs.EmailDataForSentry;
import com.melremex.admenotapp.data.mail.EmailFeed;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailRecommend;
import com.melremex.admenotapp.data.mail.MailRecommendWrapper;
import com.melremex.admenotapp.data.mail.MailRepo;
import com.melremex.admenotapp.data.profile.MyRecommendation;
import com.melremex.admenotapp.detail.recommend.RecommendActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet dialog that handles its own button clicks through onClick and keeps the shown
 * email, its WebView and the button state together for the life of the sheet.
 */
public class FeedMailContentFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Prefix for every log line written by this class.
     */
    public static final String TAG = FeedMailContentFragment.class.getSimpleName();
    public CustomTextView shareTv, bookmarkTv, recommendTv, brandInitialTv;
    /**
     * Email being shown, read from the arguments in onCreate; its hasSaved and hasRecommended
     * flags are changed in place as actions finish, and they decide which screen the bookmark and
     * recommend buttons open next.
     */
    public EmailFeed feed;
    public ShapeableImageView brandIv;
    public RelativeLayout navLayout;
    public DashboardVM viewModel;
    public WebView webView;
    /**
     * Passed unchanged to RecommendActivity inside the MailRecommendWrapper.
     */
    public List<MailRecommendCategory> categories;
    /**
     * Passed unchanged to the save-to-collection dialog.
     */
    public List<SavedCollection> collections;
    public ProgressBar progressBar;
    /**
     * Number of user-tapped link navigations away from the email: raised only for gesture
     * requests, lowered on each back step, set to 0 when the email is reloaded; for example two
     * taps then one back leaves 1, so the navigation bar stays visible.
     */
    public int navigationDepth;
    /**
     * Last URL the WebView asked to open, null until a link is followed; it is what the open-with
     * chooser receives.
     */
    public String currentUrl;

    /**
     * Given to OpenWithDialog so that closing it removes it by tag from the activity's fragment
     * manager.
     */
    public final OpenWithDialog.DismissCallback dismissCallback = new OpenWithDialog.DismissCallback() {
        @Override
        public void onDismiss() {
            dismissOpenWithDialog();

        }
    };

    /**
     * Given to the save-to-collection dialog; a successful save gives the same result as the
     * "email saved" case in onActivityResult.
     */
    public final CollectionCallback saveCallback = new CollectionCallback() {
        @Override
        public void onSaveSuccess(String name) {
            Logger2.log(TAG + " onSaveSuccess() " + name);
            dismissCollectionDialog();
            feed.setHasSaved(true);
            // getString and getActivity need the fragment attached, so the button is restyled only
            // then, while the feed flag and view model are updated in any case.
            if (isAdded()) {
                styleButton(bookmarkTv, getString(R.string.label_saved), ContextCompat.getColor(getActivity(), R.color.colorTextPrimaryDark), ContextCompat.getDrawable(getActivity(), R.drawable.ic_bookmark_big_dark));
            }

            // Same signal that onActivityResult sends after any result-OK change.
            viewModel.setReadAllDone(true);

        }

        @Override
        public void onCancel() {
            Logger2.log(TAG + " onCancel()");
            dismissCollectionDialog();
        }
    };


    /**
     * Packs everything into arguments so the fragment can be rebuilt by the system; the lists are
     * cast to ArrayList, so callers must pass ArrayList instances or a ClassCastException is
     * thrown here.
     */
    public static FeedMailContentFragment newInstance(EmailFeed feed, List<MailRecommendCategory> categories, List<SavedCollection> collections, int height) {
        FeedMailContentFragment f = new FeedMailContentFragment();
        Bundle args = new Bundle();
        args.putParcelable("feed", feed);
        args.putParcelableArrayList("categories", (ArrayList<? extends Parcelable>) categories);
        args.putParcelableArrayList("collections", (ArrayList<? extends Parcelable>) collections);
        args.putInt("height", height);
        f.setArguments(args);

        return f;
    }

    /**
     * Sends the email id under the key adBoxEmailId; a successful response opens the success
     * banner, a failed one is logged with its message. The activity is the lifecycle owner of the
     * observer.
     */
    public final void forwardEmail() {
        HashMap<String, Long> body = new HashMap<>();
        body.put("adBoxEmailId", feed.getEmailId());
        viewModel.forwardEmail2(body).observe(getActivity(), new Observer<CustomResponse>() {
            @Override
            public void onChanged(CustomResponse response) {
                if (response.isSuccessful()) {
                    showSuccessMessage(getString(R.string.msg_successfully_forwarded_to));
                } else Logger2.logError(requireContext(), response.getMessage());
            }
        });
    }

    /**
     * Matching is case-insensitive through toUpperCase, so "order" picks the shipping icon; any
     * other classification returns 0, which is no drawable, and onViewCreated catches the
     * resulting failure.
     */
    public final int iconForClassification(String classification) {
        int icon = 0;
        switch (classification.toUpperCase()) {
            case "MARKETING":
                icon = R.drawable.ic_marketing_dark_16;
                break;
            case "ORDER":
                icon = R.drawable.ic_shipping_dark_16;
                break;
            case "TRACKING":
                icon = R.drawable.ic_receipt_dark_16;
                break;
        }
        return icon;
    }


    /**
     * Requires arguments set by newInstance. The view model is scoped to the activity, so it is
     * the same instance other fragments of that activity get.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        feed = args.getParcelable("feed");
        Logger2.log(TAG + " FEED: " + feed.toString());
        long brandId = feed.getBrandId();
        categories = args.getParcelableArrayList("categories");
        collections = args.getParcelableArrayList("collections");
        viewModel = new ViewModelProvider(getActivity()).get(DashboardVM.class);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sizing waits for the show event because the dialog's bottom sheet container can only be
        // looked up once the dialog is shown.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                setSheetHeight(d);
            }
        });
        return inflater.inflate(R.layout.fragment_feed_mail_content, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.log(TAG + " onViewCreated() ");

        view.findViewById(R.id.close_btn).setOnClickListener(this);

        CustomTextView brandTv = view.findViewById(R.id.brand_name_tv);
        brandTv.setText(feed.getBrandName());

        TextView subjectTv = view.findViewById(R.id.email_text_tv);
        subjectTv.setText(feed.getSubject());
        // A classification with no icon, or none at all, throws here; the catch leaves the subject
        // without an icon instead of failing the screen.
        try {
            subjectTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(iconForClassification(feed.getClassification())), null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView dateTv = view.findViewById(R.id.timestamp_tv);
        dateTv.setText(DateFormatter.format(feed.getEpoch_timestamp()));

        // Hidden or shown later only by updateNavVisibility.
        navLayout = view.findViewById(R.id.email_nav_rl);
        ((ImageButton) view.findViewById(R.id.navigate_back_btn)).setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.navigate_exit_btn)).setOnClickListener(this);
        ((ImageButton) view.findViewById(R.id.open_with_btn)).setOnClickListener(this);

        //feed user image
        ShapeableImageView userIv = view.findViewById(R.id.user_iv);
        loadImage(userIv, feed.getProfilePictureUrl());

        brandInitialTv = view.findViewById(R.id.brand_initial_tv);


        brandIv = view.findViewById(R.id.brand_iv);
        // With no logo, the brand's first letter stands in for it; charAt(0) requires a non-empty
        // brand name.
        if (feed.getLogoUrl() == null || feed.getLogoUrl().isEmpty()) {
            brandInitialTv.setText(String.valueOf(feed.getBrandName().charAt(0)));
        } else {
            brandInitialTv.setVisibility(View.GONE);
            loadImage(brandIv, feed.getLogoUrl());
        }
        progressBar = view.findViewById(R.id.webview_pbar);
        webView = view.findViewById(R.id.webview);
        // Must run after webView and progressBar are assigned, because both are handed to
        // configureWebView.
        configureWebSettings();


        shareTv = view.findViewById(R.id.share_tv);
        shareTv.setOnClickListener(this);
        styleButton(shareTv, getString(R.string.label_share), ContextCompat.getColor(getActivity(), android.R.color.tab_indicator_text), ContextCompat.getDrawable(getActivity(), R.drawable.ic_forward_big));


        bookmarkTv = view.findViewById(R.id.bookmark_tv);
        bookmarkTv.setOnClickListener(this);
        // Buttons start in the state given by the feed flags as received; later changes come from
        // onActivityResult and saveCallback.
        if (feed.isHasSaved()) {
            styleButton(bookmarkTv, getString(R.string.label_saved), ContextCompat.getColor(getActivity(), R.color.colorTextPrimaryDark), ContextCompat.getDrawable(getActivity(), R.drawable.ic_bookmark_big_dark));
        } else {
            styleButton(bookmarkTv, getString(R.string.text_save), ContextCompat.getColor(getActivity(), android.R.color.tab_indicator_text), ContextCompat.getDrawable(getActivity(), R.drawable.ic_bookmarks_big));
        }

        recommendTv = view.findViewById(R.id.recommend_tv);
        recommendTv.setOnClickListener(this);
        if (feed.isHasRecommended()) {
            styleButton(recommendTv, getString(R.string.label_recommended), ContextCompat.getColor(getActivity(), R.color.colorTextPrimaryDark), ContextCompat.getDrawable(getActivity(), R.drawable.ic_recommended_dark));
        } else {
            styleButton(recommendTv, getString(R.string.text_recommend), ContextCompat.getColor(getActivity(), android.R.color.tab_indicator_text), ContextCompat.getDrawable(getActivity(), R.drawable.ic_recommend));
        }
        if (feed.isHasRecommended()) {
            recommendTv.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.ic_recommended_dark), null, null);
            recommendTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorTextPrimaryDark));
        }

        // Loads the email only after the WebView client is attached, so page events reach it.
        loadFeed2();
        // Records the opening with Intercom under the event name held in the string resource.
        Intercom.client().logEvent(getString(R.string.open_recommendation));
    }

    /**
     * Dispatches by view id. The close button only sets tabReady on the shared view model and
     * leaves closing to whoever observes it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_tv:
                shareEmail2();
                break;
            case R.id.recommend_tv:
                openRecommendScreen();
                break;
            case R.id.bookmark_tv:
                onBookmarkClick();
                break;
            case R.id.close_btn:
                viewModel.setTabReady(true);
                break;
            case R.id.navigate_back_btn:
                navigateBack();
                break;
            // Both ids reload the email HTML from the repository instead of stepping back through
            // history, then clear the depth so the bar hides.
            case R.id.back_btn:
            case R.id.navigate_exit_btn:
                loadFeed2();
                navigationDepth = 0;
                updateNavVisibility();
                break;
            case R.id.open_with_btn:
                openWithChooser();
                break;
            case R.id.forward_tv:
                forwardEmail();
                break;
        }
    }

    /**
     * Checks with "<= 0" so a depth that fell below zero still hides the bar; INVISIBLE keeps the
     * bar's space so the WebView does not shift.
     */
    public final void updateNavVisibility() {
        Logger2.log(TAG + " checkIfHomePage() " + navigationDepth);
        if (navigationDepth <= 0) {
            navLayout.setVisibility(View.INVISIBLE);
        } else {
            navLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Finds the chooser by the same tag that openWithChooser shows it under, in the activity's
     * fragment manager, where it was added.
     */
    public final void dismissOpenWithDialog() {
        //dismissing open with dialog
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("open email with"))
                .commit();
    }

    /**
     * Steps back only when the WebView has history, keeping navigationDepth in step with each page
     * left.
     */
    public final void navigateBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            navigationDepth--;
            updateNavVisibility();

        }
    }


    /**
     * JavaScript and DOM storage stay on so email HTML can run its scripts; file access is off;
     * wide viewport with overview mode fits wide emails to the screen width; pinch zoom is on
     * without the on-screen buttons; mixed content follows compatibility mode.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebSettings() {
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
        // Counting starts at zero before any email content is loaded.
        navigationDepth = 0;

        configureWebView(webView, progressBar);

        Map<String, String> extraHeaders = new HashMap<>();

        // The hardware back key, on key release, steps back in the WebView and consumes the event;
        // with no history it returns false so the dialog handles back as usual.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Logger2.log(TAG + " onKey() " + webView.canGoBack() );
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()){
                    webView.goBack();
                    navigationDepth--;
                    updateNavVisibility();
                    return true;
                }
                return false;
            }
        });


    }


    /**
     * Removes the save dialog by the tag showCollectionDialog uses; a missing dialog or a commit
     * after the state was saved is logged instead of crashing.
     */
    public final void dismissCollectionDialog() {
        try {
            getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentByTag("COLLECTION SAVE OR CREATE")).commit();
        } catch (NullPointerException | IllegalStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the email HTML by id and loads it with an empty base URL as text/html in UTF-8; the
     * fragment, not its view, is the observer's lifecycle owner.
     */
    public final void loadFeed2() {
        new MailRepo().getFeedContent(feed.getEmailId()).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                Logger2.log(TAG + " loadFeed() onChanged()");
                webView.loadDataWithBaseURL("", data, "text/html", "utf-8", null);
            }
        });
    }

    /**
     * Reports a link click on the network executor so the UI thread is not blocked; the event
     * carries the user id, the type EMAIL_LINK_CLICK, the platform "android", the email id and the
     * URL, and a NullPointerException is logged rather than thrown.
     */
    public final void sendLinkClickEvent(String linkUrl) {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CustomEventsForSentry.sendEvent(new CustomEventsForSentry(
                            AnalyticsTracker2.getInstance().getUserId(),
                            "EMAIL_LINK_CLICK",
                            "android",
                            new EmailDataForSentry(feed.getEmailId(), linkUrl)
                    ));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Full display height in pixels; the context must be an Activity for the cast to work.
     */
    public final int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        ((Activity) getContext())
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    /**
     * Gives the sheet container the full screen height and expands it, so the sheet opens at full
     * height rather than at its peek height; if reading the height throws a NullPointerException,
     * 500 pixels is used.
     */
    public final void setSheetHeight(BottomSheetDialog d) {
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        try {
            int height = getScreenHeight();
            if (layoutParams != null) {
                layoutParams.height = height;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            layoutParams.height = 500;
        }

        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Already recommended: opens the removal screen with a one-item list holding this feed id. Not
     * yet: opens RecommendActivity with the feed image, brand details, ids and categories. Both
     * use request code 1003, so onActivityResult sees their results.
     */
    public final void openRecommendScreen() {
        if (feed.isHasRecommended()) {
            ArrayList<MyRecommendation> temp = new ArrayList<>();
            temp.add(new MyRecommendation(feed.getFeedId()));
            Intent intent = new Intent(getActivity(), DeleteRecommendationActivity.class);
            intent.putExtra("label", getString(R.string.label_remove_from_feed));
            intent.putParcelableArrayListExtra("recommendations", temp);

            startActivityForResult(intent, 1003);
        } else {

            MailRecommendWrapper mailRecommendWrapper = new MailRecommendWrapper("", feed.getFeedImage(), feed.getBrandName(), feed.getLogoUrl(),
                    new MailRecommend(0, "", (int) feed.getBrandId(), (int) feed.getEmailId()),
                    categories);
            Bundle bundle = new Bundle();
            bundle.putParcelable("mail_recommend", mailRecommendWrapper);
            bundle.putString("tag", "global");
            Intent intent = new Intent(getActivity(), RecommendActivity.class);

            intent.putExtras(bundle);
            startActivityForResult(intent, 1003);
        }
    }

    /**
     * Shown in the child fragment manager under the tag that dismissCollectionDialog looks up,
     * with saveCallback reporting back.
     */
    public final void showCollectionDialog() {
        SaveEmailToCollectionFragment.newInstance(feed, collections, saveCallback).show(getChildFragmentManager(), "COLLECTION SAVE OR CREATE");
    }

    /**
     * Already saved opens the removal screen; with no feed image, a screenshot is taken after 5000
     * ms and the save dialog follows it; otherwise the save dialog opens at once.
     */
    public final void onBookmarkClick() {
        if (feed.isHasSaved()) {
            Intent intent = new Intent(getActivity(), RemoveEmailFromCollectionActivity.class);
            intent.putExtra("label", getString(R.string.label_remove_from_collection));
            intent.putExtra("feedId", feed.getFeedId());

            startActivityForResult(intent, 1003);
        } else if (feed.getFeedImage() == null || feed.getFeedImage().isEmpty()) {
            Toast.makeText(getActivity(), "Preparing...Please wait", Toast.LENGTH_SHORT).show();
            takeScreenshot(5000, false);
        } else showCollectionDialog();
    }

    /**
     * The progress bar is shown when a page starts and hidden one second later, whether or not the
     * page has finished; shouldInterceptRequest returning null lets the WebView fetch every
     * resource itself.
     */
    public final void configureWebView(WebView webView_, ProgressBar progressBar) {
        webView_.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return null;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger2.log(TAG + " onPageStarted()");
                progressBar.setVisibility(View.VISIBLE);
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
                Logger2.log(TAG + " " + errorCode + " : " + description + " : " + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger2.log(TAG + " onPageFinished()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                progressBar.setVisibility(View.VISIBLE);
                currentUrl = request.getUrl().toString();
                Logger2.log(TAG + " shouldOverrideUrlLoading() " + currentUrl);
                // Only taps by the user raise the depth, so redirects and script navigations do
                // not show the bar.
                if (request.hasGesture()) {
                    navigationDepth++;
                    updateNavVisibility();
                }


                // Links under the mail preview host are opened in an external app through
                // ACTION_VIEW, and returning true stops the WebView from loading them; all other
                // links are reported and then load in the WebView.
                if(request.getUrl().toString().contains("https://mail-previews.example/") ){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                    getActivity().startActivity(intent);
                    return true;
                }
                sendLinkClickEvent(currentUrl);
                return false;

            }
        });
        // A default chrome client handles page UI events such as script dialogs.
        webView_.setWebChromeClient(new WebChromeClient());

    }

    /**
     * Asks the server for a share id; on success the id is parsed as a long, so a non-numeric id
     * throws NumberFormatException, then a MailHeader is built from it and the feed and passed to
     * EmailShareHelper. Observed with the view's lifecycle, so results after the view is gone are
     * dropped.
     */
    public final void shareEmail2() {
        Logger2.log(TAG + " shareEmail()");
        viewModel.getEmailIdToShare(feed.getEmailId()).observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
            @Override
            public void onChanged(ShareResponse shareResponse) {
                if (shareResponse.isSuccessful()) {
                    Logger2.log(TAG + " getEmailIdToShare() onChanged() ");
                    MailHeader mailHeader =
                            new MailHeader(feed.getEmailId(),
                                    Long.parseLong(shareResponse.getSharedId()),
                                    feed.getSubject(),
                                    feed.getClassification(),
                                    feed.getEpoch_timestamp(),
                                    feed.getBrandName(),
                                    feed.getLogoUrl());
                    EmailShareHelper.shareEmailViaBranch(getActivity(), shareResponse, mailHeader, getString(R.string.tag_brand_shipping), "FED");
                } else
                    Logger2.logError(requireContext(), shareResponse.getMessage());
            }
        });
    }


    /**
     * Offers the last followed link, or null if none was followed, and gives the dialog
     * dismissCallback so it can remove itself.
     */
    public final void openWithChooser() {
        //opening open with dialog
        OpenWithDialog d = OpenWithDialog.newInstance(currentUrl);

        d.show(getActivity().getSupportFragmentManager(), "open email with");

        d.setDismissCallback(dismissCallback);

    }

    /**
     * Only request code 1003 is handled; on RESULT_OK the intent's "toFrag" extra names the
     * change, and data must be non-null. An unknown value changes no button, but setReadAllDone is
     * still sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log(TAG + " onActivityResult() " + requestCode);
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                //changing the UI
                Logger2.log(TAG + " onActivityResult() RESULT_OK");
                String data_ = data.getExtras().getString("toFrag");
                Logger2.log(TAG + " onActivityResult() " + data_);

                switch (data_) {
                    case "email recomended":
                        feed.setHasRecommended(true);
                        styleButton(recommendTv, getString(R.string.label_recommended), ContextCompat.getColor(getActivity(), R.color.colorTextPrimaryDark), ContextCompat.getDrawable(getActivity(), R.drawable.ic_recommended_dark));
                        ;
                        break;
                    case "email unrecomended":
                        feed.setHasRecommended(false);
                        styleButton(recommendTv, getString(R.string.text_recommend), ContextCompat.getColor(getActivity(), android.R.color.tab_indicator_text), ContextCompat.getDrawable(getActivity(), R.drawable.ic_recommend));
                        break;
                    case "email saved":
                        feed.setHasSaved(true);
                        styleButton(bookmarkTv, getString(R.string.label_saved), ContextCompat.getColor(getActivity(), R.color.colorTextPrimaryDark), ContextCompat.getDrawable(getActivity(), R.drawable.ic_bookmark_big_dark));
                        break;
                    case "email unsaved":
                        feed.setHasSaved(false);
                        styleButton(bookmarkTv, getString(R.string.text_save), ContextCompat.getColor(getActivity(), android.R.color.tab_indicator_text), ContextCompat.getDrawable(getActivity(), R.drawable.ic_bookmarks_big));
                }

                viewModel.setReadAllDone(true);

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Logger2.log(TAG + " onActivityResult() RESULT_CANCELED");
            }
        }
    }

    /**
     * Shows the message in a separate BannerActivity rather than a toast.
     */
    public final void showSuccessMessage(String msg) {
        Logger2.log(TAG + " showSuccessMag()");
        Intent i = new Intent(getActivity(), BannerActivity.class);
        i.putExtra("msg", msg);
        startActivity(i);
    }

    /* Saves a screenshot of the email after the delay; when the delay is positive,
     * the recommendation screen is opened if finish is true,
     * else the save-to-collection dialog is shown*/
    public final void takeScreenshot(int delay, boolean finish) {
        Logger2.log(TAG + " takeScreenShot()");
        // Runs on a main-thread handler after the delay, giving the WebView time to draw; the
        // bitmap is saved under Pictures in "Email Preview", named by the email id (email 42 gives
        // "42"), and a null capture only logs an error.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = DensityUtil.captureView(webView);
                if (bitmap != null) {
                    ImageSaver imageSaver = new ImageSaver();
                    imageSaver.save(getContext(), bitmap, "ext_storage", Environment.DIRECTORY_PICTURES, "Email Preview", String.valueOf(feed.getEmailId()));
                    if (delay > 0) {
                        if (finish) {
                            openRecommendScreen();
                        } else showCollectionDialog();
                    }
                } else {
                    Logger2.logError(getActivity(), "Some problem occured, please try again");
                }

            }
        }, delay);


    }

    /**
     * colorResource holds a resolved color value, not a resource id, since every caller passes
     * ContextCompat.getColor; the icon goes above the text.
     */
    public final void styleButton(CustomTextView tv, String buttonText, int colorResource, Drawable icon) {
        tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        tv.setText(buttonText);
        tv.setTextColor(colorResource);

    }


    /**
     * A null or empty URL is only logged; otherwise the image loads with ic_new_username as its
     * placeholder.
     */
    public final void loadImage(ImageView imageView, String url) {
        if (url != null && !url.isEmpty()) {
            ImageLoader.load(getActivity(), url, R.drawable.ic_new_username, imageView);
        } else Logger2.log(TAG + " uploadImage() " + url);
    }


}
