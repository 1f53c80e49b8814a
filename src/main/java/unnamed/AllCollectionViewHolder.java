/*
 * Finds the name text and the four corner images of the row once, in the constructor. The fields
 * are public as well as exposed through getters, so binding code can use either.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The "all saved" row of the collection picker: the first four images of the collection in a grid,
 * and its name.
 */
public class AllCollectionViewHolder extends RecyclerView.ViewHolder {

    public CustomTextView nameTextView;
    /**
     * Named by grid corner; the ids mix case (topleft, topRight), so they must match the layout
     * exactly.
     */
    public ShapeableImageView imageTopLeft, imageTopRight, imageBottomLeft, imageBottomRight;

    public CustomTextView getNameTextView() {
        return nameTextView;
    }

    public ShapeableImageView getImageTopLeft() {
        return imageTopLeft;
    }

    public ShapeableImageView getImageTopRight() {
        return imageTopRight;
    }

    public ShapeableImageView getImageBottomLeft() {
        return imageBottomLeft;
    }

    public ShapeableImageView getImageBottomRight() {
        return imageBottomRight;
    }

    /**
     * Any id missing from the inflated layout leaves its field null.
     */
    public AllCollectionViewHolder(@NonNull View itemView) {
        super(itemView);
        nameTextView = itemView.findViewById(R.id.collection_name_tv);
        imageTopLeft = itemView.findViewById(R.id.collection_iv_topleft);
        imageTopRight = itemView.findViewById(R.id.collection_iv_topRight);
        imageBottomLeft = itemView.findViewById(R.id.collection_iv_bottomLeft);
        imageBottomRight = itemView.findViewById(R.id.collection_iv_bottomRight);
    }
}
