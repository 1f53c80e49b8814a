package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide's requests for one activity: an image by its URL, or a drawable, into a view.
 */
public final class GlideManager {

    private final RequestManager requests;

    private GlideManager(RequestManager requests) {
        this.requests = requests;
    }

    public static GlideManager with(Activity activity) {
        return new GlideManager(Glide.with(activity));
    }

    public RequestBuilder<Drawable> loadUrl(String url) {
        return requests.load(url);
    }

    public RequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        return requests.load(drawable);
    }
}
