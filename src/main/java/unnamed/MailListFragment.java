/*
 * Builds a three-tab pager whose pages each get a copy of this fragment's arguments, keeps the
 * tabs and the pager in step, and opens on the tab named by the "tab" argument. Settings and
 * reloads go through the activity-wide MailViewModel; a reload swaps in a new MailListFragment on
 * the current tab.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.NonScrollableViewPager;

/**
 * One brand's mails, a tab each for its receipts, its shipping mails and its marketing mails. The
 * settings button asks the brand's screen for the brand's settings; the bottom navigation goes to
 * the screen, which returns to the dashboard's tab. Back from a mail, the list loads again.
 */
public class MailListFragment extends LogFragment {
    private MailViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mail_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so other screens of the activity see the same flags.
        viewModel = new ViewModelProvider(requireActivity()).get(MailViewModel.class);
        TabLayout tabs = view.findViewById(R.id.tab_brand_landing);
        NonScrollableViewPager pager = view.findViewById(R.id.viewpager);
        // The tab order must match the page order added below: receipts, shipping, marketing.
        int[] tabLayouts = {R.layout.view_receipt_tab, R.layout.view_shipping_tab, R.layout.view_marketing_tab};
        for (int layout : tabLayouts) {
            tabs.addTab(tabs.newTab().setCustomView(layout));
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(withArguments(new MailsFragment()), getString(R.string.text_receipts));
        adapter.addFragment(withArguments(new BrandMailsFragment()), getString(R.string.text_shipping));
        adapter.addFragment(withArguments(new MarketingMailFragment()), getString(R.string.text_marketing));
        pager.setAdapter(adapter);
        // A limit of 3 keeps every page alive while the user switches tabs.
        pager.setOffscreenPageLimit(tabLayouts.length);
        // Listeners in both directions keep tab and page in step, whichever one the user touches.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        // Arguments must be set; a missing "tab" key reads as 0, the receipts tab.
        pager.setCurrentItem(getArguments().getInt("tab"), false);
        view.findViewById(R.id.setting_btn).setOnClickListener(v -> viewModel.setBrandSettingsVisible(true));
        BottomNavigationView navigation = view.findViewById(R.id.btm_nav_view);
        // Only an activity that handles navigation items gets the clicks; otherwise the bar has no
        // listener.
        if (getActivity() instanceof BottomNavigationView.OnNavigationItemSelectedListener) {
            navigation.setOnNavigationItemSelectedListener((BottomNavigationView.OnNavigationItemSelectedListener) getActivity());
        }
        // A reload puts a new list, on the same tab, in this one's place; its tabs load their mails afresh.
        viewModel.getReloadMailList().observe(getViewLifecycleOwner(), reload -> {
            if (!reload) return;
            // The flag is reset before replacing, because the activity-wide LiveData hands its
            // last value to the new fragment's observer; left true, each new list would reload
            // again.
            viewModel.setReloadMailList(false);
            // A copy, so the new "tab" value leaves this fragment's arguments unchanged.
            Bundle args = new Bundle(getArguments());
            args.putInt("tab", pager.getCurrentItem());
            MailListFragment list = new MailListFragment();
            list.setArguments(args);
            // The same container id and tag let the new list take this one's place and be found as
            // before.
            getParentFragmentManager().beginTransaction().replace(getId(), list, getTag()).commit();
        });
    }

    private LogFragment withArguments(LogFragment fragment) {
        // Each page gets its own copy, so a page that changes its arguments leaves the others
        // alone.
        fragment.setArguments(new Bundle(getArguments()));
        return fragment;
    }
}
