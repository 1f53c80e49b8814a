/*
 * Shows a shipping-mail screen inside the shared mail container by setting a header, click
 * listeners and a two-page view pager, then keeps its UI in step with a DashboardVM. The view
 * model is scoped to the host activity, so other screens of that activity share its values. A
 * local broadcast receiver is registered in onCreate and unregistered in onDestroy, and it passes
 * the text of "NAVIGATE" events into the view model. observeViewModel binds its observers to the
 * view lifecycle owner, so it runs from onViewCreated after the view exists; those observers close
 * the mark-read dialog, toggle the mark-all button and set the pending-notify state.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardVM;

public class GlobalShippingFragment extends BaseGlobalMailsContainerFragment {

    public static final String TAG = GlobalShippingFragment.class.getSimpleName();

    public DashboardVM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(TAG + " onCreate()");
        // Scoped to the activity rather than this fragment, so the same DashboardVM instance is
        // shared with the activity's other screens; getActivity() must be non-null here.
        viewModel = new ViewModelProvider(getActivity()).get(DashboardVM.class);
        // The receiver field is initialised during construction, so it exists by this point; the
        // registration is paired with the unregister call in onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(navigationReceiver, new IntentFilter("emailEvent"));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG + " onCreateView()");
        // Passes null rather than savedInstanceState, so the base container never sees saved state
        // when it builds its view.
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(navigationReceiver);
        super.onDestroy();
    }

    public final BroadcastReceiver navigationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = intent.getExtras();
            Logger2.log(TAG + " onReceive() " + data.toString());

            // Only the "NAVIGATE" tag is acted on; any other tag value falls through the switch
            // and is ignored.
            String msg = data.getString("tag");
            switch (msg) {
                case "NAVIGATE":
                    String searchText = data.getString("data");
                    viewModel.setSearchText(searchText);
                    break;
            }
        }
    };


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger2.log(TAG + " onViewCreated()");

        // Reads a stored flag that defaults to false when it was never saved, and hands it to the
        // view model as the mail-loading state.
        viewModel.setMailLoading(AppPreferences.getInstance(getActivity()).getBoolean("SHOULD HIDE SHIPPING POPUP", false));

        setClickListeners();

        setHeader(getString(R.string.text_global_shipping_receipt, getString(R.string.text_shipping)),
                ContextCompat.getDrawable(getActivity(), R.drawable.ic_shipping_dark_31));

        // Runs after the header and listeners are set on the base class's views; the child pages
        // get an empty argument bundle.
        setupViewPager2(new GlobalShippingFragment2(), new ShippingMailFragment(), new Bundle());

        observeViewModel();

        logEvent3(getString(R.string.tag_global_shipping));
    }

    public final void observeViewModel() {
        viewModel.getUnreadCountPair().observe(getViewLifecycleOwner(), unreadCount -> {
            Logger2.log(TAG + " getToRemoveDotFromNewTabInGlobalShipping() " + unreadCount.toString());
            // Acts only when the pair's second value is 0; then a true first value sets the
            // fragment flag and disables the mark-all button, and false enables it.
            if (unreadCount.second == 0) {
                setFragmentFlag(unreadCount.first);
                markAllAsReadButton.setEnabled(!unreadCount.first);
            }
        });

        viewModel.getSubscriptionPending().observe(getViewLifecycleOwner(), success -> {
            Logger2.log(TAG + " getToHideMarkAllEmailReadDialog() onChanged() " + success);
            // Every emission closes the dialog, whatever its value.
            removeDialog();
        });

        viewModel.getFilterText().observe(getViewLifecycleOwner(), filterText -> {
            Logger2.log(TAG + " getToMarkAllEmailReadSuccess() " + filterText);
            // Matches case-insensitively the same "TRACKING" classification that onShippingClicked
            // passes to the dialog.
            if (filterText.equalsIgnoreCase("TRACKING")) {
                hideShippingPopup();
            }
        });

        logMixpanelEvent3(getString(R.string.tag_global_shipping));
    }

    public final void setClickListeners() {
        // The back button sets the profile-loaded state, while the mark-all button opens the
        // mark-read dialog.
        backButton.setOnClickListener(this::onMarkAllReadClicked);
        markAllAsReadButton.setOnClickListener(this::onShippingClicked);
    }

    private void onShippingClicked(View view) {
        // Shown under the dialog's shared tag so that removeDialog and hideShippingPopup can find
        // it again.
        new MarkClassificationReadDialog("TRACKING", getString(R.string.text_shipping_lowercase)).show(getChildFragmentManager(), MarkClassificationReadDialog.Companion.getTAG());
    }

    public final void removeDialog() {
        MarkClassificationReadDialog dialog = (MarkClassificationReadDialog) getChildFragmentManager().findFragmentByTag(MarkClassificationReadDialog.Companion.getTAG());

        if (dialog != null) {
            getChildFragmentManager().beginTransaction().remove(dialog).commit();
        }
    }

    public final void updateMarkAllIcon() {
        markAllAsReadButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mark_all_emails_read_dark_33));
    }

    public final void hideShippingPopup() {
        MarkClassificationReadDialog dialog = (MarkClassificationReadDialog) getChildFragmentManager().findFragmentByTag(MarkClassificationReadDialog.Companion.getTAG());

        // Pending-notify becomes true only when an open dialog was found and removed; if no dialog
        // was open it is set to false.
        if (dialog != null) {
            getChildFragmentManager().beginTransaction().remove(dialog).commit();
            updateMarkAllIcon();
            viewModel.setNotifyPending(true);
        } else {
            viewModel.setNotifyPending(false);
        }
    }

    private void onMarkAllReadClicked(View view) {
        viewModel.setProfileLoaded(true);
    }


}
