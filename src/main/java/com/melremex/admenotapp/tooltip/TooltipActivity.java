/*
 * Shows a tooltip layout chosen by the caller and records that the user has seen it. start() puts
 * a layout id and a preference key into the intent, and onCreate reads them back. onCreate also
 * labels the "got it" view and makes both it and the parent layout dismiss the tooltip.
 * acknowledge() stores true under the key in app preferences, returns RESULT_OK with an empty
 * intent, and finishes without a close animation.
 */
package com.melremex.admenotapp.tooltip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.customviews.CustomTextView;

import unnamed.AppPreferences;
import unnamed.DateFormatter;

public class TooltipActivity extends AppCompatActivity {

    private static final String LAYOUT_ID_KEY = "layout id";
    private static final String TOOLTIP_KEY = "tooltip key";

    public String tooltipKey;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the default receipt popup when the extra is absent. Any layout passed in
        // must contain views with ids got_it_tv and parent, or the casts and listener setup below
        // fail.
        setContentView(getIntent().getIntExtra(LAYOUT_ID_KEY, R.layout.popup_global_receipt));
        tooltipKey = getIntent().getStringExtra(TOOLTIP_KEY);
        CustomTextView createTv = (CustomTextView) findViewById(R.id.got_it_tv);
        createTv.setText(DateFormatter.format(getString(R.string.label_got_it)));
        createTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(TooltipActivity.this);
            }
        });
        ((LinearLayout) findViewById(R.id.parent)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(TooltipActivity.this);
            }
        });
    }

    public static void dismiss(TooltipActivity activity) {
        activity.acknowledge();
    }

    public final void acknowledge() {
        AppPreferences.getInstance(this).setBoolean(tooltipKey, true);
        Intent resultIntent = new Intent();
        this.setResult(Activity.RESULT_OK, resultIntent);
        // close activity
        finish();
        // don't animate the fade out on close
        overridePendingTransition(0, 0);
    }

    /**
     * Left empty so that pressing back does not close the tooltip. It closes only through a tap
     * that reaches acknowledge().
     */
    @Override
    public void onBackPressed() {

    }

    public static void start(Context context, int layoutId, String tooltipKey) {
        Intent intent = new Intent(context, TooltipActivity.class);
        intent.putExtra(LAYOUT_ID_KEY, layoutId == 0 ? R.layout.popup_global_receipt : layoutId);
        intent.putExtra(TOOLTIP_KEY, tooltipKey);
        context.startActivity(intent);
    }
}
