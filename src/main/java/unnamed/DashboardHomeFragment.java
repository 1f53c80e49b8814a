/*
 * Hosts the dashboard home screen: a brand list in its own container and one swappable child
 * screen (search, shipping, receipts or a collection) in a second container, plus the
 * mark-marketing-read button, a progress bar and unread dots on the shipping and receipt labels.
 * Clicks and the open target never swap screens directly; they set values on the activity-scoped
 * view model, and the observers registered in observeViewModel react by replacing the child
 * fragment and adjusting the button. onViewCreated binds views first, then shows brands, registers
 * observers and fetches the profile. Each profile emission may register the user once with the
 * Intercom SDK and an analytics client, then opens the requested target.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.profile.UserProfile;
import com.melremex.admenotapp.selection.BrandSelectionActivity;
import com.google.gson.Gson;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the click listener itself, so onClick dispatches every tab, the mark button and the
 * brand-selection button by view id.
 */
public class DashboardHomeFragment extends LogFragment implements View.OnClickListener {
    /**
     * Prefix for every log line written here.
     */
    public static final String TAG = DashboardHomeFragment.class.getSimpleName();
    public TextView shippingText;
    public TextView receiptText;
    public FrameLayout container;
    public ProgressBar progressBar;
    public ImageButton markReadButton;
    /**
     * Assigned in onViewCreated before fetchUserProfile runs; read by the profile observer and by
     * the background registration threads to keep each registration from repeating.
     */
    public AppPreferences preferences;

    public MailHeader mailHeader;
    /**
     * Chosen by the two-argument constructor; checkTargetToShow reads it on every profile
     * emission, so the target can be reopened whenever the profile updates.
     */
    public OpenTarget openTarget;
    /**
     * Only written, from the collectionVisible observer.
     */
    public boolean markAllEnabled;
    public DashboardVM viewModel;

    public DashboardHomeFragment() {
    }

    /**
     * Receives each unread-count pair from the view model and forwards it unchanged to
     * updateDotIndicator after logging it.
     */
    private void handleDotChange(Pair<Boolean, Integer> unreadCount) {
        Logger2.log(TAG + " getToRemoveDotFromNewTabInGlobalShipping() " + unreadCount.toString());
        updateDotIndicator(unreadCount);
    }

    // Opens the section requested by the target this fragment was created with.
    public final void checkTargetToShow() {
        // A null target is possible whenever the no-argument constructor was used; it is only
        // logged.
        if (openTarget != null) {
            Logger2.log(TAG + " checkIfToShowShippingOrReceiptOrCollection() " + openTarget.toString());
            if (openTarget.equals(OpenTarget.OPEN_GLOBAL_SHIPMENTS)) {
                showGlobalShippingFragment();
            } else if (openTarget.equals(OpenTarget.OPEN_GLOBAL_RECEIPTS)) {
                // Receipts open indirectly: the view model is told to set refreshing, and the
                // getRefreshing observer in observeViewModel is the code that shows
                // GlobalShippingFragment3.
                setMarkButtonVisibility(true);
                viewModel.setRefreshing(true);
            } else if (openTarget.equals(OpenTarget.OPEN_SHARED_EMAIL)) {
                // A shared-email target without a header does nothing; with one, the header's
                // recommendation string picks the screen in setRecommendation.
                if (mailHeader != null) {
                    String rec = mailHeader.getRecommendation();
                    setRecommendation(rec);
                }
            }
        } else {
            Logger2.log(TAG + " checkIfToShowShippingOrReceiptOrCollection() NULL");
        }
    }

    public final void setMarkButtonEnabled(boolean b) {
        markReadButton.setEnabled(b);
    }

