/*
 * Inflates a layout holding a tab strip and a pager, adds two custom-view tabs in onViewCreated,
 * and lets subclasses fill the pager through setupViewPager2. setupViewPager2 must run after
 * onViewCreated, because it uses the lateinit pager and tab references set there. Tab taps drive
 * the pager and page changes drive the tabs, so the two stay in step either way.
 * updateNewBrandsTab toggles a dot drawable on the first tab and can switch to the second.
 */
package com.melremex.admenotapp.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melremex.admenotapp.R
import com.melremex.admenotapp.customviews.CustomTextView
import com.melremex.admenotapp.customviews.NonScrollableViewPager
import com.melremex.admenotapp.databinding.FragmentMailsContainerBinding
import com.google.android.material.tabs.TabLayout
import unnamed.LogFragment
import unnamed.ViewPagerAdapter
import unnamed.logDebug

open class BaseMailsContainerFragment : LogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads below throw outside that
     * window.
     */
    private var binding: FragmentMailsContainerBinding? = null

    /**
     * Both are assigned from the binding in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewPager: NonScrollableViewPager
    internal lateinit var tabLayout: TabLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMailsContainerBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the binding from outliving the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = binding!!.viewpager
        tabLayout = binding!!.tabs

        setupTabs()
    }

    private fun setupTabs() {
        // Tab order matters: index 0 is the new-brands tab that updateNewBrandsTab edits, and
        // index 1 is the all-brands tab.
        var tab = tabLayout.newTab()
        tab.setCustomView(R.layout.view_new_brands_tab_active)
        tabLayout.addTab(tab)

        tab = tabLayout.newTab()
        tab.setCustomView(R.layout.view_all_brands_tab)
        tabLayout.addTab(tab)

        // Clearing the icon tint leaves tab icons in their own colours.
        tabLayout.setTabIconTint(null)
        // Only the tab-to-pager direction is linked here; the pager-to-tab listener is added in
        // setupViewPager2.
        tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
    }

    fun updateNewBrandsTab(unreadEmailsAvailable: Boolean) {

        // With unread mail the dot on tab 0 is removed and tab 1 is selected; otherwise the dot is
        // drawn to the right of the text at the drawable's intrinsic size.
        if (unreadEmailsAvailable) {
            val tab = tabLayout.getTabAt(0)!!
            val unreadDot = tab.customView!!.findViewById<CustomTextView>(R.id.tv)
            unreadDot.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            selectTab(1)
        } else {
            val tab = tabLayout.getTabAt(0)!!
            val unreadDot = tab.customView!!.findViewById<CustomTextView>(R.id.tv)
            unreadDot.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_dot_dark_9
                ),
                null
            )
        }
    }

    fun selectTab(pos: Int) {
        // Throws if pos has no tab; only indices 0 and 1 exist.
        tabLayout.getTabAt(pos)!!.select()
    }

    fun setupViewPager2(newMailsFragment: Fragment, allMailsFragment: Fragment, bundle: Bundle) {
        logDebug("$TAG setupViewPager() $bundle")

        val adapter = ViewPagerAdapter(childFragmentManager)
        try {
            // Both fragments receive the same Bundle instance as their arguments.
            newMailsFragment.arguments = bundle
            adapter.addFragment(newMailsFragment, getString(R.string.label_new))

            allMailsFragment.arguments = bundle
            adapter.addFragment(allMailsFragment, getString(R.string.label_new))

            viewPager.adapter = adapter

            // With two pages, a limit of 2 keeps both fragments alive while the other one is
            // shown.
            val maxOffscPageLimit = 2
            viewPager.offscreenPageLimit = maxOffscPageLimit
        } catch (e: NullPointerException) {
            logDebug("$TAG " + e.localizedMessage)
            e.printStackTrace()
            requireActivity().finish()
        }
        // Registered even after the catch path, so page changes still move the tab selection.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    }

    companion object {
        private val TAG = BaseMailsContainerFragment::class.java.simpleName
    }
}
