/*
 * Shows a search screen that sends the typed query to SearchRepo and lists matching mails and
 * brands. Queries start either from the keyboard's search action or after a one-second pause in
 * typing, and every result arrives at searchListener, which refills both adapters, hides the
 * progress bar and keyboard and toggles the empty-state text. Row clicks go back through the same
 * listener: brand clicks to the host activity, mail clicks and shares to the activity-scoped
 * DashboardVM. onAttach requires the host to implement BrandClickListener, onViewCreated creates
 * the views and adapters the listener uses, and a local broadcast receiver lives from onCreate to
 * onDestroy.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomEditText;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.ShareResponse;
import com.melremex.admenotapp.data.adboxbrand.AdBoxBrands;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.search.AdboxBrandsDiffCallback;
import com.melremex.admenotapp.data.search.MailHeaderDiffCallback;
import com.melremex.admenotapp.data.search.SearchRepo;
import com.melremex.admenotapp.data.search.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchFragment extends LogFragment implements View.OnClickListener {
    /**
     * Log prefix, also read by the static BrandResultAdapter.
     */
    public static final String TAG = SearchFragment.class.getSimpleName();
    public ProgressBar progressBar;
    /**
     * Holds the most recently scheduled debounce timer; each text change cancels it and
     * afterTextChanged replaces it.
     */
    public Timer searchTimer;
    public CustomTextView noResultsText;
    public BrandResultAdapter brandsAdapter;
    public MailResultAdapter mailsAdapter;
    public DashboardVM dashboardVM;
    /**
     * A Handler built with only a callback binds to the looper of the thread that constructs the
     * fragment; the search timer sends message 0 here so the progress bar is changed on that
     * thread rather than on the timer thread.
     */
    public Handler handler = new Handler(message -> handleShowProgress(message));
    /**
     * Host activity, cast in onAttach; receives brand clicks.
     */
    public BrandClickListener brandClickListener;


    /**
     * One listener instance is shared by both adapters and both search paths, so every result and
     * click funnels through these four methods.
     */
    public final SearchEventListener searchListener = new SearchEventListener() {
        @Override
        public void onShareClick(MailHeader header, int position) {
            // The fragment's view is the lifecycle owner, so this observer is removed when the
            // view is destroyed.
            dashboardVM.shareMail(header.getId()).observe(getViewLifecycleOwner(), new Observer<ShareResponse>() {
                @Override
                public void onChanged(ShareResponse shareResponse) {
                    // On success the mail is shared with the brand-shipping tag string and the
                    // label "shared"; on failure the response message is shown as an error.
                    if (shareResponse.isSuccessful()) {
                        Logger2.log(TAG + " onShare() onChanged() ");
                        EmailShareHelper.shareEmailViaBranch(getActivity(), shareResponse, header,
                                getString(R.string.tag_brand_shipping), "shared");

                    }else{
                        Logger2.showError(getActivity(), shareResponse.getMessage());
                    }
                }
            });
        }

        @Override
        public void onBrandClick2(AdBoxBrands brand) {
            Logger2.log(TAG +" onBrandClick() " + brand.toString());
            brandClickListener.openBrand(brand, false);
        }

        @Override
        public void onSearchResult2(SearchResult result) {
            Logger2.log(TAG + " onSearchResult() " + result.toString() );
            // Counts both lists together: 0 mails and 0 brands shows the no-results text, while 2
            // mails and 1 brand, a total of 3, hides it.
            updateNoResultsVisibility(result.getAdBoxEmails().getContent().size() + result.getBrandList().getBrands().size());
            mailsAdapter.updateMails2(result.getAdBoxEmails().getContent());
            brandsAdapter.updateBrands2(result.getBrandList().getBrands());
            // Undoes the progress shown by the debounced search and hides the keyboard once
            // results are on screen.
            showProgress2(false);
            KeyboardUtils.hideKeyboard(getActivity());
        }

        @Override
        public void onMailClick2(MailHeader mail) {
            Logger2.log(TAG + " onMailClick() " + mail.toString());
            // The view model receives a one-element mail list with position 0, so the clicked mail
            // is the only entry; the flag and endpoint keys travel with it in the bundle.
            ArrayList<MailHeader> mails = new ArrayList<MailHeader>();
            mails.add(mail);
            Bundle bundle = new Bundle();
            bundle.putLong("brand_id", mail.getBrandId());
            bundle.putLong("mail_id", mail.getId());
            bundle.putString("state", mail.getState());
            bundle.putInt("position", 0);
            bundle.putBoolean("BRAND SINGLE", true);
            bundle.putString("endpoint", "ad-box-emails");
            bundle.putParcelableArrayList("mails", mails);
            dashboardVM.setBundleData(bundle);
        }
    };

    public final void updateNoResultsVisibility(int size) {
        // Any positive total hides the text with GONE, freeing its space; zero shows it.
        noResultsText.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
    }

    public final void showProgress2(boolean visible){
        Logger2.log(TAG + " showProgress() " + visible);
        // INVISIBLE, unlike GONE, keeps the bar's layout space, so the screen does not shift when
        // it toggles.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Ignores the message content; returning true marks it handled, so the Handler does no further
     * dispatch.
     */
    private boolean handleShowProgress(Message msg){
        showProgress2(true);
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger2.log(TAG + " onAttach()");
        try {
            // A host that does not implement the interface fails at attach time with a message
            // naming that host.
            brandClickListener = (BrandClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnBrandClickListener");
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled: it hides the keyboard and sets profile-loaded on the
        // shared view model; any other id is ignored.
        switch (view.getId()) {
            case R.id.back_btn:
                KeyboardUtils.hideKeyboard(getActivity());
                dashboardVM.setProfileLoaded(true);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity gives this fragment the same DashboardVM instance as the
        // activity and its other fragments using that scope, so values set here are visible to
        // them.
        dashboardVM = new ViewModelProvider(getActivity()).get(DashboardVM.class);
        // Registered in onCreate, not with the view, so NAVIGATE events are received for the
        // fragment's whole life, even while its view is destroyed.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(emailReceiver, new IntentFilter("emailEvent"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View single = inflater.inflate(R.layout.fragment_search, container, false);
        return single;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the broadcast manager would keep
        // referencing the receiver and, through it, this fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(emailReceiver);
        super.onDestroy();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.pbar);
        CustomEditText searchView = view.findViewById(R.id.search_sv);
        searchView.setImeActionLabel("Search", KeyEvent.KEYCODE_UNKNOWN);

        searchView.addTextChangedListener(textWatcher);

        //Show keyboard and focus on search view
        searchView.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), searchView);

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search key submits the trimmed text at once, without waiting for
                // or cancelling the debounce timer; returning true consumes the action, and other
                // actions return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    new SearchRepo().search(searchView.getText().toString().trim(), searchListener);
                    return true;
                }
                return false;
            }
        });

        view.findViewById(R.id.back_btn).setOnClickListener(this);
        noResultsText = view.findViewById(R.id.no_result_tv);
        RecyclerView brandsView = view.findViewById(R.id.brands_rv);
        brandsView.setItemAnimator(new DefaultItemAnimator());
        // Both adapters start with empty lists that they own and refill in place on each result.
        brandsAdapter = new BrandResultAdapter(getActivity(), new ArrayList<AdBoxBrands>(0), searchListener);
        brandsView.setAdapter(brandsAdapter);

        RecyclerView mailsView = view.findViewById(R.id.mails_rv);
        mailsView.setItemAnimator(new DefaultItemAnimator());
        // This layout manager is used here only to read its default vertical orientation for the
        // divider.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mailsView.addItemDecoration(new DividerItemDecoration(getActivity(), layoutManager.getOrientation()));
        mailsAdapter = new MailResultAdapter(new ArrayList<MailHeader>(0), searchListener);
        mailsView.setAdapter(mailsAdapter);
        logEvent3(getString(R.string.tag_global_search));
    }

    /**
     * The debounce relies on Android calling onTextChanged before afterTextChanged for each edit:
     * typing a then b quickly schedules a timer for a, cancels it when b arrives and schedules a
     * new one, so only one search runs, with "ab", one second after the last key.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (searchTimer != null) {
                searchTimer.cancel();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Debounce: search only once typing has paused for a second
            searchTimer = new Timer();
            // The task runs on the Timer's own background thread and reads the Editable when it
            // fires, so it sees the text as it is then; empty text starts no search and leaves
            // earlier results on screen.
            searchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Logger2.log(TAG + " afterTextChanged() " + editable.toString());
                    if (editable.toString().length() > 0) {
                        SearchRepo searchRepo = new SearchRepo();
                        searchRepo.search(editable.toString(), searchListener);
                        // Sent after the search call; going through the handler keeps the progress
                        // bar change off the timer thread.
                        handler.sendEmptyMessage(0);
                    }
                }
            }, 1000);
        }
    };

    /**
     * Handles only the NAVIGATE tag, copying its data string into the view model's search text;
     * other tags fall through and are ignored.
     */
    public final BroadcastReceiver emailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Logger2.log(TAG + " onReceive() " + bundle.toString());
            switch(bundle.getString("tag")) {
                case "NAVIGATE":
                    String brandName = bundle.getString("data");
                    dashboardVM.setSearchText(brandName);
                    break;
            }
        }
    };

    /**
     * Contract between the adapters, SearchRepo and this fragment; searchListener is its only
     * implementation here.
     */
    public interface SearchEventListener {
        void onShareClick(MailHeader mail, int position);
        void onBrandClick2(AdBoxBrands brand);
        void onSearchResult2(SearchResult result);
        void onMailClick2(MailHeader mail);
    }


    /**
     * Non-static so it can call the fragment's getActivity for date formatting and drawables.
     */
    public class MailResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<MailHeader> mails;
        public final SearchEventListener listener;

        public MailResultAdapter(List<MailHeader> mails, SearchEventListener listener){
            this.listener = listener;
            this.mails = mails;
            updateMails2(mails);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bookmarks, parent, false);
            return new MailRowHolder(itemView);
        }

        /**
         * Runs on every bind of a recycled row, so it sets every view, including hiding the badge
         * and resetting the state icon, to leave nothing from the previous mail.
         */
        public final void bindMail(MailRowHolder mailHolder, int pos){
            MailHeader mail = mails.get(pos);
            mailHolder.fromView().setText(mail.getFrom());
            mailHolder.subjectView().setText(mail.getSubject());
            mailHolder.previewView().setText(mail.getEmailPreview());
            mailHolder.dateView().setText(DateFormatter.format(getActivity(), mail.getEpochTimestamp()));
            mailHolder.badgeView().setVisibility(View.GONE);
            // State is matched ignoring case: SAVED shows a bookmark, UNREAD an orange dot, and
            // anything else hides the icon with INVISIBLE.
            if(mail.getState().equalsIgnoreCase("SAVED")){
                mailHolder.stateIcon().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_bookmarked_dark));
                mailHolder.stateIcon().setVisibility(View.VISIBLE);
            } else if(mail.getState().equalsIgnoreCase("UNREAD")){
                mailHolder.stateIcon().setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_orange_dot));
                mailHolder.stateIcon().setVisibility(View.VISIBLE);
            } else{
                mailHolder.stateIcon().setVisibility(View.INVISIBLE);
            }
            mailHolder.contentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger2.log(TAG + " onClick()");
                    // Looks the mail up again by the bound position when clicked, while the share
                    // click below uses the mail captured at bind time.
                    listener.onMailClick2(mails.get(pos));
                }
            });
            mailHolder.shareButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onShareClick(mail, pos);
                }
            });
        }

        public void updateMails2(List<MailHeader> mails){
            Logger2.log(TAG + " updateMails() " + mails.size());
            // The diff must be computed before clear, because the callback reads this.mails, the
            // same list that is cleared and refilled next.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MailHeaderDiffCallback(this.mails, mails));
            this.mails.clear();
            this.mails.addAll(mails);
            notifyDataSetChanged();
            diffResult.dispatchUpdatesTo(this);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
            bindMail((MailRowHolder) viewHolder, pos);
        }

        @Override
        public int getItemCount() {
            return mails.size();
        }

        @Override
        public long getItemId(int pos){
            return mails.get(pos).getId();
        }
    }

    /**
     * Static, so it takes the context explicitly for image loading instead of reaching into the
     * fragment.
     */
    public static class BrandResultAdapter extends RecyclerView.Adapter<BrandResultAdapter.BrandViewHolder> {
        public final Context context;
        public final List<AdBoxBrands> brands;
        public final SearchEventListener listener;

        public BrandResultAdapter(Context context, List<AdBoxBrands> brands, SearchEventListener listener){
            this.context = context;
            this.brands = brands;
            this.listener = listener;
            updateBrands2(brands);
        }

        @NonNull
        @Override
        public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_brand_search, parent, false);
            return new BrandViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BrandViewHolder viewHolder, int position) {
            Logger2.log(TAG + " onBindViewHolder() " + position);
            AdBoxBrands brand = brands.get(position);
            // Rows are recycled, so both branches set margins and gravity: a brand with unread
            // mail gets 8-pixel margins on all sides, one without gets none, and a row reused from
            // either case is reset.
            if(brand.getUnreadCount() > 0){
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.container.getLayoutParams();
                int margin = 8;
                params.setMargins(margin, margin, margin, margin);
                params.gravity = 0;
                viewHolder.container.setLayoutParams(params);
            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.container.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                params.gravity = 0;
                viewHolder.container.setLayoutParams(params);
            }

            // Null and empty URLs both take the initial-letter path below.
            if(brand.getLogoUrl() != null && !brand.getLogoUrl().isEmpty()) {
                viewHolder.initialView.setVisibility(View.GONE);
                viewHolder.logoView.setVisibility(View.VISIBLE);
                ImageLoader.load(context, brand.getLogoUrl(), R.mipmap.ic_launcher, viewHolder.logoView, 96, 96);
            } else {
                // No logo: show the brand's first letter instead
                viewHolder.logoView.setVisibility(View.GONE);
                viewHolder.initialView.setVisibility(View.VISIBLE);
                viewHolder.initialView.setText(String.valueOf(brand.getName().charAt(0)));
            }

            // The listener captures the bound position, so a click reports whichever brand sits at
            // that index in the list at click time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger2.log(TAG + " onClick() " + position);
                    listener.onBrandClick2(brands.get(position));
                }
            });
        }

        public void updateBrands2(List<AdBoxBrands> brands){
            Logger2.log(TAG + " updateBrands() " + brands.size());
            // As with mails, the diff is taken before the shared list is cleared and refilled.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AdboxBrandsDiffCallback(this.brands, brands));
            this.brands.clear();
            this.brands.addAll(brands);
            notifyDataSetChanged();
            Logger2.log(TAG + " updateBrands() " + this.brands.size());
            diffResult.dispatchUpdatesTo(this);
        }

        @Override
        public int getItemCount() {
            return brands.size();
        }

        /**
         * Looks up the three views once per inflated row, so binding does not search the view
         * hierarchy again.
         */
        public static class BrandViewHolder extends RecyclerView.ViewHolder{
            public final FrameLayout container;
            public final ImageView logoView;
            public final TextView initialView;

            public BrandViewHolder(@NonNull View view) {
                super(view);
                container = view.findViewById(R.id.container_fl);
                logoView = view.findViewById(R.id.brand_iv);
                initialView = view.findViewById(R.id.tv);
            }
        }
    }
}
