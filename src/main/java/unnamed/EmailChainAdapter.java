/*
 * Binds a list of email threads to RecyclerView rows, where each row switches between a summary
 * container and an expanded container and can show the thread's earlier messages stacked beneath.
 * onCreateViewHolder inflates a row and EmailChainViewHolder caches its views. onBindViewHolder
 * fills them from the thread's head message, resets visibility and wires the tap handlers.
 * toggleReplyVisibility and the expand button then flip visibility. renderNestedReplies builds the
 * stacked messages, and getUserAddress decides whether the reply button shows.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.data.emailchain.EmailChain;
import com.melremex.admenotapp.data.emailchain.EmailChainWrapperNew;
import com.melremex.admenotapp.data.profile.UserProfile;

import java.util.List;

public class EmailChainAdapter extends RecyclerView.Adapter<EmailChainAdapter.EmailChainViewHolder> {

    public static final String TAG = "m6";
    public final ChainActionListener actionListener;
    public final Context context;
    /**
     * Held by reference, not copied; positions passed to onBindViewHolder index straight into it,
     * so callers that change it must notify the adapter.
     */
    public final List<EmailChainWrapperNew> chains;

    public EmailChainAdapter(Context context, List<EmailChainWrapperNew> chains, ChainActionListener actionListener) {
        this.actionListener = actionListener;
        this.context = context;
        this.chains = chains;
    }

    /**
     * Flips the row 400 ms after the tap, on a Handler bound to the calling thread's looper. The
     * second line reads the main view's already-flipped state, so the two containers always end up
     * opposite: main VISIBLE becomes GONE and expanded becomes VISIBLE, and a second tap reverses
     * both.
     */
    private void toggleReplyVisibility(final EmailChainViewHolder holder, View view) {
        Logger2.log(TAG + " onClick()");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EmailChainViewHolder.getMainView(holder).setVisibility(EmailChainViewHolder.getMainView(holder).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                EmailChainViewHolder.getExpandedView(holder).setVisibility(EmailChainViewHolder.getMainView(holder).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }, 400);
    }

    /**
     * Rebuilds the nested list from scratch; clearing first keeps a recycled row from showing the
     * previous thread's messages or duplicating its own. Each EmailChain gets one inflated row, in
     * list order, whose WebView renders the body as UTF-8 HTML with no base URL. An empty list
     * leaves the layout empty.
     */
    public final void renderNestedReplies(Context context, LinearLayout parentLayout, List<EmailChain> data) {
        parentLayout.removeAllViews();
        for (int i = 0; i < data.size(); ++i) {
            EmailChain chain = data.get(i);
            // Inflated with a null root, so the row's root layout_ attributes are dropped and
            // addView applies default layout params.
            View row = LayoutInflater.from(context).inflate(R.layout.view_nested_email_reply, null);

            CustomTextView timestamp = row.findViewById(R.id.timestamp_tv_collapsed_parent);
            WebView webView = row.findViewById(R.id.body_tv_collapsed_parent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                webView.loadDataWithBaseURL(null, chain.getEmailBody(), "text/html", "utf-8", null);
            } else {
                webView.loadDataWithBaseURL(null, chain.getEmailBody(), "text/html", "utf-8", null);
            }
            timestamp.setText(DateFormatter.formatTimestamp(EmailChainAdapter.this.context, chain.getEpochTimestamp()));

            parentLayout.addView(row);
        }
    }

    /**
     * Appends the mail_domain string to the stored profile's login, or returns an empty string
     * when there is no profile or the login is null or empty. The DAO query runs on the calling
     * thread and is repeated on every bind.
     */
    public final String getUserAddress() {
        UserProfile profile = DatabaseProvider.getInstance(context).getDatabase(context).userProfileDao().fetch();
        if (profile == null || profile.getLogin() == null || profile.getLogin().isEmpty()) {
            return "";
        }
        return profile.getLogin() + context.getString(R.string.mail_domain);
    }

    @Override
    public void onBindViewHolder(@NonNull final EmailChainViewHolder holder, int position) {
        EmailChainWrapperNew chain = chains.get(position);
        EmailChain chainHead = chain.getChild();

        EmailChainViewHolder.getBrandName(holder).setText(chainHead.getFrom());
        EmailChainViewHolder.getSubjectView(holder).setText(chainHead.getSubject());
        EmailChainViewHolder.getTimestampView(holder).setText(DateFormatter.formatTimestamp(context, chainHead.getEpochTimestamp()));
        // Hides reply for messages whose sender matches the user's own address, ignoring case.
        // With no stored login the address is empty, so the button shows unless the sender is
        // empty too; sender must be non-null or this throws.
        EmailChainViewHolder.getReplyButton(holder).setVisibility(chainHead.sender.equalsIgnoreCase(getUserAddress()) ? View.GONE : View.VISIBLE);

        // Compact mode separates block elements with single line breaks; before API 24 only the
        // single-argument fromHtml exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            EmailChainViewHolder.getPreviewView(holder).setText(Html.fromHtml(chainHead.getEmailBody(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            EmailChainViewHolder.getPreviewView(holder).setText(Html.fromHtml(chainHead.getEmailBody()));
        }

        // Resets every recycled row to the summary state with the nested list hidden, whatever a
        // previous binding left toggled.
        EmailChainViewHolder.getMainView(holder).setVisibility(View.VISIBLE);
        EmailChainViewHolder.getExpandedView(holder).setVisibility(View.GONE);
        EmailChainViewHolder.getEmailChainLayout(holder).setVisibility(View.GONE);
        // Re-registered on each bind so the listener captures this holder; it replaces any earlier
        // one.
        EmailChainViewHolder.getParentLayout(holder).setOnClickListener(view -> toggleReplyVisibility(holder, view));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            EmailChainViewHolder.getCollapsedBody(holder).loadDataWithBaseURL(null, chainHead.getEmailBody(), "text/html", "utf-8", null);
        } else {
            EmailChainViewHolder.getCollapsedBody(holder).loadDataWithBaseURL(null, chainHead.getEmailBody(), "text/html", "utf-8", null);
        }
        EmailChainViewHolder.getCollapsedTimestamp(holder).setText(DateFormatter.formatTimestamp(context, chainHead.getEpochTimestamp()));

        try {
            // An empty parent list throws here, which skips the rest of the block. The catch
            // then hides the expand button and clears the nested list.
            final EmailChain nestedMessage = chain.getParent().get(0);

            // Only a non-null first element shows the expand button, whose click toggles the
            // nested list between shown and hidden.
            if (nestedMessage != null) {
                EmailChainViewHolder.getExpandButton(holder).setVisibility(View.VISIBLE);
                EmailChainViewHolder.getExpandButton(holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmailChainViewHolder.getEmailChainLayout(holder).setVisibility(EmailChainViewHolder.getEmailChainLayout(holder).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });
            } else {
                EmailChainViewHolder.getExpandButton(holder).setVisibility(View.GONE);
            }

            // Every element of the parent list, including the first one read above, becomes a row.
            // The layout stays hidden until the expand button is tapped.
            renderNestedReplies(context, EmailChainViewHolder.getEmailChainLayout(holder), chain.getParent());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            EmailChainViewHolder.getExpandButton(holder).setVisibility(View.GONE);
            EmailChainViewHolder.getEmailChainLayout(holder).removeAllViews();
        }
    }

    @NonNull
    @Override
    public EmailChainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's XML layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_message_list, parent, false);
        return new EmailChainViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return chains.size();
    }

    /**
     * Looks up each row's views once at creation so binding does not repeat findViewById; the
     * static getters just return these fields.
     */
    public static class EmailChainViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout parentLayout;
        public LinearLayout mainView;
        public final ImageButton replyButton;
        public final TextView brandName;
        public final TextView subjectView;
        public final TextView previewView;
        public final TextView timestampView;
        public final LinearLayout expandedView;
        public final CustomTextView collapsedTimestamp;
        public final WebView collapsedBody;
        public final ImageButton expandButton;
        public final LinearLayout emailChainLayout;

        public EmailChainViewHolder(@NonNull View view) {
            super(view);
            // This id comes from the Intercom library's R class rather than the app's, so the row
            // layout must declare a view with that id or the click wiring in onBindViewHolder
            // fails.
            parentLayout = view.findViewById(io.intercom.android.R.id.parent);

            mainView = view.findViewById(R.id.main_view);
            replyButton = view.findViewById(R.id.reply_btn_uncollapsed);
            brandName = view.findViewById(R.id.brand_name_tv_uncollapsed);
            subjectView = view.findViewById(R.id.subject_tv_uncollapsed);
            previewView = view.findViewById(R.id.preview_tv_uncollapsed);
            timestampView = view.findViewById(R.id.timestamp_tv_uncollapsed);
            mainView = view.findViewById(R.id.main_view);
            expandedView = view.findViewById(R.id.expanded_view);
            collapsedTimestamp = view.findViewById(R.id.timestamp_tv_collapsed);
            collapsedBody = view.findViewById(R.id.body_tv_collapsed);
            expandButton = view.findViewById(R.id.expand_parent_btn_collapsed);
            emailChainLayout = view.findViewById(R.id.email_chain_parent);
        }

        public static TextView getBrandName(EmailChainViewHolder holder) {
            return holder.brandName;
        }

        public static TextView getSubjectView(EmailChainViewHolder holder) {
            return holder.subjectView;
        }

        public static LinearLayout getMainView(EmailChainViewHolder holder) {
            return holder.mainView;
        }

        public static LinearLayout getExpandedView(EmailChainViewHolder holder) {
            return holder.expandedView;
        }

        public static TextView getTimestampView(EmailChainViewHolder holder) {
            return holder.timestampView;
        }

        public static ImageButton getReplyButton(EmailChainViewHolder holder) {
            return holder.replyButton;
        }

        public static TextView getPreviewView(EmailChainViewHolder holder) {
            return holder.previewView;
        }

        public static FrameLayout getParentLayout(EmailChainViewHolder holder) {
            return holder.parentLayout;
        }

        public static WebView getCollapsedBody(EmailChainViewHolder holder) {
            return holder.collapsedBody;
        }

        public static CustomTextView getCollapsedTimestamp(EmailChainViewHolder holder) {
            return holder.collapsedTimestamp;
        }

        public static ImageButton getExpandButton(EmailChainViewHolder holder) {
            return holder.expandButton;
        }

        public static LinearLayout getEmailChainLayout(EmailChainViewHolder holder) {
            return holder.emailChainLayout;
        }
    }
}
