package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.data.collection.CollectionRepo;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.data.mail.MailHeaderWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's saved section: the mails the user saved to collections, or with the query "Shared" the
 * mails shared with the user. Opening one goes through the dashboard as in the other lists.
 */
public class CollectionFragment extends BaseFragment {
    private final String query;
    private DashboardVM dashboardVM;

    public CollectionFragment(String query) {
        this.query = query;
    }

    private final MailItemListener mailListener = new MailItemListener() {
        @Override
        public void onMailClick(List<MailHeader> mails, int position) {
            Bundle bundle = new Bundle();
            bundle.putLong("brand_id", mails.get(position).getBrandId());
            bundle.putLong("mail_id", mails.get(position).getId());
            bundle.putString("state", mails.get(position).getState());
            bundle.putInt("position", position);
            bundle.putBoolean("BRAND SINGLE", true);
            bundle.putString("endpoint", "ad-box-emails");
            bundle.putParcelableArrayList("mails", new ArrayList<>(mails));
            dashboardVM.setBundleData(bundle);
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dashboardVM = new ViewModelProvider(requireActivity()).get(DashboardVM.class);
        setupAdapter(1, mailListener);
        setNoMailsText(getString(R.string.msg_no_email, query == null || query.isEmpty() ? "saved" : query));
        CollectionRepo repo = CollectionRepo.newInstance();
        LiveData<MailHeaderWrapper> mails = "Shared".equalsIgnoreCase(query)
                ? repo.getSharedEmailForCollection(0, 0, 50)
                : repo.getEmailsForCollection(0, "All", 0, 0, 50, DatabaseProvider.getInstance(requireActivity()).getDatabase(requireActivity()));
        mails.observe(getViewLifecycleOwner(), wrapper -> {
            showLoading(false);
            if (wrapper != null) updateMails(-1, wrapper, false);
        });
    }
}
