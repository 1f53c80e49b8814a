/*
 * Inflates a banner into the activity's parent container and fills its text from the intent. It
 * finishes on a tap or when a main-thread timer fires. The handler owns the pending finish, and
 * onDestroy drops it.
 */
package com.melremex.admenotapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melremex.admenotapp.databinding.ActivityBannerBinding;
import com.melremex.admenotapp.databinding.BannerNotificationRecommendSuccessBinding;

/**
 * A short banner over the current screen showing the "msg" extra. It closes on a tap or after
 * DURATION_MS.
 */
public class BannerActivity extends AppCompatActivity {

    /**
     * Milliseconds before the banner closes itself: 2500 is two and a half seconds.
     */
    public static final long DURATION_MS = 2500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBannerBinding binding = ActivityBannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BannerNotificationRecommendSuccessBinding banner =
                BannerNotificationRecommendSuccessBinding.inflate(getLayoutInflater(), binding.parent, true);
        // Without a "msg" extra the value is null and the text view shows nothing.
        banner.msgTv.setText(getIntent().getStringExtra("msg"));

        binding.parent.setOnClickListener(v -> finish());
        handler.postDelayed(this::finish, DURATION_MS);
    }

    @Override
    public void onDestroy() {
        // Drops the pending finish, so it cannot fire after a tap has already closed the banner.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
