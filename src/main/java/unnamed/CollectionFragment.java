/*
 * Shows one of three things in the base fragment's list: the user's saved collections as tiles
 * after an add tile, the mails of one collection, or the mails shared with the user when the query
 * is "Shared" (any case). The constructors put the query, and any collection, into the arguments,
 * and onCreate reads both back from there; onViewCreated then picks the mode from those two
 * fields. Collections come from DashboardVM and rebuild the tiles list on every emission. Mails
 * come from CollectionRepo and go to the base class's updateMails. A tapped mail becomes a bundle
 * passed to DashboardVM.setBundleData.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.dashboard.collection.CollectionAddActivity;
import com.melremex.admenotapp.dashboard.collection.EditCollectionActivity;
import com.melremex.admenotapp.data.collection.CollectionRepo;
import com.melremex.admenotapp.data.collection.SavedCollection;
import com.melremex.admenotapp.data.collection.SavedCollectionWrapper;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.databinding.FragmentCollectionMailBinding;
import com.melremex.admenotapp.databinding.RowCollectionAddBinding;
import com.melremex.admenotapp.databinding.RowCollectionAllBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's saved section: the user's collections after an add tile (a tile opens the collection's
 * mails, a long press edits it), one collection's mails, or with the query "Shared" the mails
 * shared with the user. Opening a mail goes through the dashboard as in the other lists.
 */
public class CollectionFragment extends BaseFragment {
    /**
     * Null or empty shows "saved" in the no-mails message; "Shared" selects shared mails; for a
     * collection it holds the collection's name.
     */
    private String query;
    /**
     * Non-null only when built through the collection constructor; it picks both the layout and
     * the repository call.
     */
    private SavedCollection collection;
    /**
     * Set in onViewCreated, so mailListener and fetchCollections depend on the view having been
     * created first.
     */
    private DashboardVM dashboardVM;
    /** View type 2 is the add tile, 0 a collection's tile, as in SaveEmailToCollectionFragment. */
    private final List<SavedCollectionWrapper> tiles = new ArrayList<>();
    /**
     * Reads the tiles field directly, so each fetch only has to refill that list and notify.
     */
    private final RecyclerView.Adapter<AllCollectionViewHolder> tileAdapter = new TileAdapter();

    /** The system's constructor when it recreates the fragment; query and collection come back from the arguments. */
    public CollectionFragment() {
    }

    /**
     * Creates the arguments bundle; the collection constructor chains here, so its parcelable goes
     * into this same bundle.
     */
    public CollectionFragment(String query) {
        Bundle args = new Bundle();
        args.putString("query", query);
        setArguments(args);
    }

    /** One collection's mails. */
    public CollectionFragment(SavedCollection collection) {
        // The query becomes the collection's name, which the no-mails message then shows;
        // requireArguments succeeds because the chained constructor has already set arguments.
        this(collection.getCollectionName());
        requireArguments().putParcelable("collection", collection);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read from the arguments rather than kept from the constructor, so they
        // also come back through the no-argument constructor; with no "collection" entry,
        // getParcelable gives null and the fragment is in tile mode.
        query = requireArguments().getString("query");
        collection = requireArguments().getParcelable("collection");
    }

    /**
     * Describes the tapped mail plus the whole list, so position 2 of five mails sends that mail's
     * ids and state, position 2 and all five mails; "BRAND SINGLE" and the endpoint are the same
     * in every mode.
     */
    private final MailItemListener mailListener = new MailItemListener() {
        @Override
        public void onMailClick(List<MailHeader> mails, int position) {
            Bundle bundle = new Bundle();
            bundle.putLong("brand_id", mails.get(position).getBrandId());
            bundle.putLong("mail_id", mails.get(position).getId());
            bundle.putString("state", mails.get(position).getState());
            bundle.putInt("position", position);
            bundle.putBoolean("BRAND SINGLE", true);
            bundle.putString("endpoint", "ad-box-emails");
            bundle.putParcelableArrayList("mails", new ArrayList<>(mails));
            // The fragment opens nothing itself; handing the bundle to the activity-scoped view
            // model is the whole effect of a tap.
            dashboardVM.setBundleData(bundle);
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tile and shared modes keep the base class's view; only a single collection inflates its
        // own layout.
        if (collection == null) return super.onCreateView(inflater, container, savedInstanceState);
        return FragmentCollectionMailBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so it is the same instance that other fragments of the dashboard
        // get from the provider.
        dashboardVM = new ViewModelProvider(requireActivity()).get(DashboardVM.class);
        // For example, a null query gives the message for "saved", and "Shared" gives the message
        // for "Shared".
        setNoMailsText(getString(R.string.msg_no_email, query == null || query.isEmpty() ? "saved" : query));
        // Tile mode returns early, so no mail adapter or repository query is set up for it.
        if (collection == null && !"Shared".equalsIgnoreCase(query)) {
            recyclerView.setAdapter(tileAdapter);
            fetchCollections();
            return;
        }
        setupAdapter(1, mailListener);
        CollectionRepo repo = CollectionRepo.newInstance();
        // This point is reached with a null collection only when the query is "Shared", so a null
        // collection means the shared mails.
        LiveData<MailHeaderWrapper> mails = collection == null
                ? repo.getSharedEmailForCollection(0, 0, 50)
                : repo.getEmailsForCollection(collection.getId(), collection.getCollectionName(), 0, 0, 50, DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity()));
        // Every emission hides the loading indicator; a null wrapper leaves the shown mails
        // unchanged.
        mails.observe(getViewLifecycleOwner(), wrapper -> {
            showLoading(false);
            if (wrapper != null) updateMails(-1, wrapper, false);
        });
    }

