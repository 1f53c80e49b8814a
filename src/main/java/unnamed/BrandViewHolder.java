/*
 * Holds a list row's container, brand image and text views, looked up once by id in the
 * constructor so an adapter can reuse them through the getters.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;

public class BrandViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public ImageView brandImage;
    public FrameLayout container;

    public BrandViewHolder(View view) {
        super(view);
        // findViewById returns null for an id missing from the row layout, so each field can be
        // null.
        container = view.findViewById(R.id.container_fl);
        brandImage = view.findViewById(R.id.brand_iv);
        textView = view.findViewById(R.id.tv);
    }

    public ImageView getBrandImage() {
        return brandImage;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public TextView getTextView() {
        return textView;
    }
}
