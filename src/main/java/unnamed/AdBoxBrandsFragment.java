/*
 * Shows the user's brands in a list, with an alphabet strip beside it for jumping to a letter, and
 * drives both through a DashboardVM shared at activity scope. onCreate gets the view model and
 * registers a local receiver for "brandUnsubEvent", which asks for a reload. onViewCreated loads
 * preferences and the database, builds the adapters, then subscribes to view model data: brand
 * responses fill or clear the list, a refresh signal reloads, and a collection id marks one brand
 * as read. Row actions such as favoriting go to the view model and, on success, update the
 * adapter. The host activity must implement BrandClickListener, which onAttach checks.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.BannerActivity;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrandsResponse;
import com.melremex.admenotapp.db.AdKaddyDatabase;

import java.util.ArrayList;

/**
 * The fragment itself is the touch listener for the alphabet strip: it watches the gesture and
 * scrolls the brand list, without consuming the touch.
 */
public class AdBoxBrandsFragment extends BaseBrandsFragment implements RecyclerView.OnItemTouchListener {
    public static final String TAG = AdBoxBrandsFragment.class.getSimpleName();
    public BrandClickListener brandClickListener;
    public DashboardVM dashboardVM;
    public BrandAdapter brandsAdapter;
    /**
     * Adapter position of the alphabet item last under the finger; -1 means none, so the first
     * touch of a gesture always counts as a change.
     */
    public int lastPosition = -1;
    public AppPreferences preferences;
    public AdKaddyDatabase database;

