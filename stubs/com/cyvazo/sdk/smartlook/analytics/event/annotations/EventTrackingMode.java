// Stand-in for the session-recording SDK's event tracking modes: which interactions are left out.
package com.cyvazo.sdk.smartlook.analytics.event.annotations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public enum EventTrackingMode {
    FULL_TRACKING,
    IGNORE_USER_INTERACTION,
    IGNORE_NAVIGATION_INTERACTION,
    IGNORE_RAGE_CLICKS,
    NO_TRACKING;

    /** The modes in their declared order. */
    public static List<EventTrackingMode> toModesListFrom(Collection<EventTrackingMode> modes) {
        List<EventTrackingMode> list = new ArrayList<>();
        for (EventTrackingMode mode : values()) {
            if (modes.contains(mode)) {
                list.add(mode);
            }
        }
        return list;
    }
}
