/*
 * Checks that replies written in ComposeMessageActivity reach the server threaded on the original
 * mail, starting from two different screens. setUp starts a StubServer, logs in, and stores the
 * user's brands and profile in the local database through the same API client. This matches what
 * the dashboard would have done before a mail is opened. Each test takes the first mail of brand 1
 * in category "order" and opens a screen with it. It taps reply and passes the composer intent to
 * send, which types a body, sends it and reads the chain back; assertThreadedOn checks that chain.
 */
package com.melremex.admenotapp.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.ScreenTestSupport;
import com.melremex.admenotapp.data.emailchain.EmailChain;
import com.melremex.admenotapp.data.mail.MailHeader;
import com.melremex.admenotapp.db.AdKaddyDatabase;
import com.melremex.admenotapp.detail.MailViewActivityDetail;
import com.melremex.admenotapp.stubserver.StubServer;

import org.robolectric.shadows.ShadowLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdBoxApi;
import unnamed.ApiManager;
import unnamed.DatabaseProvider;

/** Replying to a mail, from its chain screen and from the mail page. */
@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest {

    private StubServer server;
    /**
     * The app's own API client, used to seed the database and to read back what the server holds
     * after a send.
     */
    private AdBoxApi api;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
        ScreenTestSupport.logIn("anna", "anna-pass-1");
        api = ApiManager.getInstance().getApi();
        // The dashboard has stored the user's brands and profile by the time a mail is open.
        AdKaddyDatabase db = DatabaseProvider.getInstance(RuntimeEnvironment.getApplication())
                .getDatabase(RuntimeEnvironment.getApplication());
        // execute runs each call synchronously, so the rows exist before any screen is built.
        db.brandDao().insert(api.getAdBoxBrands().execute().body());
        db.userProfileDao().insert(api.getUserProfile().execute().body());
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    /** Writes the body in the composer the intent opens and sends it; the mail's chain as the server then holds it. */
    private List<EmailChain> send(Intent compose, MailHeader mail) throws Exception {
        ComposeMessageActivity composer = Robolectric.buildActivity(ComposeMessageActivity.class, compose).setup().get();
        // Runs the work posted to the main thread so the composer is ready before text is typed.
        ShadowLooper.idleMainLooper();
        ((EditText) composer.findViewById(R.id.body_et)).setText("Is the tent waterproof?");
        composer.findViewById(R.id.send_btn).performClick();
        ScreenTestSupport.waitFor(composer::isFinishing);
        // Read from the server only after the composer has finished, so the chain includes the
        // sent reply.
        return api.getNestedEmailsChain(mail.getId(), false, null).execute().body();
    }

    private static void assertThreadedOn(MailHeader mail, List<EmailChain> chains) {
        // The chain holds the original mail plus exactly one reply.
        assertEquals(2, chains.size());
        EmailChain reply = chains.get(1);
        assertEquals("Is the tent waterproof?", reply.getEmailBody());
        // The reply keeps the original's message id and points back to its id, which threads it;
        // its subject carries the "Re: " prefix.
        assertEquals(mail.getMessageId(), reply.getMessageId());
        assertEquals(mail.getId(), reply.getOriginal_email_id());
        assertEquals("Re: " + mail.getSubject(), reply.getSubject());
    }

    @Test
    public void replyReachesTheServerWithTheChainsIds() throws Exception {
        MailHeader mail = api.getBrandEmailsByCategory(1, "order", 0, 20).execute().body().getContent().get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class).putExtra("mail", mail);
        ActivityController<ReplyActivity> chainScreen = Robolectric.buildActivity(ReplyActivity.class, open).setup();
        LinearLayout rows = chainScreen.get().findViewById(R.id.parent_container);
        // Rows load in the background; a single row means only the original mail is shown.
        ScreenTestSupport.waitFor(() -> rows.getChildCount() == 1);

        rows.getChildAt(0).findViewById(R.id.reply_btn_uncollapsed).performClick();
        Intent compose = shadowOf(chainScreen.get()).getNextStartedActivity();
        EmailChain chain = compose.getParcelableExtra("email chain");
        // The composer gets the chain entry of the original mail, whose id equals the mail's id.
        assertEquals(mail.getId(), chain.getId());
        assertThreadedOn(mail, send(compose, mail));
    }

    @Test
    public void replyFromTheMailPageReachesTheServerWithTheMailsIds() throws Exception {
        MailHeader mail = api.getBrandEmailsByCategory(1, "order", 0, 20).execute().body().getContent().get(0);
        Bundle bundle = new Bundle();
        bundle.putLong("brand_id", 1);
        bundle.putLong("mail_id", mail.getId());
        bundle.putString("state", "READ");
        bundle.putString("endpoint", "ad-box-emails");
        // The mail page takes the brand, mail id, state, endpoint and the list of mails as extras;
        // here the list holds only this mail.
        bundle.putParcelableArrayList("mails", new ArrayList<>(List.of(mail)));
        MailViewActivityDetail mailPage = Robolectric.buildActivity(MailViewActivityDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), MailViewActivityDetail.class).putExtras(bundle)).setup().get();
        // The reply view appears only after the page has loaded, so it is awaited before being
        // clicked.
        ScreenTestSupport.waitFor(() -> mailPage.findViewById(R.id.reply_tv) != null);

        mailPage.findViewById(R.id.reply_tv).performClick();
        assertThreadedOn(mail, send(shadowOf(mailPage).getNextStartedActivity(), mail));
    }
}
