package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the pictures of the screens (brand logos, profile and collection images, feed images) with
 * Glide: into a view, with an image to show when loading fails, or at a given size.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void load(Context context, String url, int errorImage, ImageView view) {
        Glide.with(context).load(url).error(errorImage).into(view);
    }

    public static void load(Context context, String url, int errorImage, ImageView view, int width, int height) {
        Glide.with(context).load(url).error(errorImage).override(width, height).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadImage(Context context, String url, int errorImage, ImageView view) {
        load(context, url, errorImage, view);
    }

    public static void loadImage(Context context, String url, ImageView view, int width, int height) {
        Glide.with(context).load(url).override(width, height).into(view);
    }

    /** A feed post's picture; emailId names the post it belongs to. */
    public static void loadFeedImage(Context context, String url, ImageView view, long emailId) {
        load(context, url, view);
    }
}
