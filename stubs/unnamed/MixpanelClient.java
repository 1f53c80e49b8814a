// Stand-in for the Mixpanel Android SDK's client (not served by Maven Central): one client per
// token, remembering the identified user; nothing is sent.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MixpanelClient {
    public static final Map<String, MixpanelClient> instances = new HashMap<>();

    public final String token;
    public final People people = new People();
    public String distinctId;

    public MixpanelClient(String token) {
        this.token = token;
    }

    public static synchronized MixpanelClient getInstance(Context context, String token) {
        MixpanelClient client = instances.get(token);
        if (client == null) {
            client = new MixpanelClient(token);
            instances.put(token, client);
        }
        return client;
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public void setUserId(String userId) {
        identify(userId);
    }

    public People getPeople() {
        return people;
    }

    public static class People {
        public String distinctId;

        public void identify(String distinctId) {
            this.distinctId = distinctId;
        }
    }
}
