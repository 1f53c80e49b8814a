/*
 * Shows the terms page in a web view and has the back button tell the activity's dashboard model
 * to show home again; the binding is kept only while the view is built.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.databinding.FragmentLegalBinding;

/** The profile's legal screen: the legal pages the app ships, in its web view. */
public class LegalFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentLegalBinding binding = FragmentLegalBinding.inflate(inflater, container, false);
        // The model comes from the activity, so the dashboard that hosts this screen sees the
        // change.
        binding.backBtn.setOnClickListener(v ->
                new ViewModelProvider(requireActivity()).get(DashboardVM.class).setHomeVisible(true));
        // The terms link to the privacy policy, which opens in the same view.
        binding.webview.setWebViewClient(new WebViewClient());
        // The address is whatever FileNameMapper gives for this name.
        binding.webview.loadUrl(FileNameMapper.toFileName("TERMS AND CONDITION"));
        return binding.getRoot();
    }
}