    /**
     * Each emission rebuilds tiles from scratch with the add tile at position 0, so three
     * collections give four tiles and collection i sits at position i + 1. The no-mails text uses
     * the collection count, so with no collections the message shows while the add tile stays
     * visible.
     */
    private void fetchCollections() {
        dashboardVM.getSavedCollections(true).observe(getViewLifecycleOwner(), collections -> {
            tiles.clear();
            tiles.add(new SavedCollectionWrapper(2, new SavedCollection()));
            for (SavedCollection c : collections) tiles.add(new SavedCollectionWrapper(0, c));
            tileAdapter.notifyDataSetChanged();
            showLoading(false);
            showHideNoMailsText(collections.size());
        });
    }

    /** A collection added, renamed ("toFrag" is its new name) or deleted ("DELETE COLLECTION"): the list is fetched again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so add (1) and edit (2) both refetch on RESULT_OK, while a
        // cancelled screen leaves the tiles as they are.
        if (resultCode == Activity.RESULT_OK) fetchCollections();
    }

    private final class TileAdapter extends RecyclerView.Adapter<AllCollectionViewHolder> {
        @Override
        public int getItemCount() {
            return tiles.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The wrapper's type decides the row: 2 gives the add tile, and anything else gives a
            // collection tile.
            return tiles.get(position).getViewType();
        }

        @NonNull
        @Override
        public AllCollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new AllCollectionViewHolder(viewType == 2
                    ? RowCollectionAddBinding.inflate(inflater, parent, false).getRoot()
                    : RowCollectionAllBinding.inflate(inflater, parent, false).getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull AllCollectionViewHolder holder, int position) {
            SavedCollection current = tiles.get(position).getSavedCollection();
            // The add tile ignores its empty SavedCollection and only starts CollectionAddActivity
            // with request code 1.
            if (holder.getItemViewType() == 2) {
                holder.itemView.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), CollectionAddActivity.class), 1));
                return;
            }
            holder.getNameTextView().setText(current.getCollectionName());
            // The first four images, as the save sheet's tile shows them.
            ImageView[] cells = {holder.getImageTopLeft(), holder.getImageTopRight(), holder.getImageBottomLeft(), holder.getImageBottomRight()};
            // A null image array counts as empty, so all four cells get the placeholder.
            String[] images = current.getCollectionImage() == null ? new String[0] : current.getCollectionImage();
            for (int i = 0; i < cells.length; i++) {
                // With two images, cells 0 and 1 load them and cells 2 and 3 get the placeholder;
                // an empty string also gets the placeholder.
                if (i < images.length && !images[i].isEmpty()) ImageLoader.loadImage(getActivity(), images[i], R.drawable.ic_splash_blank, cells[i]);
                else {
                    // Clearing first cancels any Glide load still pending from the collection this
                    // recycled row showed before, so it cannot overwrite the placeholder later.
                    Glide.with(cells[i]).clear(cells[i]);
                    cells[i].setImageResource(R.drawable.placeholder_image);
                }
            }
            // Replaces this fragment in its own container with one for the collection; no back
            // stack entry is added.
            holder.itemView.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                    .replace(getId(), new CollectionFragment(current)).commit());
            holder.itemView.setOnLongClickListener(v -> {
                // Returning true consumes the long press; the edit screen comes back with request
                // code 2.
                startActivityForResult(new Intent(getActivity(), EditCollectionActivity.class).putExtra("collection", current), 2);
                return true;
            });
        }
    }
}
