/*
 * One manager and one session are made lazily and shared for the process; both getters ignore the
 * context they are given.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for the link-sharing service: a session reads its link data from the deep link it is
 * given (its query parameters) and, like the service, answers later on the main thread. Events are
 * kept in memory. Nothing leaves the device.
 */
public final class BranchShareManager {
    private static BranchShareManager instance;
    private static Session session;

    public final List<String> loggedEvents = new ArrayList<>();

    public static synchronized BranchShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new BranchShareManager();
        }
        return instance;
    }

    public static synchronized Session getSession(Context context) {
        if (session == null) {
            session = new Session();
        }
        return session;
    }

    public void logEvent(String name) {
        loggedEvents.add(name);
    }

    /** A deep-link session: init reports the link's parameters to the listener. */
    public static final class Session {
        private InitListener initListener;
        private Uri deepLink;

        public void setInitListener(InitListener listener) {
            this.initListener = listener;
        }

        public void setDeepLink(Uri uri) {
            this.deepLink = uri;
        }

        public void init() {
            new Handler(Looper.getMainLooper()).post(this::answer);
        }

        private void answer() {
            if (initListener == null) {
                return;
            }
            JSONObject params = new JSONObject();
            try {
                // Here any deep link at all counts as clicked, while the service reports true only
                // for its own links.
                params.put("+clicked_branch_link", deepLink != null);
                if (deepLink != null && deepLink.isHierarchical()) {
                    for (String name : deepLink.getQueryParameterNames()) {
                        params.put(name, deepLink.getQueryParameter(name));
                    }
                }
            } catch (JSONException e) {
                initListener.onInitFinished(null, new RewardError(e.getMessage(), -113));
                return;
            }
            initListener.onInitFinished(params, null);
        }

        public void reInit() {
            init();
        }
    }

    public interface InitListener {
        void onInitFinished(JSONObject referringParams, RewardError error);
    }

    public interface Callback {
        void onShareLinkDialogLaunched();

        void onShareLinkDialogDismissed();

        void onLinkShareResponse(String sharedLink, String sharedChannel, RewardError error);

        void onChannelSelected(String channelName);
    }

    public interface RedeemCallback {
        void onResult(boolean changed, RewardError error);
    }
}
