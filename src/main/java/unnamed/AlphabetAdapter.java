/*
 * A fixed 26-row adapter. Each position maps to a letter by adding it to 'A'. Every row's height
 * is taken from the display height, measured once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;

/**
 * The A to Z strip beside the brand lists, one letter a row, each row a 27th of the window's
 * height. The lists read the touched row's letter through the view model.
 */
public class AlphabetAdapter extends RecyclerView.Adapter<AlphabetAdapter.LetterHolder> {
    private static final int LETTERS = 26;
    private final Context context;
    private final int rowHeight;

    public AlphabetAdapter(Context context, Resources resources, WindowManager windowManager, RecyclerCallback callback) {
        this.context = context;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // getMetrics refills the same DisplayMetrics object from the default display, replacing
        // the resource values.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Dividing by 27 rather than 26 leaves one row's height spare: 2340 pixels / 27 gives 86
        // per row, so 26 rows fill 2236.
        rowHeight = metrics.heightPixels / (LETTERS + 1);
    }

    @NonNull
    @Override
    public LetterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_alphabets, parent, false);
        // Set on the layout params before the holder is made, so every recycled row keeps this
        // height.
        view.getLayoutParams().height = rowHeight;
        return new LetterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LetterHolder holder, int position) {
        // Position 0 gives A and 25 gives Z; no position is higher, since the count is 26.
        holder.letter.setText(String.valueOf((char) ('A' + position)));
    }

    @Override
    public int getItemCount() {
        return LETTERS;
    }

    static class LetterHolder extends RecyclerView.ViewHolder {
        final TextView letter;

        LetterHolder(View view) {
            super(view);
            letter = view.findViewById(R.id.tv);
        }
    }
}
