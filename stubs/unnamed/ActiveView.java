// Stand-in for the session-recording SDK's record of a screen entered or left.
package unnamed;

import com.cyvazo.sdk.smartlook.analytics.video.model.annotation.ViewState;
import com.cyvazo.sdk.smartlook.analytics.video.model.annotation.ViewType;

import java.util.UUID;

public class ActiveView {
    public final String id = UUID.randomUUID().toString();
    public long time;
    public String name;
    public ViewType type;
    public ViewState state;
    /** -1 when unknown. */
    public long duration;

    public ActiveView(long time, String name, ViewType type, ViewState state, long duration) {
        this.time = time;
        this.name = name;
        this.type = type;
        this.state = state;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }
}
