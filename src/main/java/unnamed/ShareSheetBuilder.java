/*
 * Holds the settings for a share sheet. Title and message are fixed at construction, channels are
 * appended in order, and the copy action, secondary action, preview flag and custom view are set
 * through setters that return this so calls can be chained. Getters read the settings back, and
 * fields with no setter keep their defaults unless assigned directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ShareSheetBuilder {

    /**
     * -1 marks the icon ids and maxLines as unset.
     */
    public int topIconResId = -1;
    public int bottomIconResId = -1;
    public int maxLines = -1;
    /**
     * Defaults to 50 preview items.
     */
    public int maxPreviewItems = 50;
    public boolean showPreview;
    public String customText = null;
    public View customView = null;
    public List<String> includedPackages = new ArrayList<>();
    public final String message;
    public final String title;
    public List<String> excludedPackages = new ArrayList<>();
    public Drawable secondaryIcon = null;
    public String secondaryLabel = null;
    public Drawable copyIcon = null;
    public String copyLabel = null;
    public String copiedMessage = null;
    public final ArrayList<ShareChannel> channels = new ArrayList<>();
    public String footerText = null;

    /**
     * The context is not stored; only the title and message are kept.
     */
    public ShareSheetBuilder(@NonNull Context ctx, @NonNull String title, @NonNull String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * Duplicates are allowed, and channels keep the order in which they were added.
     */
    public ShareSheetBuilder addChannel(ShareChannel key) {
        this.channels.add(key);
        return this;
    }

    public String getCopyLabel() {
        return copyLabel;
    }

    public Drawable getCopyIcon() {
        return copyIcon;
    }

    public String getFooterText() {
        return footerText;
    }

    public int getBottomIconResId() {
        return bottomIconResId;
    }

    public int getMaxLines() {
        return maxLines;
    }

    /**
     * Returns the live list, so a caller's changes alter the builder's state; the same holds for
     * the included packages and channels.
     */
    public List<String> getExcludedPackages() {
        return excludedPackages;
    }

    public int getMaxPreviewItems() {
        return maxPreviewItems;
    }

    public List<String> getIncludedPackages() {
        return includedPackages;
    }

    public boolean isShowPreview() {
        return showPreview;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getSecondaryIcon() {
        return secondaryIcon;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    public ArrayList<ShareChannel> getChannels() {
        return channels;
    }

    public String getCustomText() {
        return customText;
    }

    public View getCustomView() {
        return customView;
    }

    public int getTopIconResId() {
        return topIconResId;
    }

    public String getCopiedMessage() {
        return copiedMessage;
    }

    public ShareSheetBuilder setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
        return this;
    }

    /**
     * The icon, label and confirmation message of the copy action are always set together.
     */
    public ShareSheetBuilder setCopyAction(Drawable icon, String label, String copiedMessage) {
        this.copyIcon = icon;
        this.copyLabel = label;
        this.copiedMessage = copiedMessage;
        return this;
    }

    public ShareSheetBuilder setSecondaryAction(Drawable icon, String label) {
        this.secondaryIcon = icon;
        this.secondaryLabel = label;
        return this;
    }

    public ShareSheetBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }
}
