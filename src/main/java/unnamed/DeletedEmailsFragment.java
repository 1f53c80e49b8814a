/*
 * Fragment that lists deleted mails page by page and lets the user restore or permanently delete
 * each one after a confirmation dialog. onViewCreated wires the RecyclerView and adapter, then
 * requests page 0. Each response arrives through a LiveData observer, which fills the adapter and
 * rewrites the shared paging state (loading, lastPage, page). The scroll listener reads that state
 * to decide when to append a placeholder and request the next page. Restore and delete both go
 * through the activity-scoped DashboardVM and, on success, remove the mail from the adapter by id.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.CustomResponse;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;
import com.melremex.admenotapp.tooltip.TooltipActivity;

import java.util.ArrayList;
import java.util.List;

public class DeletedEmailsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = DeletedEmailsFragment.class.getSimpleName();

    private CustomTextView noMailsTv;
    private View divider;
    private RecyclerView recyclerView;
    private MailAdapter adapter;
    private DashboardVM viewModel;
    private ProgressBar progressBar;

    // Loading and pagination status
    private boolean loading = false;
    /**
     * Set from the server's isLast() after each response. Once true, the scroll listener stops
     * asking for more pages.
     */
    private boolean lastPage = false;
    /**
     * Holds the page number last reported by the server, not only the last one requested. The
     * scroll listener increments it before each new request.
     */
    private int page;

    private LinearLayoutManager layoutManager;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Logger2.log(TAG + " onScrolled() ");
            // These counts come from the LinearLayoutManager set in onViewCreated, so scrolling
            // can only be handled after that point.
            final int visibleItemCount = layoutManager.getChildCount();
            final int totalItemCount = layoutManager.getItemCount();
            final int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
            Logger2.log(TAG + " onScrolled() " + visibleItemCount + " " + totalItemCount + " " + pastVisibleItems);
            // loading is set true as soon as a request starts and cleared in its observer. This
            // keeps repeated scroll events from firing duplicate requests while one page is still
            // in flight.
            if (!loading && !lastPage) {
                int threshold = 10;
                // Loads once the last visible row is within 10 of the end. For example, with 20
                // items, first visible 6 and 5 visible, 11 >= 10 triggers a load. The >= 0 test
                // rules out findFirstVisibleItemPosition's -1 when nothing is laid out, and lists
                // under 10 items never page.
                if ((visibleItemCount + pastVisibleItems) >= (totalItemCount - threshold) && (pastVisibleItems >= 0) && totalItemCount >= 10) {
                    // The placeholder goes in before the request, so the user sees a pending row
                    // until the observer updates the list.
                    insertPlaceholder();
                    loadMoreItems();
                }
            }
        }

        private void loadMoreItems() {
            Logger2.log(TAG + " loadMoreItems()");
            // Increment our current offset and fetch more emails (load the next page)
            ++page;
            fetchDeletedEmails(page);
        }
    };

    public DeletedEmailsFragment() {
        this.loading = false;
        this.lastPage = false;
    }

    /**
     * The empty-list message is hidden while progress shows, and becomes visible again when
     * progress hides.
     */
    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        showHideNoMailsTv(!show);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the ViewModel to the activity means this fragment shares one DashboardVM
        // instance with anything else using the same activity and class, which onClick relies on
        // for setHomeVisible.
        viewModel = new ViewModelProvider(getActivity(),
                new SavedStateViewModelFactory(new Application(), DeletedEmailsFragment.this)
        ).get(DashboardVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_deleted_emails, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.back_btn).setOnClickListener(this);
        progressBar = view.findViewById(R.id.pbar);
        noMailsTv = view.findViewById(R.id.no_mail_tv);
        noMailsTv.setText(getString(R.string.text_no_mails, getString(R.string.text_deleted)));

        divider = view.findViewById(R.id.divider);

        recyclerView = view.findViewById(R.id.mails_rv);
        layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration2 decoration =
                new DividerItemDecoration2(
                        getActivity(),
                        LinearLayoutManager.VERTICAL,
                        false
                );
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(scrollListener);

        // The adapter starts empty and is filled only by updateEmails and the placeholder calls.
        adapter = new MailAdapter(getActivity(), new ArrayList<MailHeader>(0), 3, itemListener);
        recyclerView.setAdapter(adapter);

        // The first request always asks for page 0.
        fetchDeletedEmails(0);
        showTooltipIfNeeded();
    }

    // Appends a placeholder item (id -1) while the next page is loading
    private void insertPlaceholder() {
        adapter.addPlaceholder(new MailHeader(-1L));
    }

    private void fetchDeletedEmails(final int page) {
        // Set before the request so the scroll listener ignores further triggers until onChanged
        // clears it.
        loading = true;
        int size = 20;
        // Observers are tied to the view lifecycle, so they detach when the view is destroyed.
        // getViewLifecycleOwner throws if called before onCreateView or after the view is gone, so
        // this must run only while the view exists.
        viewModel.fetchDeletedEmails(page, size).observe(getViewLifecycleOwner(), new Observer<MailHeaderWrapper>() {
            @Override
            public void onChanged(MailHeaderWrapper headerWrapper) {
                loading = false;
                showProgress(false);
                if (headerWrapper != null) {
                    Logger2.log(TAG + " fetchDeletedEmails() onChanged() " + headerWrapper.getContent().toString());
                    // updateEmails gets the page that was requested, captured in the closure,
                    // while the field below takes the server's own page number.
                    updateEmails(page, headerWrapper);

                    DeletedEmailsFragment.this.page = headerWrapper.getNumber();
                    lastPage = headerWrapper.isLast();
                    // When the server reports page -1 with fewer than 20 mails, another
                    // placeholder is added and page 0 is requested, since ++ turns -1 into 0. This
                    // follow-up request runs whatever lastPage says.
                    if ((DeletedEmailsFragment.this.page == -1) && (headerWrapper.getContent().size() < 20)) {
                        insertPlaceholder();
                        fetchDeletedEmails(++DeletedEmailsFragment.this.page);
                    }
                }
            }
        });
    }

    private void showTooltipIfNeeded() {
        // The tooltip keeps showing on every view creation until the preference under this key
        // reads true. The key is also handed to TooltipActivity.
        if (!AppPreferences.getInstance(getActivity()).getBoolean("SHOULD HIDE DELETED EMAIL POPUP", false)) {
            TooltipActivity.start(getActivity(), R.layout.popup_deleted_email, "SHOULD HIDE DELETED EMAIL POPUP");
        }
    }

    private void updateEmails(int page, MailHeaderWrapper headerWrapper) {
        Logger2.log(TAG + " updateEmails() " + headerWrapper.getContent().size() + " " + page);
        List<MailHeader> mails = headerWrapper.getContent();
        // Page -1 replaces the whole list; any other page appends to what is already shown.
        if (page == -1) adapter.setMails(mails);
        else adapter.addMails(mails);
        // The empty message depends on the adapter's count after the update, not on the size of
        // the page just received.
        showHideNoMailsTv(adapter.getItemCount() <= 0);
    }

    private void deleteEmail(final long mailId, int position) {
        viewModel.permanentDeleteEmail(mailId, DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())).observe(getViewLifecycleOwner(), new Observer<CustomResponse>() {
            @Override
            public void onChanged(CustomResponse customResponse) {
                if (customResponse.isSuccessful()) {
                    // The mail is removed by id rather than position, so it is still found if rows
                    // shifted while the request was running.
                    adapter.removeMail(mailId);
                } else {
                    Logger2.showToast(getActivity(), customResponse.getMessage());
                }
            }
        });
    }

    private void restoreEmail(final long mailId, int position) {
        viewModel.restoreEmail(mailId, DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity())).observe(getViewLifecycleOwner(), new Observer<CustomResponse>() {
            @Override
            public void onChanged(CustomResponse customResponse) {
                if (customResponse.isSuccessful()) {
                    // Restoring also takes the mail out of this list, because it is no longer
                    // deleted.
                    adapter.removeMail(mailId);
                } else {
                    Logger2.showToast(getActivity(), customResponse.getMessage());
                }
            }
        });
    }

    /**
     * Uses the same dialog layout as the delete dialog; only the title and message differ. Cancel
     * only dismisses, and OK dismisses before starting the restore request.
     */
    private void showRestoreDialog(final long mailId, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.unsub_dialog, viewGroup, false);
        CustomTextView titleTv = dialogView.findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.title_restore_email));
        CustomTextView msgTv = dialogView.findViewById(R.id.msg_tv);
        msgTv.setText(getString(R.string.text_are_you_sure_restore_email_contd));
        // The button listeners are attached after show(), which works because they are looked up
        // on dialogView, already inflated here.
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                restoreEmail(mailId, position);
            }
        });
    }

    private void showDeleteDialog(final long mailId, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.unsub_dialog, viewGroup, false);
        CustomTextView titleTv = dialogView.findViewById(R.id.title_tv);
        titleTv.setText(getString(R.string.title_delete_email));
        CustomTextView msgTv = dialogView.findViewById(R.id.msg_tv);
        msgTv.setText(getString(R.string.text_are_you_sure_delete_email_contd));
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteEmail(mailId, position);
            }
        });
    }

    /**
     * The divider is always shown in the opposite state to the empty-list message.
     */
    private void showHideNoMailsTv(boolean show) {
        Logger2.log(TAG + " showHideNoMailsTv() " + show);
        noMailsTv.setVisibility(show ? View.VISIBLE : View.GONE);
        divider.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Only delete, restore and swipe events do anything here; clicks, long clicks and page-change
     * callbacks are ignored in this list.
     */
    private final MailItemListener itemListener = new MailItemListener() {
        @Override
        public void onMailClick(MailHeader mailHeader) {

        }

        @Override
        public void onMailLongClick(MailHeader mailHeader) {

        }

        @Override
        public void onMailsChanged(List<MailHeader> fetchedMails, int page) {

        }

        @Override
        public void onDeleteClick(final MailHeader mailHeader, String mailId, final int position) {
            showDeleteDialog(mailHeader.getId(), position);
        }

        @Override
        public void onRestoreClick(final MailHeader mailHeader, final int position) {
            showRestoreDialog(mailHeader.getId(), position);
        }

        @Override
        public void onMenuSwiped(int position, String direction, MailHeader mail) {
            Logger2.log(TAG + " onMenuSwiped() ");
            try {
                // findViewByPosition returns null when the row is not laid out. The resulting
                // NullPointerException is logged rather than crashing, and no swipe reset happens
                // for that row.
                View view = recyclerView.getLayoutManager().findViewByPosition(position);
                SwipeLayout swipeLayout = view.findViewById(R.id.swipe_layout);
                swipeLayout.reset();
            } catch (NullPointerException e) {
                e.printStackTrace();
                Logger2.log(TAG + " " + e.getLocalizedMessage());
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the back button is handled; it makes the home view visible again through the shared
        // ViewModel.
        switch (v.getId()) {
            case R.id.back_btn: {
                viewModel.setHomeVisible(true);
                break;
            }
        }
    }
}
