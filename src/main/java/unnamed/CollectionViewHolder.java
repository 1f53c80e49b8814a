/*
 * Holds one collection row's name text, image and initial-letter views, looked up once in the
 * constructor so a RecyclerView adapter can bind each row without searching the layout again. The
 * public fields and the getters expose the same references.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class CollectionViewHolder extends RecyclerView.ViewHolder {

    public CustomTextView nameTextView, initialTextView;
    public ShapeableImageView imageView;

    public CustomTextView getInitialTextView() {
        return initialTextView;
    }

    public ShapeableImageView getImageView() {
        return imageView;
    }

    public CustomTextView getNameTextView() {
        return nameTextView;
    }

    public CollectionViewHolder(@NonNull View itemView) {
        super(itemView);
        // Each findViewById returns null if the inflated row layout lacks that id, and the casts
        // below pass a null through unchanged.
        nameTextView = itemView.findViewById(R.id.collection_name_tv);
        imageView = (ShapeableImageView) itemView.findViewById(R.id.collection_iv);
        initialTextView = (CustomTextView) itemView.findViewById(R.id.collection_initial_tv);
    }

}
