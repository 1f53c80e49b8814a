/*
 * Shows a brand list, a second overlay list and an alphabet index strip, all driven by a
 * DashboardVM scoped to the host activity. onCreate obtains the view model, and onViewCreated
 * builds the adapters before subscribing to LiveData, because the observers write straight into
 * those adapters. Row actions from both adapters arrive through itemListener, which calls
 * view-model operations and updates the list when each response is observed. Touches on the
 * alphabet strip are intercepted here to scroll the main list to the touched letter's section.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.BannerActivity;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrandsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the alphabet strip's item touch listener in setupAdapters; the host activity
 * must implement BrandClickListener, which onAttach enforces.
 */
public class BrandListFragment extends BaseBrandsFragment
    implements RecyclerView.OnItemTouchListener
{

    public static final String TAG = BrandListFragment.class.getSimpleName();
    /**
     * brandsAdapter feeds brandsRecycler and overlayAdapter feeds overlayRecycler; both are
     * created in setupAdapters and stay null until onViewCreated.
     */
    public BrandAdapter brandsAdapter, overlayAdapter;
    public BrandClickListener listener;
    /**
     * Obtained with the activity as owner, so other fragments of the same activity get this same
     * instance and its state.
     */
    public DashboardVM viewModel;
    /**
     * -1 means no alphabet row is being touched, so the first real touch always counts as a
     * change.
     */
    public int lastTouchedPosition = -1;
    /**
     * Assigned in onViewCreated.
     */
    public AppPreferences prefs;
    /**
     * True only until the first handleBrandsSizeChange2 call, so the empty state appears only if
     * that first call sees no brands: a first call with size 0 shows it, and a later call with
     * size 0 hides it.
     */
    public boolean firstTime = true;


    // Row actions coming from the brand list adapters
    public final BrandActionListener itemListener = new BrandActionListener()
    {
        // Finds the row at position in brandsRecycler; if that row is not laid out,
        // findViewByPosition returns null, the NullPointerException is printed and nothing is
        // closed.
        @Override
        public void closeSwipe(int position)
        {
            try
            {
                SwipeLayout obj = (SwipeLayout) brandsRecycler.getLayoutManager().findViewByPosition(position).findViewById(R.id.swipe_layout);
                obj.close();
            } catch (NullPointerException e)
            {
                e.printStackTrace();
            }
        }

        // Clears the stored flag before passing the removal to the host, always with true as the
        // second argument.
        @Override
        public void onRemoveBrand(AdBoxBrands brand)
        {
            prefs.putBoolean("should_show_no_msg_view", false);
            listener.onBrandRemoveRequested(brand, true);
        }

        // Sends the toggled value !isFavorite; on success both the main adapter and
        // updateFavoriteState receive that new value, so they stay in step with the server.
        @Override
        public void onAddToFavorites(long brandID, String name, boolean isFavorite, View viewHolder)
        {
            Logger2.log(TAG + " onAddToFavorites() " + brandID);
            viewModel.addBrandToFavorites2(brandID, name, !isFavorite).observe(BrandListFragment.this.getActivity(), new Observer<CustomResponse>()
            {
                public void onChanged(CustomResponse customResponse)
                {
                    Logger2.log(TAG + " addToFavorites() " + customResponse.toString());
                    if (customResponse.isSuccessful())
                    {
                        brandsAdapter.updateIsFavorite(brandID, !isFavorite);
                        updateFavoriteState(brandID, !isFavorite);
                        // isFavorite is the state before the toggle: true means the brand was just
                        // unfavorited, so the banner is shown; otherwise the row view is handed to
                        // the view model.
                        if (isFavorite)
                        {
                            showBrandRemovedMessage3();
                        } else
                        {
                            viewModel.setViewHolder(viewHolder);
                        }
                        // Runs after either branch, so the unread check sees the database after
                        // every successful toggle.
                        viewModel.checkUnreadMagazine(DatabaseProvider.getInstance((BrandListFragment.this).getActivity()).getDatabase(BrandListFragment.this.getActivity()));
                    } else
                    {
                        Logger2.toast(BrandListFragment.this.getActivity(), customResponse.getMessage());
                    }
                }
            });
        }

        // The row is removed before the request is sent; on failure only a toast is shown and the
        // row is not put back.
        @Override
        public void onMarkAllAsRead(long brandId, int position)
        {

            brandsAdapter.removeAt(position);
            viewModel.setSelectedId(brandId);
            Logger2.log(TAG + " onMarkAllAsReadClicked() " + brandsAdapter.getItemCount());
            // Removing the last row hides the home brands section and shows the empty state at
            // once, without waiting for the response.
            if ((brandsAdapter.getItemCount()) == 0)
            {
                viewModel.setHomeBrandsHidden(true);
                viewModel.setEmptyState(true);
            }
            viewModel.markAllEmailAsRead2(brandId, DatabaseProvider.getInstance(BrandListFragment.this.getActivity()).getDatabase(BrandListFragment.this.getActivity())).observe(BrandListFragment.this.getActivity(), new Observer<CustomResponse>()
            {
                public void onChanged(CustomResponse customResponse)
                {
                    Logger2.log(TAG + " markAllEmailAsRead() " + customResponse.toString());
                    if (customResponse.isSuccessful())
                    {
                        // A successful request reloads the brands, which later reaches the
                        // getNewBrandsResponse observer.
                        viewModel.refreshBrands2(Boolean.TRUE);

                    } else
                    {
                        Logger2.toast(BrandListFragment.this.getActivity(), customResponse.getMessage());
                    }
                }
            });
        }
    };
    // for alphabets list
    public final RecyclerCallback scrollSettings = new RecyclerCallback()
    {

    };

    /**
     * The emitted value is ignored, so every emission shows the same hint.
     */
    private void showFirstTimeHint(Boolean onlyAdkaddy)
    {
        showHint(getString(R.string.tag_adbox_first_time));
    }

    /**
     * Replaces the overlay rows and hides the classification view each time the list is emitted.
     */
    private void onOverlayBrands(List list)
    {

        Logger2.log(TAG + " getBrandsOnOverlay()");
        overlayAdapter.updateData(list);
        viewModel.setClassificationVisible(false);
    }

    /**
     * Both brand adapters share itemListener and differ only in their int argument; the recyclers
     * are used directly, so they must already exist.
     */
    public final void setupAdapters()
    {
        brandsAdapter = new BrandAdapter(getActivity(), new ArrayList<>(0), itemListener, 6002);
        brandsRecycler.setAdapter(brandsAdapter);
        overlayAdapter = new BrandAdapter(getActivity(), new ArrayList<>(0), itemListener, 6003);
        this.overlayRecycler.setAdapter(overlayAdapter);

        alphabetRecycler.setAdapter(new AlphabetAdapter(getActivity(), getActivity().getResources(), getActivity().getWindowManager(), this.scrollSettings));
        // letter touches are handled in onInterceptTouchEvent
        alphabetRecycler.addOnItemTouchListener(this);
    }

    /**
     * The view model maps the letter to an adapter index, and offset 0 puts that section's first
     * row at the top.
     */
    public final void scrollToLetter(char letter)
    {
        int position = viewModel.indexOfSection(letter, false);
        this.layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean toIntercept)
    {

    }

    /**
     * Updates the count and hidden flag on every call, but the empty state only on the first call,
     * then clears firstTime.
     */
    public final void handleBrandsSizeChange2(int size)
    {

        Logger2.log(TAG + " handleBrandsSizeChange() " + size + " " + firstTime);
        updateBrandsCount(size);
        viewModel.setHomeBrandsHidden(size <= 0);
        viewModel.setEmptyState((size <= 0) && firstTime);
        firstTime = false;
    }

    /**
     * Observers are bound to the view lifecycle, so they stop when the view is destroyed and are
     * re-added on the next onViewCreated.
     */
    public final void observeViewModel()
    {
        viewModel.getNewBrandsResponse().observe(getViewLifecycleOwner(), new Observer<AdBoxBrandsResponse>()
        {
            public void onChanged(AdBoxBrandsResponse response)
            {
                Logger2.log(TAG + " getNewBrands() onChanged() " + response.getStatus());
                switch (response.getStatus())
                {
                    case ERROR:
                        updateBrandsCount(0);
                        brandsAdapter.clear();
                        return;
                    // A success replaces the rows and the count but leaves the hidden and
                    // empty-state flags as they were.
                    case SUCCESS:
                        brandsAdapter.updateData(response.getBrands());
                        updateBrandsCount(response.getBrands().size());
                        break;
                    // Goes through handleBrandsSizeChange2, so the empty state is shown only if
                    // this is its first call.
                    case EMPTY:
                        handleBrandsSizeChange2(0);
                        brandsAdapter.clear();
                        break;
                    default:
                        break;
                }
            }
        });
        viewModel.getOnlyAdKaddyBrand().observe(getViewLifecycleOwner(), show -> showFirstTimeHint(show));
        viewModel.getBrandList().observe(getViewLifecycleOwner(), list -> onOverlayBrands(list));


        viewModel.getRetryEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>()
        {
            public void onChanged(Boolean toOpenMenu)
            {
                Logger2.log(TAG + " getToAnimateRow() " + toOpenMenu);
                // True opens overlay row 0's menu and closes row 1's swipe; false hides the
                // overlay list.
                if (toOpenMenu)
                {
                    openRightMenu2(0);
                    closeSwipeOverlay(1);
                } else
                {
                    overlayRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Looks up the overlay row's swipe layout by position; a row that is not laid out is skipped
     * after printing the exception.
     */
    public final void closeSwipeOverlay(int position)
    {
        try
        {
            SwipeLayout obj = (SwipeLayout) this.overlayRecycler.getLayoutManager().findViewByPosition(position).findViewById(R.id.swipe_layout_overlay);
            obj.setOpened(false);
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The row lookup runs on the calling thread and only the open is posted; runOnUiThread runs it
     * at once when already on the UI thread.
     */
    public final void openRightMenu2(final int position)
    {
        try
        {
            final SwipeLayout swipe = (SwipeLayout) this.overlayRecycler.getLayoutManager().findViewByPosition(position).findViewById(R.id.swipe_layout_overlay);
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    swipe.openMenu(true);
                }
            });


        } catch (NullPointerException e)
        {
            e.printStackTrace();
            Logger2.log(TAG + " openRightMenu() " + e.getLocalizedMessage());
        }
    }

    public final void showBrandRemovedMessage3()
    {
        Logger2.log(TAG + " showBrandRemovedMessage()");
        // The text goes in the "msg" extra of the BannerActivity intent.
        Intent in = new Intent(getActivity(), BannerActivity.class);
        in.putExtra("msg", getString(R.string.msg_fav_brand_removed));
        startActivity(in);
    }


    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event)
    {
        switch (event.getAction())
        {
            // Remove stays enabled from finger down to finger up on the strip.
            case MotionEvent.ACTION_DOWN:
                viewModel.setRemoveEnabled(true);
                break;
            case MotionEvent.ACTION_UP:
                viewModel.setRemoveEnabled(false);
                break;
        }
        // now we handle our data (alphabets)
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // Only a change of row triggers a scroll: moving from row 3 to row 5 calls
        // sectionLetter(5, 3) once, and further moves within row 5 do nothing.
        int preTouchPosition = lastTouchedPosition;
        lastTouchedPosition = recyclerView.getChildAdapterPosition(child);
        Logger2.log(TAG + " onInterceptTouchEvent() " + lastTouchedPosition);
        // -1 is RecyclerView's value for no position, so touches between rows are skipped.
        if ((lastTouchedPosition != -1) && lastTouchedPosition != preTouchPosition)
        {
            char selector = viewModel.sectionLetter(lastTouchedPosition, preTouchPosition);
            this.scrollToLetter(selector);
            this.onSectionTouch(selector, event.getX(), event.getY());
        }
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // Resetting on lift makes the next touch count even if it lands on the same row.
            lastTouchedPosition = -1;
        }
        // Returning false leaves the events with the strip, so each move still passes through this
        // method.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                Logger2.log(TAG + " onTouchEvent() USER TOUCHED");
                break;
            case MotionEvent.ACTION_UP:
                Logger2.log(TAG + " onTouchEvent() USER LIFTED");
                break;
        }
    }

    /**
     * Fails fast with a clearer ClassCastException if the host does not implement
     * BrandClickListener.
     */
    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        Logger2.log(TAG + " onAttach()");
        try
        {
            this.listener = (BrandClickListener) context;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement OnBrandClickListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(getActivity()).get(DashboardVM.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        Logger2.log(TAG + " onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * prefs and the adapters are set up before observeViewModel because the observers use both.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Logger2.log(TAG + " onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
        prefs = AppPreferences.getInstance(getActivity());
        // The no-email message is formatted with the lower-case new label.
        emptyMessage.setText(getString(R.string.msg_no_email, getString(R.string.label_new_lower)));
        setupAdapters();
        observeViewModel();

    }

}
