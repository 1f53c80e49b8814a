/*
 * Once the container's view exists, it builds the two-page pager. The first page is a
 * BrandListFragment and the second an AdBoxBrandsFragment, and an empty bundle is passed with
 * them.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melremex.admenotapp.detail.BaseMailsContainerFragment;

/**
 * Home's brand list: the brands with new mails in the first tab, all brands in the second.
 */
public class BrandHomeFragment extends BaseMailsContainerFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViewPager2(new BrandListFragment(), new AdBoxBrandsFragment(), new Bundle());
    }
}
