/*
 * Builds a view pager from two parallel string arrays, one page per title, and moves it forward
 * with each page's button. start2 packs a deep-link flow into the intent, and onCreate reads it
 * back. The last page's button passes the flow unchanged to the dashboard and finishes this
 * screen.
 */
package com.melremex.admenotapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.melremex.admenotapp.dashboard.DashboardActivity;
import com.melremex.admenotapp.data.appflow.DeepLinkAppFlow;
import com.melremex.admenotapp.databinding.ActivityWelcomeBinding;
import com.melremex.admenotapp.databinding.FragmentWelcomeBinding;

import unnamed.Logger2;
import unnamed.MixpanelActivity;

/**
 * The welcome pages a new user sees after signing up or finishing the profile. Each page's button
 * turns to the next page; the last one opens the dashboard with the deep-link flow the screen was
 * started with.
 */
public class WelcomeActivity extends MixpanelActivity {

    public static final String TAG = WelcomeActivity.class.getSimpleName();

    private ActivityWelcomeBinding binding;
    private DeepLinkAppFlow deepLinkAppFlow;

    /**
     * Stores the flow under "params", the key onCreate reads. A null flow arrives there as null.
     */
    public static void start2(Context context, DeepLinkAppFlow deepLinkAppFlow) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("params", deepLinkAppFlow);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        deepLinkAppFlow = getIntent().getParcelableExtra("params");

        // titles and texts are indexed together. The page count comes from titles, so texts needs
        // at least as many entries.
        final String[] titles = getResources().getStringArray(R.array.welcome_titles);
        final String[] texts = getResources().getStringArray(R.array.welcome_texts);
        binding.welcomeVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are plain views, so the key that instantiateItem returns is the view
                // itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                FragmentWelcomeBinding page = FragmentWelcomeBinding.inflate(getLayoutInflater(), container, false);
                page.contentTitleTv.setText(titles[position]);
                page.contentTextTv.setText(texts[position]);
                // Only the final page gets the get-started label. With three titles, position 2 is
                // the last.
                boolean last = position == titles.length - 1;
                page.wrapperBtn.setText(last ? R.string.label_get_started : R.string.label_next);
                // Each button keeps the position of its own page, whatever item the pager is
                // showing.
                page.wrapperBtn.setOnClickListener(v -> onPageButton(position));
                // The adapter must add the page to the container itself. destroyItem removes it
                // again.
                container.addView(page.getRoot());
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Links the page dots to the pager after the adapter is set, so the indicator knows the
        // page count.
        binding.indicator.setupWithViewPager(binding.welcomeVp);
    }

    public final void onPageButton(int position) {
        // With three pages, a tap at position 0 moves to 1 and a tap at 1 moves to 2. A tap at 2
        // opens the dashboard.
        if (position < binding.welcomeVp.getAdapter().getCount() - 1) {
            binding.welcomeVp.setCurrentItem(position + 1);
        } else {
            Logger2.log(TAG + " goToDashboard()");
            DashboardActivity.launch(this, deepLinkAppFlow);
            // Finishing here keeps the welcome pages off the back stack behind the dashboard.
            finish();
        }
    }
}
