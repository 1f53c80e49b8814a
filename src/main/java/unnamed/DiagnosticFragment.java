/*
 * Shows cache and network counts for mails, mail contents and images, and sends them to the server
 * on request. onViewCreated builds one Diagnostic through collect, writes each count into its text
 * view through show, and wires the back and send buttons. The send button uploads that same
 * Diagnostic, built once each time the view is created. The back button returns to the home view
 * through the DashboardVM shared at activity scope.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.Diagnostic;
import com.melremex.admenotapp.data.cache.diagnostic.CacheDiagnosticRepo;
import com.melremex.admenotapp.data.mail.ServerMailRepo;
import com.melremex.admenotapp.databinding.FragmentDiagnosticBinding;
import com.melremex.admenotapp.db.AdKaddyDatabase;

/**
 * The profile's diagnostic screen: what the device caches and the load and delete counts that
 * CacheDiagnosticRepo keeps; its button sends them to the server.
 */
public class DiagnosticFragment extends Fragment {

    /**
     * Set in onCreateView, then used by onViewCreated and the click handlers.
     */
    private FragmentDiagnosticBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDiagnosticBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.backBtn.setOnClickListener(v ->
                new ViewModelProvider(requireActivity()).get(DashboardVM.class).setHomeVisible(true));
        // The progress bar shows only while an upload is pending.
        binding.pbar.setVisibility(View.GONE);
        Diagnostic diagnostic = collect();
        show(binding.emailsCountInCacheTv, diagnostic.getTotalEmailsStoredInDevice());
        show(binding.emailContentsCountInCacheTv, diagnostic.getTotalEmailContentsStoredInDevice());
        show(binding.newEmailsFromNetworkTv, diagnostic.getNewEmailsFromNetwork());
        show(binding.newEmailContentsFromNetworkTv, diagnostic.getNewEmailContentFromNetwork());
        show(binding.deleteEmailsFromCacheTv, diagnostic.getDeletedEmailsFromCache());
        show(binding.deleteEmailContentsFromCacheTv, diagnostic.getDeletedEmailContentsFromCache());
        show(binding.deleteEmailsByUserTv, diagnostic.getDeletedEmailsByUser());
        show(binding.deleteEmaiLContentsByUser, diagnostic.getDeletedEmailContentsByUser());
        show(binding.loadEmailContentFromCache, diagnostic.getEmailContentLoadedFromCache());
        show(binding.loadEmailContentFromNetwork, diagnostic.getEmailContentLoadedFromNetwork());
        show(binding.totalImagesInCache, diagnostic.getTotalEmailImagesStored());
        show(binding.loadEmailImageFromCache, diagnostic.getEmailImagesLoadedFromCache());
        show(binding.loadEmailImageFromNetwork, diagnostic.getEmailImagesLoadedFromNetwork());
        show(binding.deleteEmailImageFromCache, diagnostic.getEmailImagesDeletedFromCache());
        // Each tap starts its own request and observer. Observing with the view's lifecycle owner
        // stops callbacks once the view is destroyed.
        binding.deepDiagnosticBtn.setOnClickListener(v -> {
            binding.pbar.setVisibility(View.VISIBLE);
            new ServerMailRepo().sendDiagnosticData(diagnostic).observe(getViewLifecycleOwner(), response -> {
                binding.pbar.setVisibility(View.GONE);
                // Only a failed response shows a message; success just hides the bar.
                if (!response.isSuccessful()) Logger2.showMessage(getContext(), getString(R.string.error_some_error_occured));
            });
        });
    }

    /**
     * The repository's running totals, which it hands to the preferences, beside the mails,
     * contents and images stored now. No count is kept of mails removed from the cache.
     */
    private Diagnostic collect() {
        // These six calls come before every preference read below, so the totals read are the ones
        // the repository has just handed over.
        CacheDiagnosticRepo repo = CacheDiagnosticRepo.getInstance();
        repo.sendEmailLoadCacheDiagnosticData();
        repo.sendNetworkEmailContentCount();
        repo.sendLoadedFromCacheEmailContentCount();
        repo.sendImageLoadedCount();
        repo.sendDeletedEmailByUserCount();
        repo.sendDeletedEmailContentByUserCount();
        // Missing keys read as 0, so a device with nothing recorded shows zeros rather than
        // blanks.
        AppPreferences prefs = AppPreferences.getInstance(requireContext());
        AdKaddyDatabase database = DatabaseProvider.getInstance(getActivity()).getDatabase(getActivity());
        // Read once and passed twice: it fills both the new-contents-from-network slot and the
        // contents-loaded-from-network slot, so those two screen values always match.
        long networkContents = prefs.getInt("New Email Contents in Network", 0);
        // The stored counts come from the database and the content files. For example, three
        // mail_*.html files give 3 for the second argument. Each int is widened to long for the
        // constructor.
        return new Diagnostic((long) database.emailDao().getEmailCount(),
                (long) EmailContentStore.getContentCount(), (long) prefs.getInt("New Emails in Network", 0),
                networkContents, null, (long) prefs.getInt("Deleted email content from cache", 0),
                (long) prefs.getInt("Deleted email by user", 0), (long) prefs.getInt("Deleted email content by user", 0),
                (long) prefs.getInt("Loaded Email Contents from Cache", 0), networkContents,
                (long) database.imageDetailsDao().getEmailCount(), (long) prefs.getInt("Loaded image from cache", 0),
                (long) prefs.getInt("Loaded image from network", 0), (long) prefs.getInt("Deleted image from cache", 0));
    }

    /**
     * A null count shows as empty text, where String.valueOf would print "null".
     */
    private static void show(TextView view, Long count) {
        view.setText(count == null ? "" : String.valueOf(count));
    }
}
