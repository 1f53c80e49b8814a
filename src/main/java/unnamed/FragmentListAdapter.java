/*
 * Pager adapter backed by a public fragment list. Position n in the pager is list entry n, and the
 * count is always the list size.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie in 0..size-1, or List.get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    public void addFragment(Fragment f) {
        fragments.add(f);
    }
}
