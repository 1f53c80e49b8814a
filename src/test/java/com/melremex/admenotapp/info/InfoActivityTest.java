/*
 * Checks two small screens against a StubServer started and stopped around each test. The first
 * test takes the clickable "Terms and Conditions" span from the global feed's terms text and fires
 * it. It then feeds the resulting intent to InfoActivity to confirm that its WebView loads a
 * bundled asset containing that title. The second test starts BannerActivity with a "msg" extra,
 * checks the shown text, and advances the main looper clock by the banner's own duration to see it
 * finish.
 */
package com.melremex.admenotapp.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.melremex.admenotapp.BannerActivity;
import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.globalfeed.GlobalFeedActivity;
import com.melremex.admenotapp.stubserver.StubServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The info screen shows the legal page the sign-up screen links to; the banner its message. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    @Test
    public void termsLinkOpensTheShippedTermsPage() throws Exception {
        GlobalFeedActivity feed = Robolectric.buildActivity(GlobalFeedActivity.class).setup().get();
        TextView tac = feed.findViewById(R.id.tac_tv);
        // The cast holds only while the terms text is set as spanned text with link spans; a plain
        // string would throw here.
        Spanned text = (Spanned) tac.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Only the first span is used, so the terms link must stay the first link in the text.
        assertEquals("Terms and Conditions", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(tac);
        // The intent built by the span is reused as it is, so its extras reach InfoActivity
        // unchanged.
        Intent intent = shadowOf(feed).getNextStartedActivity();

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        String url = shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("file:///android_asset/legal/terms_and_condition.html", url);
        // Stripping the asset prefix leaves the relative path AssetManager expects,
        // legal/terms_and_condition.html, so the real shipped file is read.
        try (InputStream page = info.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Terms and Conditions"));
        }
    }

    @Test
    public void bannerShowsItsMessageThenClosesItself() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class)
                .putExtra("msg", "Fav brand removed");
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
        assertEquals("Fav brand removed", ((TextView) banner.findViewById(R.id.msg_tv)).getText().toString());

        // Idling for exactly DURATION_MS runs the delayed close; a shorter idle would leave the
        // banner open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerActivity.DURATION_MS));
        assertTrue(banner.isFinishing());
    }
}