    /**
     * Lives from onCreate to onDestroy rather than with the view, so broadcasts also arrive while
     * the view is being recreated; any broadcast triggers a brand reload.
     */
    public final BroadcastReceiver unsubscribeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.debug(TAG + " onReceive()" + bundle.toString());
            fetchAllBrands(true, false, false);
        }
    };

    public AdBoxBrandsFragment() {

    }

    /**
     * Fails at attach time, with a readable message, if the host does not implement
     * BrandClickListener, instead of failing later on the first brand click.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger2.debug(TAG + " onAttach()");
        // This makes sure that host activity has implemented the listeners correctly
        try {
            brandClickListener = (BrandClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnBrandClickListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity get this same
        // DashboardVM instance and its data.
        dashboardVM = new ViewModelProvider(getActivity()).get(DashboardVM.class);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(unsubscribeReceiver, new IntentFilter("brandUnsubEvent"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG + " onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG + " onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        // Preferences and database must be set before setupViews and observeViewModel, because the
        // listeners and fetchAllBrands read them.
        preferences = AppPreferences.getInstance(getActivity());
        database = DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity());
        // The adapter must exist before observeViewModel, since every observer there calls
        // brandsAdapter.
        setupViews();
        observeViewModel();
        logEvent3(getString(R.string.tag_adbox));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(unsubscribeReceiver);
    }

    /**
     * Handed to BrandAdapter, which calls these methods for actions on a row.
     */
    public final BrandActionListener brandActionListener = new BrandActionListener() {
        @Override
        public void onAddToFavorites(final long brandId, final String brandName, final boolean isFavorite, final View view) {
            Logger2.debug(TAG + " onAddToFavorites() " + brandId);
            // isFavorite is the current state and the request sends its negation: true asks for
            // removal, false asks to add. The activity is the lifecycle owner, so this observer
            // outlives the fragment view.
            dashboardVM.addBrandToFavorites2(brandId, brandName, !isFavorite).observe(getActivity(), new Observer<CustomResponse>() {
                @Override
                public void onChanged(CustomResponse response) {
                    Logger2.debug(TAG + " addToFavorites() " + response.toString());
                    if (response.isSuccessful()) {
                        brandsAdapter.updateIsFavorite(brandId, !isFavorite);
                        updateFavoriteState(brandId, !isFavorite);
                        // Branches on the old state: a brand that was a favorite shows the removal
                        // banner, otherwise the row view is passed to the view model.
                        if (isFavorite) {
                            showBrandRemovedMessage();
                        } else {
                            dashboardVM.setViewHolder(view);
                        }
                        dashboardVM.checkUnreadMagazine(database);
                    } else {
                        Logger2.showMessage(getActivity(), response.getMessage());
                    }
                }
            });
        }

        @Override
        public void onBrandClick(AdBoxBrands brand) {
            preferences.putBoolean("should_show_no_msg_view", false);
            // The flag is true only when the brand has unread items: an unread count of 3 gives
            // true, 0 gives false.
            brandClickListener.onBrandClick(brand, brand.getUnreadCount() > 0);
        }

        @Override
        public void onEmailCountChanged(long brandId, int emailCount) {

        }

        @Override
        public void closeSwipe(int position) {
            try {
                // findViewByPosition returns null for a position that is not laid out, and the
                // catch then leaves that row unchanged.
                SwipeLayout swipeLayout = (SwipeLayout) brandsRecyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.swipe_layout);
                swipeLayout.close();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passed to AlphabetAdapter; it overrides nothing.
     */
    public final RecyclerCallback recyclerCallback = new RecyclerCallback() {

    };

    public final void setupViews() {
        // Starts with an empty list; the brands response observer fills it.
        brandsAdapter = new BrandAdapter(getActivity(), new ArrayList<>(0), brandActionListener, 6001);
        brandsRecyclerView.setAdapter(brandsAdapter);
        // Touches on the alphabet strip go first to onInterceptTouchEvent below.
        alphabetRecyclerView.addOnItemTouchListener(this);
        alphabetRecyclerView.setAdapter(new AlphabetAdapter(getActivity(), getActivity().getResources(),
                getActivity().getWindowManager(), recyclerCallback));
    }

    public final void fetchAllBrands(boolean forceReload, boolean fromOnItemTouch, boolean shouldShowProgress) {
        Logger2.debug(TAG + " fetchAllBrands() " + forceReload);
        if (!shouldShowProgress) {
            dashboardVM.setProgressVisible(true);
        }
        // forceReload is handed on to the view model together with the database and preferences.
        dashboardVM.loadBrands(database, preferences, forceReload);
    }

    public final void scrollToLetter(char displayedLetter) {
        Logger2.debug(TAG + " handleA2ZSearch() " + displayedLetter);
        // Offset 0 puts the first item of that letter's section at the top of the list.
        layoutManager.scrollToPositionWithOffset(dashboardVM.indexOfSection(displayedLetter, true), 0);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        Logger2.debug(TAG + " onInterceptTouchEvent() ");
        // DOWN enables removal in the view model and UP disables it, so it stays enabled only
        // while a finger is on the strip.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dashboardVM.setRemoveEnabled(true);
                break;
            case MotionEvent.ACTION_UP:
                dashboardVM.setRemoveEnabled(false);
                break;
        }
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        int previousPosition = lastPosition;
        // A touch between items finds no child, which gives -1 (NO_POSITION) and skips the scroll
        // below.
        lastPosition = rv.getChildAdapterPosition(childView);
        Logger2.debug(TAG + " onInterceptTouchEvent() " + lastPosition);
        if (lastPosition != -1) {
            // Scrolls only when the finger reaches a new item: touch on 2 with -1 before scrolls,
            // moving within 2 does nothing, moving to 3 scrolls again.
            if (lastPosition != previousPosition) {
                char displayedLetter = dashboardVM.sectionLetter(lastPosition, previousPosition);
                scrollToLetter(displayedLetter);
                showLetterPopup(displayedLetter, e.getX(), e.getY());
            }
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            // Reset on release, so a new gesture that starts on the same letter scrolls again.
            lastPosition = -1;
        }
        // Not intercepting lets the strip handle the gesture normally.
        return false;
    }

    public final void observeViewModel() {
        // Bound to the view lifecycle, so these observers stop when the view is destroyed and are
        // added again for a new view.
        dashboardVM.getBrandsResponse().observe(getViewLifecycleOwner(), new Observer<AdBoxBrandsResponse>() {
            @Override
            public void onChanged(AdBoxBrandsResponse response) {
                Logger2.debug(TAG + " getAllAdboxBrandsResponse() onChanged() " + response.getStatus());
                switch (response.getStatus()) {
                    // EMPTY and ERROR both clear the list and show a count of 0; SUCCESS replaces
                    // the data and shows the list's size.
                    case EMPTY:
                        setBrandCount(0);
                        brandsAdapter.clear();
                        break;
                    case SUCCESS:
                        brandsAdapter.updateData(response.getBrands());
                        setBrandCount(response.getBrands().size());
                        break;
                    case ERROR:
                        setBrandCount(0);
                        brandsAdapter.clear();
                        break;
                }
            }
        });

        dashboardVM.getBrandsRefreshing().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refreshing) {
                Logger2.debug(TAG + " getShouldRefreshBrands() ");
                // Reloads on every emission, whatever the Boolean value is.
                fetchAllBrands(true, false, true);
            }
        });

        dashboardVM.getCollectionId().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long brandId) {
                Logger2.debug(TAG + " getToPreMarkBrandId() " + brandId);
                // The emitted value is the id of the brand to mark as read in the adapter.
                brandsAdapter.markBrandAsRead(brandId);
            }
        });
    }

    public final void showBrandRemovedMessage() {
        Logger2.debug(TAG + " showBrandRemovedMessage()");
        // The removal notice is its own BannerActivity, with the text passed in the "msg" extra.
        Intent intent = new Intent(getActivity(), BannerActivity.class);
        intent.putExtra("msg", getString(R.string.msg_fav_brand_removed));
        startActivity(intent);
    }

    /**
     * Left empty: because onInterceptTouchEvent always returns false, RecyclerView does not send
     * the gesture here.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }
}
