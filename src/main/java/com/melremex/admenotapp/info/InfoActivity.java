/*
 * Shows the page named by the FILENAME intent extra in a WebView with JavaScript and built-in zoom
 * enabled. Pressing back steps through the WebView's own history before the screen itself closes.
 * Each start logs the event and pings the server.
 */
package com.melremex.admenotapp.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.logs.CustomEventsForSentry;

import unnamed.BranchWebViewClient;
import unnamed.InjectableActivity;
import unnamed.Logger2;

/**
 * Informational activity.
 */

public class InfoActivity extends InjectableActivity {

	public static final String TAG = InfoActivity.class.getSimpleName();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);

		Logger2.log("onCreate()");
		Intent intent = this.getIntent();

		// Stays empty when the intent carries no FILENAME extra.
		String filename = "";
		if (intent.hasExtra("FILENAME")) {
			filename = intent.getStringExtra("FILENAME");
		}
		Logger2.log(filename);

		final WebView webview = findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new BranchWebViewClient());
		webview.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Back is consumed only on key release and only while the WebView has history;
				// returning false otherwise lets the normal back handling close the activity.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (event.getAction() == KeyEvent.ACTION_UP)
						&& (webview.canGoBack())) {
					webview.goBack();
					return true;
				}
				return false;
			}
		});

		webview.loadUrl(filename);
		webview.getSettings().setBuiltInZoomControls(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger2.log(TAG + " onStart()");
		CustomEventsForSentry.pingServer();
	}

}
