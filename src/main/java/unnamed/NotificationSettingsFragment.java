/*
 * Shows four push-notification switches and one day count for marking marketing mail read across
 * all brands, loading both from repositories when the view is created. Each switch observes its
 * own flag, so the four values arrive independently and in any order. The day buttons are wired
 * only after the server's count arrives, so a step always starts from the server's number. A day
 * step sends the new count and, once the server accepts it, starts the auto-read worker with the
 * matching duration.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.cache.MyWorker;
import com.melremex.admenotapp.data.mail.ServerMailRepo;
import com.melremex.admenotapp.data.profile.UserProfileRepo;
import com.melremex.admenotapp.databinding.ViewNotificationSettingsBinding;

/**
 * The profile's notification settings: the user's push flags (all, receipts, shipping, marketing)
 * and the days after which marketing mails of every brand are marked read. Each change goes to the
 * server at once.
 */
public class NotificationSettingsFragment extends Fragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private final UserProfileRepo profileRepo = UserProfileRepo.getInstance();
    private final ServerMailRepo mailRepo = new ServerMailRepo();
    /**
     * Set in onCreateView. The listeners compare the clicked view against its fields to tell which
     * control fired.
     */
    private ViewNotificationSettingsBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewNotificationSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.backBtn.setOnClickListener(this);
        showFlag(binding.pushNotificationsSwitch, profileRepo.getPushNotificationSettings());
        showFlag(binding.receiptSwitch, profileRepo.getPushNotificationReceipts());
        showFlag(binding.shippingSwitch, profileRepo.getPushNotificationTracking());
        showFlag(binding.marketingSwitch, profileRepo.getPushNotificationMarketing());
        // The days change only through the two step buttons.
        binding.noOfDayTv.setEnabled(false);
        // Observed with the view's lifecycle, so a reply that arrives after the view is destroyed
        // is not delivered.
        mailRepo.fetchAutoGlobalMarketingAsRead().observe(getViewLifecycleOwner(), autoRead -> {
            // A null reply shows the error and leaves the step buttons without listeners, so the
            // count cannot be changed on this screen.
            if (autoRead == null) {
                Logger2.showMessage(getContext(), getString(R.string.error_some_error_occured));
                return;
            }
            binding.noOfDayTv.setText(String.valueOf(autoRead.getGlobalAutoReadDays()));
            binding.decDayTv.setOnClickListener(this);
            binding.incDayTv.setOnClickListener(this);
        });
    }

    /** The switch listens only once it shows the server's value, so showing it sends nothing. */
    private void showFlag(SwitchCompat view, LiveData<Boolean> flag) {
        flag.observe(getViewLifecycleOwner(), on -> {
            // setChecked runs before the listener is attached, so showing a value does not call
            // onCheckedChanged. Each later value attaches the same listener again.
            view.setChecked(on);
            view.setOnCheckedChangeListener(this);
        });
    }

    /** The flag's name is the one its read names on the server. */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean on) {
        // Any view other than the first three maps to the marketing flag, so only the four
        // switches may be given this listener.
        String type = view == binding.pushNotificationsSwitch ? "pushNotificationFlag"
                : view == binding.receiptSwitch ? "pushNotificationFlagShipping"
                : view == binding.shippingSwitch ? "pushNotificationFlagTracking" : "pushNotificationFlagMarketing";
        profileRepo.enableDisablePushNotification(type, on);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.backBtn) {
            // Back asks the activity-scoped DashboardVM to show home; this fragment does not
            // remove itself.
            new ViewModelProvider(requireActivity()).get(DashboardVM.class).setHomeVisible(true);
            return;
        }
        // The text is set only to a number, here or in the server callback, and the step buttons
        // get clicks only after that callback, so the parse sees a number.
        int days = Integer.parseInt(binding.noOfDayTv.getText().toString());
        // Steps stay within 3..21, as for one brand's auto-read days.
        if (view == binding.incDayTv && days < 21) days++;
        else if (view == binding.decDayTv && days > 3) days--;
        else return;
        // Example: 21 with the plus button, or 3 with the minus button, returns before any
        // request; 5 with the plus button shows 6 and sends 6.
        binding.noOfDayTv.setText(String.valueOf(days));
        // The duration is computed from this step's days before the request, so the callback uses
        // this value even if another step follows.
        double readBefore = DateFormatter.daysToDuration(days);
        mailRepo.updateAutoGlobalMarketingAsRead(days).observe(getViewLifecycleOwner(), response -> {
            // The worker starts only once the server accepts. On failure the new number stays on
            // screen and the error is shown.
            if (response.isSuccessful()) MyWorker.startGlobalAutoMarkReadWorker(requireContext(), readBefore);
            else Logger2.showMessage(getContext(), getString(R.string.error_some_error_occured));
        });
    }
}
