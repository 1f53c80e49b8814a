package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.NonScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 *         <p>
 *         A tabbed layout that shows the recent and older mail fragments in a
 *         {@link NonScrollableViewPager}.
 */

public class MailsContainerFragment extends LogFragment {

    public static final String TAG = MailsContainerFragment.class.getSimpleName() ;
    /**
     * Tabs for the recent and older mail pages.
     */
    public TabLayout tabLayout;

    public Bundle args ;

    public NonScrollableViewPager viewPager ;

    public MailViewModel viewModel ;

    /**
     * The ViewModel is scoped to the host activity, so every fragment in that activity shares one
     * MailViewModel. The fragment must already be attached here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //fetch the ViewModel scoped to the parent Activity
        viewModel = new ViewModelProvider(getActivity()).get(MailViewModel.class);
    }

    public boolean shouldShowContent ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //copy the brand id and the content flag into the arguments handed to each tab fragment
        Bundle bundle = getArguments() ;
        // A single Bundle instance is handed to both tab fragments, so both receive the same brand
        // id and content flag.
        args = new Bundle() ;

        // A missing "brand_id" reads as 0 and a missing "shouldShowContent" as false, since these
        // are the Bundle defaults.
        args.putLong("brand_id", bundle.getLong("brand_id")) ;

        shouldShowContent = bundle.getBoolean("shouldShowContent") ;

        args.putBoolean("shouldShowContent", shouldShowContent) ;

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mails_container, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        Logger2.log(TAG + " onViewCreated()") ;

        ProgressBar pBar = view.findViewById(R.id.pbar) ;

        tabLayout = view.findViewById(R.id.tabs);

        viewPager = view.findViewById(R.id.viewpager) ;

        // Tabs are added before the adapter is set. Tab index 0 is recent and 1 is older, matching
        // the page order in setupViewPager and the indices selected in observeContentState.
        setupTabs();

        setupViewPager();

        //add a page listener that facilitates tab selection by swiping the view pager horizontally
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        //add a tab listener so the view pager follows the selected tab
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // This runs last because the observer selects tabs by index, so both tabs must exist. It
        // is bound to the view lifecycle, so it is removed when the view is destroyed.
        observeContentState() ;
    }
    /**
     * Adds the recent and older tabs, each with its own custom view layout, and clears the tab
     * icon tint.
     */
    public final void setupTabs(){

        TabLayout.Tab tabRecent = tabLayout.newTab();

        tabRecent.setCustomView(R.layout.view_recent_tab);

        tabLayout.addTab(tabRecent);

        TabLayout.Tab tabOld = tabLayout.newTab();

        tabOld.setCustomView(R.layout.view_older_tab);

        tabLayout.addTab(tabOld);

        tabLayout.setTabIconTint(null);

    }

    /**
     * Returns null until onViewCreated has run.
     */
    public static TabLayout getTabLayout(MailsContainerFragment containerFragment){

        return containerFragment.tabLayout ;
    }

    public final void observeContentState(){

        //select the older tab when the value is true, the recent tab otherwise
        viewModel.getShowOlderTab()
                .observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean showContent) {

                        if(showContent)
                            getTabLayout(MailsContainerFragment.this).getTabAt(1).select() ;
                        else getTabLayout(MailsContainerFragment.this).getTabAt(0).select() ;
                    }
                });
    }

    public final void setupViewPager(){

        Logger2.log(TAG + " setupViewPager() " + shouldShowContent);

        ViewPagerAdapter tabsPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        // A NullPointerException while building the pages ends the host activity instead of
        // leaving an empty pager.
        try {
            Fragment fragment = new MailListFragment3();
            fragment.setArguments((args));
            tabsPagerAdapter.addTab(fragment, getString(R.string.label_recent));

            //the older of the two panels
            fragment = new BrandMailFragment();
            fragment.setArguments(args);
            tabsPagerAdapter.addTab(fragment, getString(R.string.label_older));

            viewPager.setAdapter(tabsPagerAdapter);
            //number of pages kept on either side of the current page
            viewPager.setOffscreenPageLimit(2);

        } catch(NullPointerException npe) {

            Logger2.log(TAG + " " + npe.getLocalizedMessage());
            npe.printStackTrace();
            getActivity().finish();
        }
    }
}
