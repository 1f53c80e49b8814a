/*
 * Builds and shows a share dialog for one email. It inflates a header view with the subject and
 * the brand's name and logo (or its initial), and fills analytics parameters that describe the
 * email. It then configures a ShareSheetBuilder with copy and secondary actions and four channels,
 * and shows a BranchShareDialog whose callbacks only log. Brand details come first from the
 * MailHeader and fall back to the brand row loaded from the local database by brand id. After the
 * dialog is shown, an Intercom event and an analytics event are recorded.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.melremex.admenotapp.AdkaddyApplication;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.mail.MailHeader;

import io.intercom.android.sdk.Intercom;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailShareHelper {

    /**
     * Prefix for every log line written by this class.
     */
    public static final String TAG = "a7";

    public static String getTag() {
        return TAG;
    }

    /**
     * Method shares the email via BranchShareDialog
     */
    public static void shareEmailViaBranch(FragmentActivity fragmentActivity,
                                    final ShareResponse shareResponse, final MailHeader mailHeader,
                                    String origin, String shareSection) {
        Logger2.log(TAG + " createDynamicLinkFromBranch() " + shareResponse.toString() + "\n" + mailHeader.toString() + "\n" + shareSection);
        BranchShareDialog branchShareDialog = new BranchShareDialog();

        // Inflated without a parent and handed to the share sheet as its custom view further down.
        View view = LayoutInflater.from(fragmentActivity).inflate(R.layout.view_branch_share_top, null);

        FrameLayout frameLayout = view.findViewById(R.id.container_fl);
        ImageView brandImageView = view.findViewById(R.id.brand_iv);
        CustomTextView brandInitialTextView = view.findViewById(R.id.brand_initial_tv);
        CustomTextView brandNameTextView = view.findViewById(R.id.brand_name_tv);
        CustomTextView subjectTextView = view.findViewById(R.id.subject_tv);

        subjectTextView.setText(mailHeader.getSubject());
        // Runs the database lookup on the calling thread. The result is null when no brand row has
        // this id.
        AdBoxBrands adBoxBrands = DatabaseProvider.getInstance(fragmentActivity).getDatabase(fragmentActivity).brandDao().fetchBrandById(mailHeader.getBrandId());
        String brandName = "";
        // First case: the header has a brand name, so that name is shown and reported to
        // analytics.
        if (!DateFormatter.isEmpty(mailHeader.getBrandName())) {
            brandName = mailHeader.getBrandName();
            brandNameTextView.setText(brandName);
            // Logo priority: the header's brand URL, then the stored brand's logo URL, then the
            // first letter of a name in place of an image.
            if (DateFormatter.isEmpty(mailHeader.getBrandUrl())) {
                if (adBoxBrands != null) {
                    Logger2.log(TAG + " createDynamicLinkFromBranch() " + adBoxBrands.toString());
                    if (DateFormatter.isEmpty(adBoxBrands.getLogoUrl())) {
                        brandImageView.setVisibility(View.GONE);
                        brandInitialTextView.setText(String.valueOf(adBoxBrands.getName().charAt(0)));
                    } else {
                        brandInitialTextView.setVisibility(View.GONE);
                        ImageLoader.loadImage(fragmentActivity, adBoxBrands.getLogoUrl(), brandImageView);
                    }
                } else {
                    brandImageView.setVisibility(View.GONE);
                    // With no stored brand, the initial comes from the header's brand name, which
                    // was checked non-empty above.
                    brandInitialTextView.setText(String.valueOf(mailHeader.getBrandName().charAt(0)));
                }
            } else {
                Logger2.log(TAG + " " + mailHeader.getBrandUrl());
                brandInitialTextView.setVisibility(View.GONE);
                ImageLoader.loadImage(fragmentActivity, mailHeader.getBrandUrl(), brandImageView);
            }
        } else {
            // Second case: the header has no brand name. The stored brand's name is used if the
            // row exists; otherwise the name view is made invisible and still keeps its space.
            if (adBoxBrands != null) {
                Logger2.log(TAG + " createDynamicLinkFromBranch() " + adBoxBrands.toString());
                brandName = adBoxBrands.getName();
                brandNameTextView.setText(brandName);
            } else {
                brandNameTextView.setVisibility(View.INVISIBLE);
            }
            // Unlike the first case, this branch sets both views' visibility explicitly, so the
            // chosen one ends up visible.
            if (DateFormatter.isEmpty(mailHeader.getBrandUrl())) {
                if (adBoxBrands != null) {
                    if (DateFormatter.isEmpty(adBoxBrands.getLogoUrl())) {
                        Logger2.log(TAG + " createDynamicLinkFromBranch() " + adBoxBrands.getName());
                        brandImageView.setVisibility(View.GONE);
                        brandInitialTextView.setText(String.valueOf(adBoxBrands.getName().charAt(0)));
                        brandInitialTextView.setVisibility(View.VISIBLE);
                    } else {
                        Logger2.log(TAG + " createDynamicLinkFromBranch() " + adBoxBrands.getLogoUrl());
                        brandInitialTextView.setVisibility(View.GONE);
                        brandImageView.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(fragmentActivity, adBoxBrands.getLogoUrl(), brandImageView);
                    }
                } else {
                    // With no header URL and no stored brand, the whole brand frame is hidden but
                    // keeps its layout space.
                    frameLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                brandInitialTextView.setVisibility(View.GONE);
                ImageLoader.loadImage(fragmentActivity, mailHeader.getBrandUrl(), brandImageView);
            }
        }
        AnalyticsParams analyticsParams = new AnalyticsParams();
        analyticsParams.setPlatform("android");
        analyticsParams.setVersion("7.4.0");
        analyticsParams.setOrigin(origin);
        analyticsParams.addParam("shared_email_id", shareResponse.getSharedId());
        analyticsParams.addParam("email_id", shareResponse.getEmailId());
        analyticsParams.addParam("subject", mailHeader.getSubject());
        analyticsParams.addParam("epoch_timestamp", String.valueOf(mailHeader.getEpochTimestamp()));
        // Empty when neither the header nor the stored brand supplies a name.
        analyticsParams.addParam("brand_name", brandName);
        // A null classification is sent as an empty string, so the parameter is always present.
        String classification = "";
        if (mailHeader.getClassification() != null) {
            classification = mailHeader.getClassification();
        }
        analyticsParams.addParam("classification", classification);
        analyticsParams.addParam("share_section", shareSection);

        // The title and message are fixed here; the builder has no setters for them.
        ShareSheetBuilder shareSheetBuilder = new ShareSheetBuilder(fragmentActivity, "Shared email", "Check out this content");
        shareSheetBuilder.setCopyAction(ContextCompat.getDrawable(fragmentActivity, android.R.drawable.ic_menu_send), "Copy", "Added to clipboard");
        shareSheetBuilder.setSecondaryAction(ContextCompat.getDrawable(fragmentActivity, android.R.drawable.ic_menu_search), "Show more");
        shareSheetBuilder.addChannel(ShareChannel.FACEBOOK_MESSENGER);
        shareSheetBuilder.addChannel(ShareChannel.EMAIL);
        shareSheetBuilder.addChannel(ShareChannel.MESSAGE);
        shareSheetBuilder.addChannel(ShareChannel.HANGOUT);
        shareSheetBuilder.setShowPreview(true);
        shareSheetBuilder.setCustomView(view);
        // None of these callbacks change state. The code after show() runs immediately and does
        // not wait for a channel to be chosen.
        branchShareDialog.show(fragmentActivity, analyticsParams, shareSheetBuilder, new BranchShareManager.Callback() {
            @Override
            public void onShareLinkDialogDismissed() {
                Logger2.log(TAG + " onShareLinkDialogDismissed()");

            }

            @Override
            public void onShareLinkDialogLaunched() {
                Logger2.log(TAG + " onShareLinkDialogLaunched()");
            }

            @Override
            public void onLinkShareResponse(String sharedLink, String sharedChannel, RewardError error) {
                Logger2.log(TAG + " onLinkShareResponse() sharedLink: " + sharedLink + " sharedChannel: " + sharedChannel);
            }

            @Override
            public void onChannelSelected(String channel) {
                Logger2.log(TAG + " onChannelSelected() " + channel);
            }
        });

        // Both events are recorded once the dialog has been shown, whether or not the user goes on
        // to share anything.
        Intercom.client().logEvent("Email share");
        logEmailShared(shareResponse.getEmailId());
    }

    /**
     * Tracks the share under the email_id key as a numeric value. An emailId that is not a number
     * throws NumberFormatException, which the JSONException catch does not handle.
     */
    public static void logEmailShared(String emailId) {
        JSONObject eventProperties = new JSONObject();
        try {
            eventProperties.put(AdkaddyApplication.getInstance().getString(R.string.email_id), Long.valueOf(emailId));
            AnalyticsTracker.getInstance().trackEvent(AdkaddyApplication.getInstance().getString(R.string.email_shared), eventProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
