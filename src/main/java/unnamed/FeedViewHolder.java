/*
 * Keeps the views of one feed post row, so the adapter can bind a post without searching the
 * layout again. The constructor looks up each view once in itemView, and each getter returns that
 * same instance. RecyclerView reuses a holder for different posts, so any state a binder leaves on
 * these views stays until the next bind sets it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.SwipeLayout;

/**
 * One feed post row: who recommended which brand's mail, the mail's image, and the recommend,
 * save and share actions behind the swipe.
 */
public class FeedViewHolder extends RecyclerView.ViewHolder {
    /**
     * All fifteen fields are final and set only in the constructor, so a holder always refers to
     * the views of the itemView it was built with.
     */
    private final SwipeLayout swipeLayout;
    private final View contentView;
    private final ImageButton infoButton;
    private final CustomTextView titleText;
    private final CustomTextView messageText;
    private final ImageView profileImage;
    private final ProgressBar progressBar;
    private final CustomTextView brandInitialText;
    private final ImageView brandLogo;
    private final ShapeableImageView feedImageView;
    private final FloatingActionButton recommendButton;
    /**
     * Recommend and save each pair a button with a label; share has only a button.
     */
    private final CustomTextView recommendText;
    private final FloatingActionButton saveButton;
    private final CustomTextView saveText;
    private final FloatingActionButton shareButton;

    /**
     * Each lookup uses an id from the row layout. findViewById returns null for an id the inflated
     * view lacks, and that null would then be stored and handed out by the getter.
     */
    public FeedViewHolder(@NonNull View itemView) {
        super(itemView);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        contentView = itemView.findViewById(R.id.main_view);
        infoButton = itemView.findViewById(R.id.info_btn);
        titleText = itemView.findViewById(R.id.title_tv);
        messageText = itemView.findViewById(R.id.message_tv);
        profileImage = itemView.findViewById(R.id.user_iv);
        progressBar = itemView.findViewById(R.id.pbar);
        brandInitialText = itemView.findViewById(R.id.brand_initial_tv);
        brandLogo = itemView.findViewById(R.id.brand_iv);
        feedImageView = itemView.findViewById(R.id.feed_iv);
        recommendButton = itemView.findViewById(R.id.recommend_fab);
        recommendText = itemView.findViewById(R.id.recommend_tv);
        saveButton = itemView.findViewById(R.id.save_fab);
        saveText = itemView.findViewById(R.id.save_tv);
        shareButton = itemView.findViewById(R.id.share_fab);
    }

    public SwipeLayout getSwipeLayout() {
        return swipeLayout;
    }

    public View getContentView() {
        return contentView;
    }

    public ImageButton getInfoButton() {
        return infoButton;
    }

    public CustomTextView getTitleText() {
        return titleText;
    }

    public CustomTextView getMessageText() {
        return messageText;
    }

    public ImageView getProfileImage() {
        return profileImage;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public CustomTextView getBrandInitialText() {
        return brandInitialText;
    }

    public ImageView getBrandLogo() {
        return brandLogo;
    }

    public ShapeableImageView getFeedImageView() {
        return feedImageView;
    }

    public FloatingActionButton getRecommendButton() {
        return recommendButton;
    }

    public CustomTextView getRecommendText() {
        return recommendText;
    }

    public FloatingActionButton getSaveButton() {
        return saveButton;
    }

    public CustomTextView getSaveText() {
        return saveText;
    }

    public FloatingActionButton getShareButton() {
        return shareButton;
    }
}
