/*
 * Container screen for global shipping receipts, with two child pages in a view pager and a
 * DashboardVM shared at activity scope. onCreate registers an "emailEvent" local receiver, whose
 * "NAVIGATE" broadcasts put the "data" extra into the view model's search text. onViewCreated sets
 * the header, buttons, pager, observers and analytics events. The observers react to view model
 * data: the unread pair sets the fragment flag and enables the mark-all button, a pending
 * subscription removes the mark-read dialog, and an "ORDER" filter dismisses it. That dialog is
 * always added under its companion TAG, so later lookups can find it in the child fragment
 * manager.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardVM;

public class GlobalShippingFragment3 extends BaseGlobalMailsContainerFragment {
    public static final String TAG = GlobalShippingFragment3.class.getSimpleName();
    public DashboardVM dashboardVM;

    public GlobalShippingFragment3() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger2.debug(TAG + " onCreateView()");
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboardVM = new ViewModelProvider(getActivity()).get(DashboardVM.class);
        // Registered in onCreate and unregistered in onDestroy before super, so it covers the
        // whole fragment lifetime, including view recreation.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(emailReceiver, new IntentFilter("emailEvent"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger2.debug(TAG + " onViewCreated()");
        // Reads a stored boolean, which defaults to false when the key has never been written.
        dashboardVM.setNewBrandVisible(AppPreferences.getInstance(getActivity()).getBoolean("SHOULD HIDE ORDER POPUP", false));

        setupButtons();

        setHeader(getString(R.string.text_global_shipping_receipt, getString(R.string.text_receipts)), ContextCompat.getDrawable(getActivity(), R.drawable.ic_receipt_dark_36));

        // Creates new page fragments, with an empty arguments bundle, each time the view is
        // created.
        setupViewPager2(new GlobalReceiptsFragment(), new GlobalShippingPageFragment(), new Bundle());

        observeViewModel();
        logEvent3(getString(R.string.tag_global_orders));
        logMixpanelEvent3(getString(R.string.tag_global_orders));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(emailReceiver);
        super.onDestroy();
    }

    /**
     * Handles only the "NAVIGATE" tag; broadcasts with any other tag are ignored.
     */
    public final BroadcastReceiver emailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.debug(TAG + " onReceive() " + bundle.toString());
            String tag = bundle.getString("tag");
            switch (tag) {
                case "NAVIGATE":
                    String toBeSearched = bundle.getString("data");
                    dashboardVM.setSearchText(toBeSearched);
                    break;
            }
        }
    };

    public final void setupButtons() {
        backButton.setOnClickListener(this::onMarkAllClicked);
        markAllAsReadButton.setOnClickListener(this::onReceiptsClicked);
    }

    private void onMarkAllClicked(View v) {
        dashboardVM.setProfileLoaded(true);
    }

    private void onReceiptsClicked(View v) {
        // Shown under the companion TAG so that dismissOrderPopup and removeOrderDialog can find
        // this dialog again.
        MarkClassificationReadDialog dialog = new MarkClassificationReadDialog("ORDER", getString(R.string.text_receipts_lowercase));
        dialog.show(getChildFragmentManager(), MarkClassificationReadDialog.Companion.getTAG());
    }

    public final void observeViewModel() {
        dashboardVM.getUnreadCountPair().observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, Integer>>() {
            @Override
            public void onChanged(final Pair<Boolean, Integer> booleanIntegerPair) {
                Logger2.debug(TAG + " getToRemoveDotFromNewTabInGlobalShipping() " + booleanIntegerPair.toString());
                // Reacts only when the second value is 1: (true,1) sets the flag and disables
                // mark-all, (false,1) clears the flag and enables it, and (true,2) is ignored.
                if (booleanIntegerPair.second == 1) {
                    setFragmentFlag(booleanIntegerPair.first);
                    markAllAsReadButton.setEnabled(!booleanIntegerPair.first);
                }
            }
        });

        dashboardVM.getSubscriptionPending().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                Logger2.debug(TAG + " getToHideMarkAllEmailReadDialog() onChanged() " + b);
                // The emitted value is not used; every emission removes the dialog if one is
                // showing.
                removeOrderDialog();
            }
        });

        dashboardVM.getFilterText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The match ignores case, so "order" also dismisses the popup.
                if (s.equalsIgnoreCase("ORDER")) {
                    dismissOrderPopup();
                }
            }
        });
    }

    /**
     * Tells the view model whether a popup was open: true after removing one and swapping the
     * icon, false when none is found.
     */
    public final void dismissOrderPopup() {
        MarkClassificationReadDialog dialog = (MarkClassificationReadDialog) getChildFragmentManager().findFragmentByTag(MarkClassificationReadDialog.Companion.getTAG());
        if (dialog != null) {
            // commit() schedules the removal rather than running it at once, so the dialog can
            // still be found until the transaction executes.
            getChildFragmentManager().beginTransaction().remove(dialog).commit();
            updateMarkAllIcon();
            dashboardVM.setEmailsVisible(true);
        } else {
            dashboardVM.setEmailsVisible(false);
        }
    }

    public final void removeOrderDialog() {
        MarkClassificationReadDialog dialog = (MarkClassificationReadDialog) getChildFragmentManager().findFragmentByTag(MarkClassificationReadDialog.Companion.getTAG());
        if (dialog != null) {
            getChildFragmentManager().beginTransaction().remove(dialog).commit();
        }
    }

    public final void updateMarkAllIcon() {
        // requireContext() throws if the fragment is not attached.
        markAllAsReadButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mark_all_emails_read_dark_33));
    }
}
