package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list divider; with showLast false, the last row gets no divider after it.
 */
public class DividerItemDecoration2 extends DividerItemDecoration {
    private final boolean showLast;

    public DividerItemDecoration2(Context context, int orientation, boolean showLast) {
        super(context, orientation);
        this.showLast = showLast;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!showLast && position == state.getItemCount() - 1) {
            outRect.setEmpty();
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder last = showLast ? null : parent.findViewHolderForAdapterPosition(state.getItemCount() - 1);
        if (last == null) {
            super.onDraw(c, parent, state);
            return;
        }
        // The last row has no offset, so the inherited drawing would put its divider over the
        // row's own bottom edge: the row is clipped out of the drawing.
        Rect row = new Rect();
        parent.getDecoratedBoundsWithMargins(last.itemView, row);
        c.save();
        c.clipRect(row, Region.Op.DIFFERENCE);
        super.onDraw(c, parent, state);
        c.restore();
    }
}
