package com.melremex.admenotapp.tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.melremex.admenotapp.AdkaddyApplication;
import com.melremex.admenotapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdkaddyApplication.class)
public class TooltipActivityTest {

    @Test
    public void gotItRecordsTheTooltipAsSeenAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TooltipActivity.class)
                .putExtra("tooltip key", "GLOBAL RECEIPT TOOLTIP");
        ActivityController<TooltipActivity> controller =
                Robolectric.buildActivity(TooltipActivity.class, intent).setup();
        TooltipActivity activity = controller.get();
        AppPreferences prefs = AppPreferences.getInstance(activity);
        assertFalse(prefs.getBoolean("GLOBAL RECEIPT TOOLTIP", false));

        TextView gotIt = activity.findViewById(R.id.got_it_tv);
        Spanned label = (Spanned) gotIt.getText();
        assertEquals(1, label.getSpans(0, label.length(), UnderlineSpan.class).length);

        // Back does not close the tooltip; only a tap does, and the tap records it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        gotIt.performClick();
        assertTrue(prefs.getBoolean("GLOBAL RECEIPT TOOLTIP", false));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }
}
