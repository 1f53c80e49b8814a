/*
 * A FragmentPagerAdapter backed by two lists kept index-aligned: every add appends a fragment and
 * its title together, so position n reads both from index n. getCount grows with each page added.
 * Because the adapter is built with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen
 * reaches RESUMED and off-screen pages stop at STARTED.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed container, in the order they are added, each with its title. addTab is the
 * callers' other name for addFragment.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(@NonNull FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public void addTab(Fragment fragment, String title) {
        addFragment(fragment, title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount minus 1 throws IndexOutOfBoundsException from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