    /**
     * The returned LiveData is bound to the view lifecycle, so emissions stop once the view is
     * destroyed; the callback runs on each emission, not just the first.
     */
    public final void fetchUserProfile() {
        Logger2.log(TAG + " fetchUserProfile()");
        viewModel.fetchProfile(true, DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())).observe(getViewLifecycleOwner(), new Observer<UserProfile>() {
            @Override
            public void onChanged(UserProfile userProfile) {
                // A null profile or one with id 0 is treated as not loaded: nothing is stored or
                // registered, but checkTargetToShow still runs below.
                if (userProfile != null && userProfile.getId() != 0) {
                    Logger2.log(TAG + " ProfileDashboardFragment fetchUserProfile() " + userProfile.toString());
                    setProfileIncomplete(userProfile);
                    trackIdentity(userProfile);
                    viewModel.setUserProfile(userProfile);
                }
                checkTargetToShow();
            }
            public final void setProfileIncomplete(UserProfile userProfile) {
                // True if any of the six fields is null or empty as judged by
                // DateFormatter.isNullOrEmpty; e.g. a profile with every field except gender
                // filled gives true.
                boolean isIncomplete = DateFormatter.isNullOrEmpty(userProfile.getEmail()) ||
                        DateFormatter.isNullOrEmpty(userProfile.getFirstName()) ||
                        DateFormatter.isNullOrEmpty(userProfile.getLastName()) ||
                        DateFormatter.isNullOrEmpty(userProfile.getBirthDate()) ||
                        DateFormatter.isNullOrEmpty(userProfile.getZipCode()) ||
                        DateFormatter.isNullOrEmpty(userProfile.getGender());
                viewModel.setRefreshingWithPaging(isIncomplete);
            }

            public final void trackIdentity(UserProfile userProfile) {
                String login = userProfile.getLogin();
                // Registration is skipped entirely for a null or empty login, even though the
                // Intercom call uses only the numeric id.
                if (login != null && !login.isEmpty()) {
                    Logger2.log(TAG + " INTERCOM " + preferences.getBoolean("USER REGISTERED TO INTERCOM", false));
                    registerIntercomAsync(userProfile.getId());
                    registerMixpanelAsync(userProfile.getLogin());
                }
            }

            public final void registerIntercomAsync(int id) {
                Logger2.log(TAG + " INTERCOM " + preferences.getBoolean("USER REGISTERED TO INTERCOM", false));
                // The registration runs off the main thread in a new thread started for each call;
                // preferences is read from that thread.
                new Thread(() -> {
                    registerIntercom(id);
                }).start();
            }

            private void registerIntercom(int id) {
                // The stored flag is set to true only after a registration, so later profile
                // emissions with the flag already set do nothing here.
                if (!preferences.getBoolean("USER REGISTERED TO INTERCOM", false)) {
                    Logger2.log(TAG + " INTERCOM REGISTERING " + id);
                    // The numeric id becomes the Intercom user id as a decimal string, e.g. 42
                    // becomes "42".
                    Registration registration = Registration.create().withUserId(String.valueOf(id));
                    Intercom.client().registerIdentifiedUser(registration);
                    preferences.putBoolean("USER REGISTERED TO INTERCOM", true);
                    Map<String, String> eventStrings = new HashMap<>();
                    eventStrings.put("env", "prod");
                    eventStrings.put("userId", String.valueOf(id));
                    // Sends one event serialized by Gson from a map with env and userId keys, e.g.
                    // userId "42" for id 42.
                    AnalyticsTracker2.trackEvent(new Gson().toJson(eventStrings));
                }
            }

            public final void registerMixpanelAsync(String login) {
                Logger2.log(TAG + " MIXPANEL " + preferences.getBoolean("USER REGISTERED TO MIXPANEL", false));
                new Thread(() -> {
                    registerMixpanel(login);
                }).start();
            }

            private void registerMixpanel(String login) {
                // Same once-only pattern as registerIntercom, keyed by its own preference flag;
                // the login identifies both the client and its people profile.
                if (!preferences.getBoolean("USER REGISTERED TO MIXPANEL", false)) {
                    Logger2.log(TAG + " MIXPANEL REGISTERING " + login);
                    MixpanelClient mixpanel = MixpanelClient.getInstance(getContext(), "YOUR_MIXPANEL_TOKEN");
                    mixpanel.identify(login);
                    mixpanel.getPeople().identify(login);
                    preferences.putBoolean("USER REGISTERED TO MIXPANEL", true);
                }
            }
        });
    }

    public final void setMarkButtonVisibility(boolean b) {
        // The mapping is inverted from the argument name: true makes the button INVISIBLE and
        // false makes it VISIBLE, so every screen observer hides it and only the profileLoaded
        // observer shows it.
        markReadButton.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
    }

    public final void removeBrandFragment() {
        // Looks the dialog up by the same tag showMarketingDialog uses, so it finds the dialog
        // opened there; if none is found nothing happens.
        MarkClassificationReadDialog fragment = (MarkClassificationReadDialog) getChildFragmentManager().findFragmentByTag(MarkClassificationReadDialog.Companion.getTAG());
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    public final void updateDotIndicator(Pair<Boolean, Integer> objectIntegerPair) {
        TextView tv;
        // The integer selects the label: 0 means the shipping text, any other value the receipt
        // text.
        if (objectIntegerPair.second == 0) {
            tv = shippingText;
        } else {
            tv = receiptText;
        }
        Drawable[] drawables = tv.getCompoundDrawables();
        Drawable dot = ContextCompat.getDrawable(requireContext(), R.drawable.ic_dot_dark_9);
        // Arguments are left, top, right, bottom: the existing top drawable is kept, left and
        // bottom are cleared, and the dot goes on the right only when first is false; e.g. (false,
        // 0) puts a dot on shipping, (true, 3) removes the receipt dot.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, drawables[1], objectIntegerPair.first ? null : dot, null);
    }

    public final void observeViewModel() {

        // Each screen observer below calls setMarkButtonVisibility(true), which hides the mark
        // button, before swapping the child screen.
        viewModel.getEmailListLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.log("onChanged()");
                setMarkButtonVisibility(true);
                showSearchFragment();
            }
        });
        viewModel.getFeedLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.log(TAG + " getGlobalShippingSelected() onChanged()");
                setMarkButtonVisibility(true);
                showGlobalShippingFragment();
            }
        });
        viewModel.getRefreshing().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.log(TAG + " getGlobalReceiptSelected() onChanged()");
                setMarkButtonVisibility(true);
                showGlobalReceiptFragment();
            }
        });

        viewModel.getSearchQuery().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String query) {
                Logger2.log(TAG + " getCollectionSelected() onChanged() " + query);
                setMarkButtonVisibility(true);
                showCollectionFragment(query);
            }
        });
        // Shows the brand list again: clears and hides the child container and makes the mark
        // button visible.
        viewModel.getProfileLoaded().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.log("onChanged() " + aBoolean);
                setContainerVisible(false);
                setMarkButtonVisibility(false);
                showBrands();

            }
        });
        viewModel.getProgressVisible().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                updateProgressVisibility(aBoolean);
            }

            public final void updateProgressVisibility(Boolean aBoolean) {
                progressBar.setVisibility(aBoolean ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Each unread-count pair is routed through handleDotChange to updateDotIndicator.
        viewModel.getUnreadCountPair().observe(getViewLifecycleOwner(), objectIntegerPair -> handleDotChange(objectIntegerPair));
        viewModel.getCollectionVisible().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                markAllEnabled = aBoolean;
            }
        });
        viewModel.getSubscriptionPending().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                Logger2.log(TAG + " getToHideMarkAllEmailReadDialog() onChanged() " + aBoolean);
                removeBrandFragment();
            }
        });
        viewModel.getFilterText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String name) {
                Logger2.log(TAG + " getToMarkAllEmailReadSuccess() " + name);
                // Only the name "MARKETING", in any case, acts; that is the name
                // showMarketingDialog passes to the dialog, so this handles that dialog's success.
                if (name.equalsIgnoreCase("MARKETING")) {
                    removeBrandFragment();
                    resetMarkButton();
                    viewModel.setPendingRefresh(true);
                }
            }

            public final void resetMarkButton() {
                // Puts back the default icon and disables the button until the navRefresh observer
                // enables it again.
                setMarkImage(R.drawable.ic_mark_all_emails_read_dark_33);
                setMarkButtonEnabled(false);
            }
        });
        viewModel.getNavRefresh().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                setMarkButtonEnabled(aBoolean);
            }
        });
        viewModel.getScrollPosition().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The integer is used directly as a drawable resource id for the mark button.
                setMarkImage(integer);
            }
        });
    }

    //Fragments being shown ---------------------------------------------------------------------
    public final void showBrands() {
        Logger2.logWithActivity(getActivity(), TAG + " showBrands()");
        // The brand fragment is reused by its tag when present, so its state survives, and it is
        // told to refresh brands; a new one gets an empty argument bundle.
        BrandHomeFragment brandHomeFragment = (BrandHomeFragment) getChildFragmentManager().findFragmentByTag("TAG HOME CONTAINER");
        if (brandHomeFragment == null) {
            Logger2.log(TAG + " showBrands() HAS NO FRAGMENT");
            Bundle bundle = new Bundle();
            brandHomeFragment = new BrandHomeFragment();
            brandHomeFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.container_brand, brandHomeFragment, "TAG HOME CONTAINER").commit();
        } else {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right).replace(R.id.container_brand, brandHomeFragment, "TAG HOME CONTAINER").commit();
            Logger2.log(TAG + " showBrands() HAS FRAGMENT");
            viewModel.refreshBrands2(true);
        }
        viewModel.setToolbarVisible(false);
        // Each show method records a drop-off event whose property names the screen being shown.
        writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off), getString(R.string.adbox_brands_screen), getString(R.string.text_yes));
    }

    public final void showCollectionFragment(String query) {
        viewModel.setToolbarVisible(true);
        Logger2.logWithActivity(getActivity(), TAG + " showCollectionFragment()");
        // Every call builds a new CollectionFragment; replace drops whatever fragment held the
        // container before.
        CollectionFragment fragment = new CollectionFragment(query);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
        setContainerVisible(true);
        writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off), getString(R.string.collection_screen), getString(R.string.text_yes));
    }

    public final void setContainerVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Also strips any child views from the container, on both showing and hiding.
        container.removeAllViews();
    }

    public final void showGlobalReceiptFragment() {
        viewModel.setToolbarVisible(true);
        Logger2.logWithActivity(getActivity(), TAG + " showGlobalReceiptFragment()");
        GlobalShippingFragment3 globalShippingFragment = new GlobalShippingFragment3();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container, globalShippingFragment);
        transaction.commit();
        setContainerVisible(true);
        writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off), getString(R.string.global_receipt_screen), getString(R.string.text_yes));
    }

    public final void showGlobalShippingFragment() {
        viewModel.setToolbarVisible(true);
        Logger2.logWithActivity(getActivity(), TAG + " showGlobalShippingFragment()");
        GlobalShippingFragment globalShippingFragment = new GlobalShippingFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container, globalShippingFragment);
        transaction.commit();
        setContainerVisible(true);
        writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off), getString(R.string.global_shipping_screen), getString(R.string.text_yes));
    }

    public final void showMarketingDialog() {
        String name = "MARKETING";
        String list = getString(R.string.text_marketing_lowercase);
        MarkClassificationReadDialog fragment = new MarkClassificationReadDialog(name, list);
        fragment.show(getChildFragmentManager(), MarkClassificationReadDialog.Companion.getTAG());
    }

    public final void showSearchFragment() {
        viewModel.setToolbarVisible(true);
        Logger2.logWithActivity(getActivity(), TAG + " showSearchFragment()");
        SearchFragment searchFragment = new SearchFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Unlike the other show methods this uses add, so the search fragment is added to the
        // container alongside any fragment already there rather than replacing it.
        transaction.add(R.id.container, searchFragment);
        transaction.commit();
        setContainerVisible(true);
        writeToCacheMixpanelEventWithProperty3(getString(R.string.user_drop_off), getString(R.string.search_screen), getString(R.string.text_yes));
    }

    public final void setMarkImage(int i) {
        markReadButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), i));
    }

    /**
     * Maps a case-insensitive recommendation to a view model call; e.g. "shared" sets search query
     * "Shared", the value the getSearchQuery observer passes to showCollectionFragment. Null,
     * empty or unknown strings do nothing.
     */
    private void setRecommendation(String rec) {
        if (rec != null && !rec.isEmpty()) {
            if (rec.equalsIgnoreCase("global_receipts")) {
                viewModel.setRefreshing(true);
            } else if (rec.equalsIgnoreCase("global_shipments")) {
                viewModel.setFeedLoading(true);
            } else if (rec.equalsIgnoreCase("shared")) {
                viewModel.setSearchQuery("Shared");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Tabs never open screens here; they only set view model values, and the observers in
        // observeViewModel do the swapping. The saved tab sets an empty query.
        switch (view.getId()) {
            case R.id.saved_ll:
                viewModel.setSearchQuery("");
                break;
            case R.id.search_ll:
                viewModel.setEmailListLoading(true);
                break;
            case R.id.shipping_ll:
                viewModel.setFeedLoading(true);
                break;
            case R.id.receipt_ll:
                viewModel.setRefreshing(true);
                break;
            case R.id.mark_marketing_read_btn:
                showMarketingDialog();
                break;
            case R.id.select_brand_button:
                Intent manageIntent;
                manageIntent = new Intent(getActivity(), BrandSelectionActivity.class);
                // The extra tells BrandSelectionActivity to start in its user-specific brands
                // mode.
                manageIntent.putExtra("IS_USER_SPECIFIC_BRANDS", true);
                startActivity(manageIntent);
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to the activity, so other fragments in the same activity get the same DashboardVM
        // instance; it must exist before onViewCreated registers observers.
        viewModel = new ViewModelProvider(getActivity()).get(DashboardVM.class);
        return inflater.inflate(R.layout.fragment_home_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before fetchUserProfile below, because the profile observer and
        // registration threads read it.
        preferences = AppPreferences.getInstance(getActivity());
        markReadButton = view.findViewById(R.id.mark_marketing_read_btn);
        markReadButton.setOnClickListener(this);
        view.findViewById(R.id.select_brand_button).setOnClickListener(this);
        CustomTextView toolbarTv = view.findViewById(R.id.title_tv);
        progressBar = view.findViewById(R.id.pbar);
        container = view.findViewById(R.id.container);

        View title = view.findViewById(R.id.search_ll);
        title.setOnClickListener(this);
        title = view.findViewById(R.id.shipping_ll);
        title.setOnClickListener(this);
        title = view.findViewById(R.id.receipt_ll);
        title.setOnClickListener(this);
        title = view.findViewById(R.id.saved_ll);
        title.setOnClickListener(this);
        shippingText = view.findViewById(R.id.shipping_tv);
        receiptText = view.findViewById(R.id.receipt_tv);
        // showBrands and the observers touch markReadButton, progressBar, container and the label
        // views, so all views are bound before these three calls.
        showBrands();
        observeViewModel();
        fetchUserProfile();
    }



    /**
     * Target and header are kept only in fields, not fragment arguments; an instance built by the
     * no-argument constructor has both null, and checkTargetToShow then only logs.
     */
    public DashboardHomeFragment(OpenTarget openTarget, @Nullable MailHeader m) {
        this.openTarget = openTarget;
        this.mailHeader = m;
    }
}
