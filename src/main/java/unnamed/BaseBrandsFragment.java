/*
 * Fields stay null until onViewCreated binds them from the inflated layout, so the count, hint,
 * letter and favourite methods work only after the view exists. The brand list's visibility and
 * the empty text are toggled together from the brand count. Touches on the strip move and show a
 * single letter view.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;

/**
 * Base of the brand lists (fragment_brands): the brands, the overlay over them, the A to Z strip
 * with the letter it shows while touched, and the text shown when there are no brands.
 * brandsRecyclerView, alphabetRecyclerView, setBrandCount and showLetterPopup are the other names
 * that the brand lists call these by.
 */
public class BaseBrandsFragment extends LogFragment {
    public RecyclerView brandsRecycler;
    public RecyclerView overlayRecycler;
    public RecyclerView alphabetRecycler;
    public RecyclerView brandsRecyclerView;
    public RecyclerView alphabetRecyclerView;
    public LinearLayoutManager layoutManager;
    public TextView emptyMessage;
    public TextView letterView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brands, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brandsRecycler = view.findViewById(R.id.brands_rv);
        // Only the brand list's manager is kept in a field; the overlay and strip managers are not
        // reachable after setup.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        brandsRecycler.setLayoutManager(layoutManager);
        overlayRecycler = view.findViewById(R.id.brands_rv_overlay);
        overlayRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        alphabetRecycler = view.findViewById(R.id.a2z_rv);
        alphabetRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // These are the same instances as brandsRecycler and alphabetRecycler, not separate lists.
        brandsRecyclerView = brandsRecycler;
        alphabetRecyclerView = alphabetRecycler;
        emptyMessage = view.findViewById(R.id.no_mail_tv);
        letterView = view.findViewById(R.id.a2z_tv);
        // The letter view starts hidden; onSectionTouch is what shows it.
        letterView.setVisibility(View.GONE);
    }

    /** With no brands the list hides and the empty text shows. */
    public void updateBrandsCount(int count) {
        // Zero or a negative count counts as empty: count 0 hides the list and shows the empty
        // text, count 3 does the reverse.
        brandsRecycler.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        emptyMessage.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
    }

    public void setBrandCount(int count) {
        updateBrandsCount(count);
    }

    public void showHint(String hint) {
        emptyMessage.setText(hint);
        emptyMessage.setVisibility(View.VISIBLE);
    }

    /** Keeps a brand's favourite flag in the brand table as the server now has it. */
    public void updateFavoriteState(long brandId, boolean favourite) {
        // requireActivity throws if the fragment is not attached when this runs.
        DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity()).brandDao().updateIsFavorite(brandId, favourite);
    }

    /** Shows the touched letter beside the strip, at the height of the touch. */
    public void onSectionTouch(char letter, float x, float y) {
        letterView.setText(String.valueOf(letter));
        // y is relative to the strip, so the strip's top is added: a top of 120 and a touch at y
        // 45 place the letter at 165.
        letterView.setY(alphabetRecycler.getTop() + y);
        letterView.setVisibility(View.VISIBLE);
    }

    public void showLetterPopup(char letter, float x, float y) {
        onSectionTouch(letter, x, y);
    }
}
