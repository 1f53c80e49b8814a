/*
 * Fragment listing the user's recommendations as rows inflated into a LinearLayout, filled from
 * the activity-scoped DashboardVM. An action label switches between Edit and Cancel; Edit opens
 * every row's swipe layout to show its checkbox, and checking a row adds it to the selection and
 * switches the label to Delete. Delete sends the selection to a delete screen under request code
 * 1001; an OK result clears the selection, observes the list again and returns to Edit with rows
 * closed. onClick compares the label's trimmed text with the literal words, so the label strings
 * must read exactly Edit, Cancel and Delete.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;
import com.melremex.admenotapp.customviews.SwipeLayout;
import com.melremex.admenotapp.dashboard.DashboardVM;
import com.melremex.admenotapp.dashboard.profile.DeleteRecommendationActivity;
import com.melremex.admenotapp.data.profile.MyRecommendation;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendationsFragment extends LogFragment implements View.OnClickListener {

    public static final String TAG = MyRecommendationsFragment.class.getSimpleName();
    public DashboardVM viewModel;
    public ProgressBar progressBar;
    public CustomTextView actionText;
    public View divider;
    public CustomTextView emptyText;
    public LinearLayout container;
    /**
     * Holds the checked items only, not every recommendation shown; it is created again in
     * onViewCreated and cleared after a deletion.
     */
    public List<MyRecommendation> recommendations;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                Logger2.debug(TAG + " onActivityResult() RESULT_OK");
                // The selection is cleared before the list is observed again, so old entries are
                // not sent to a later delete.
                recommendations.clear();
                // Adds one more observer and shows the progress bar until data arrives.
                observeRecommendations();
                viewModel.setReadAllDone(true);
                setActionText(getString(R.string.text_edit), false);
                setAllSwipeOpen(false);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Logger2.debug(TAG + " onActivityResult() RESULT_CANCELED");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The label text decides the action, so any other text does nothing.
        if (id == R.id.action_tv) {
            String label = actionText.getText().toString().trim();
            switch (label) {
                case "Edit":
                    setActionText(getString(R.string.label_cancel), false);
                    setAllSwipeOpen(true);
                    break;
                case "Cancel":
                    setActionText(getString(R.string.text_edit), false);
                    setAllSwipeOpen(false);
                    break;
                case "Delete":
                    openDeleteScreen();
                    break;
            }
        } else if (id == R.id.back_btn) {
            // Back only flags the home view as visible in the view model.
            viewModel.setHomeVisible(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this view model is shared with other fragments of the same
        // activity.
        viewModel = new ViewModelProvider(getActivity())
                .get(DashboardVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_my_recommendation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts with an empty selection.
        recommendations = new ArrayList<>();
        progressBar = view.findViewById(R.id.pbar);
        View backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        actionText = view.findViewById(R.id.action_tv);
        actionText.setOnClickListener(this);
        setActionText(getString(R.string.text_edit), false);
        emptyText = view.findViewById(R.id.no_mail_tv);
        emptyText.setText(getString(R.string.msg_no_recommendations));
        divider = view.findViewById(R.id.divider);
        container = view.findViewById(io.intercom.android.R.id.container);

        observeRecommendations();
        logEvent3(getString(R.string.profile_recommendations));
    }

    /**
     * Removes all rows and builds one per item, with an HTML sentence in which the names are bold
     * and black.
     */
    public final void renderRecommendations(List<MyRecommendation> list) {
        container.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            MyRecommendation item = list.get(i);
            // Inflated with no parent and added to the container at the end of the loop.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.row_my_recommendations, null);

            CustomTextView tv = v.findViewById(R.id.tv);
            StringBuilder builder = new StringBuilder();
            builder.append("<b><font color='#000000'>");
            builder.append("You");
            builder.append("</font></b>");
            builder.append(" recommended an email from ");
            builder.append("<font color='#000000'><b>");
            builder.append(item.getBrandName());
            builder.append("</b></font>");
            builder.append(" to ");
            builder.append("\"");
            builder.append(item.getCategoryName());
            builder.append(".");
            builder.append("\"");
            // The message part is added only when non-empty, so getRecommendationMessage must not
            // be null; for brand Acme, category Deals and an empty message the text is: You
            // recommended an email from Acme to "Deals."
            if (!item.getRecommendationMessage().isEmpty()) {
                builder.append(" You said ");
                builder.append("\"");
                builder.append("<font color='#000000'>");
                builder.append(item.getRecommendationMessage());
                builder.append(".");
                builder.append("</font>");
                builder.append("\"");
            }
            tv.setText(Html.fromHtml(builder.toString()));

            CheckBox checkBox = v.findViewById(R.id.select_cb);
            // the row position is stored as the checkbox id
            checkBox.setId(i);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Reads back the row index to find the item in the same list passed to this
                    // render.
                    int position = buttonView.getId();
                    Logger2.debug(TAG + " onCheckChanged() " + position);
                    if (isChecked) {
                        // Any checked row switches the label to Delete, formatted.
                        recommendations.add(list.get(position));
                        setActionText(getString(R.string.label_delete), true);
                    } else {
                        // Removes the first equal item; once none is left the label returns to
                        // Cancel, so edit mode stays on.
                        recommendations.remove(list.get(position));
                        if (recommendations.isEmpty()) {
                            setActionText(getString(R.string.label_cancel), false);
                        }
                    }
                }
            });

            ShapeableImageView brandIv = v.findViewById(R.id.brand_iv);
            CustomTextView brandInitialTv = v.findViewById(R.id.brand_initial_tv);
            // Without a logo URL the brand's first letter is shown, which requires a non-empty
            // brand name.
            if (item.getLogoUrl() == null || item.getLogoUrl().isEmpty()) {
                brandIv.setVisibility(View.GONE);
                brandInitialTv.setVisibility(View.VISIBLE);
                char initial = item.getBrandName().charAt(0);
                brandInitialTv.setText(String.valueOf(initial));
            } else {
                brandInitialTv.setVisibility(View.GONE);
                brandIv.setVisibility(View.VISIBLE);
                loadImage(brandIv, item.getLogoUrl(), R.drawable.ic_splash_blank);
            }
            ShapeableImageView userIv = v.findViewById(R.id.user_iv);
            // The user picture is loaded only when a URL is present; otherwise the view keeps its
            // layout default.
            if (item.getProfilePictureUrl() != null && !item.getProfilePictureUrl().isEmpty()) {
                loadImage(userIv, item.getProfilePictureUrl(), R.drawable.ic_user_placeholder_newer);
            }

            container.addView(v);
        }
    }

    /**
     * Called from onViewCreated and after a deletion; each call registers a new observer tied to
     * the view lifecycle.
     */
    public final void observeRecommendations() {
        showProgress3(true);
        viewModel.getMyRecommendations2().observe(getViewLifecycleOwner(), new Observer<List<MyRecommendation>>() {
            @Override
            public void onChanged(List<MyRecommendation> list) {
                showRecommendations(list);
            }
        });
    }

    /**
     * A size above 0 shows the divider and rows and hides the empty text; 0 does the reverse.
     */
    public final void updateEmptyState(int size) {
        emptyText.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
        divider.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        container.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    public final void showRecommendations(List<MyRecommendation> list) {
        showProgress3(false);
        updateEmptyState(list.size());
        // An empty list does not re-render, so old rows stay in the container, which is hidden.
        if (!list.isEmpty()) {
            renderRecommendations(list);
        }
    }

    public final void setAllSwipeOpen(boolean open) {
        // Each row must contain a swipe_layout, or the call on it throws.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            SwipeLayout swipeLayout = view.findViewById(R.id.swipe_layout);
            if (open) {
                swipeLayout.open(true);
            } else {
                swipeLayout.close();
            }
        }
    }

    public final void setActionText(String label, boolean format) {
        // Only the Delete label is passed with format true, so it goes through
        // DateFormatter.format.
        actionText.setText(format ? DateFormatter.format(label) : label);
    }

    public final void openDeleteScreen() {
        Intent intent = new Intent(getActivity(), DeleteRecommendationActivity.class);
        // The cast holds because onViewCreated creates the selection as an ArrayList.
        intent.putParcelableArrayListExtra("recommendations", (ArrayList<MyRecommendation>) recommendations);
        // The request code must match the 1001 checked in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    public final void loadImage(ShapeableImageView iv, String url, int errorDrawable) {
        // errorDrawable is handed to ImageLoader together with the URL and target view.
        ImageLoader.load(getActivity(), url, errorDrawable, iv);
    }

    public final void showProgress3(boolean enable) {
        Logger2.debug(TAG + " showProgress()");
        progressBar.setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}
