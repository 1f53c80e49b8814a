/*
 * A base activity that tints the status bar with colorPrimary once the parent onCreate has run.
 * Its event-logging overrides pass everything on to MixpanelActivity unchanged.
 */
package com.melremex.admenotapp.customviews;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melremex.admenotapp.R;

import org.json.JSONObject;

import unnamed.KeyboardUtils;
import unnamed.MixpanelActivity;

public class ColorPrimaryStatusBarActivity extends MixpanelActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        KeyboardUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.colorPrimary));

    }

    /**
     * These overrides add no behaviour; each passes its arguments straight to the parent
     * implementation.
     */
    @Override
    public void writeToCacheMixpanelEventWithProperty2(String eventName, String propertyName, String propertyValue) {
        super.writeToCacheMixpanelEventWithProperty2(eventName, propertyName, propertyValue);
    }

    @Override
    public void logIntercomEvent(String eventName) {
        super.logIntercomEvent(eventName);
    }

    @Override
    public void logMixpanelEvent2(String eventName) {
        super.logMixpanelEvent2(eventName);
    }

    @Override
    public void logMixpanelEventWithProperties(String eventName, JSONObject props) {
        super.logMixpanelEventWithProperties(eventName, props);
    }
}
