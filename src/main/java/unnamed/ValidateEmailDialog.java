/*
 * Tapping the request label shows a progress bar and enqueues a resend call. The answer becomes a
 * sent or failed message, or the failure's own text. finish then hides the bar, shows a toast and
 * sets the dismissal flag on the activity's DashboardVM.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.databinding.FragmentValidateEmailBinding;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Tells the user that the personal email is not verified yet and offers to send the verification
 * link again ("request now"). Once the server has answered, the screen that shows the dialog
 * removes it (DashboardVM's getBannerDismissed).
 */
public class ValidateEmailDialog extends DialogFragment {

    public static final String TAG = ValidateEmailDialog.class.getSimpleName();

    private FragmentValidateEmailBinding binding;

    public static ValidateEmailDialog create() {
        return new ValidateEmailDialog();
    }

    /**
     * Only calls create(), so both return a dialog with no arguments.
     */
    public static ValidateEmailDialog newInstance() {
        return create();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentValidateEmailBinding.inflate(inflater, container, false);
        // Hidden at first; only requestVerificationLink shows it, and finish hides it again.
        binding.pbar.setVisibility(View.GONE);
        binding.requestNowTv.setText(DateFormatter.formatUnderlined(getString(R.string.text_request_now)));
        binding.requestNowTv.setOnClickListener(v -> requestVerificationLink());
        return binding.getRoot();
    }

    /**
     * Uses binding, so it must run after onCreateView.
     */
    public final void requestVerificationLink() {
        binding.pbar.setVisibility(View.VISIBLE);
        ResponseCallback<ResponseBody> callback = new ResponseCallback<ResponseBody>() {
            @Override
            public void onResponse2(Call<ResponseBody> call, Response<ResponseBody> response) {
                boolean sent = false;
                try {
                    // Success needs a 2xx status and a body that reads "true", ignoring case,
                    // after trimming; "false" or any other text counts as not sent.
                    sent = response.isSuccessful() && Boolean.parseBoolean(response.body().string().trim());
                } catch (java.io.IOException | NullPointerException e) {
                    Logger2.log(TAG + " " + e.getLocalizedMessage());
                }
                finish(getString(sent ? R.string.msg_verification_link_sent : R.string.msg_verification_link_failed));
            }

            @Override
            public void onFailure2(Call<ResponseBody> call, Throwable t) {
                // Shows the throwable's own message instead of a string resource.
                finish(t.getLocalizedMessage());
            }
        };
        ApiManager.getInstance().getApi().resendEmailVerificationLink().enqueue(new ErrorHandlingCallback<>(callback));
    }

    private void finish(String message) {
        // If the dialog is no longer attached, nothing is shown and the flag stays unset.
        if (!isAdded()) {
            return;
        }
        binding.pbar.setVisibility(View.GONE);
        Logger2.showToast(getContext(), message);
        // Scoping the ViewModelProvider to the activity returns the one DashboardVM that the
        // activity's other fragments also get, so they see the flag.
        new ViewModelProvider(requireActivity()).get(DashboardVM.class).setBannerDismissed(true);
    }
}
