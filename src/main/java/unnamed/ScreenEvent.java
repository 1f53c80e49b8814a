/*
 * Builds a "Screen" tracking event from a screen change, filling the id, name, type and two
 * timings on the TrackingEvent base. A companion holds helpers that turn view types into JSON and
 * view states into URL type strings.
 */
package unnamed;

import com.cyvazo.sdk.smartlook.analytics.video.model.annotation.ViewState;
import com.cyvazo.sdk.smartlook.analytics.video.model.annotation.ViewType;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScreenEvent extends TrackingEvent {
	public static final Companion companion = new Companion(null);

	public ScreenEvent(String id, String screenName, long changeTimestamp, String type, JSONObject template) {
		super("Screen", template);
		super.setType(type);
		super.setId(id);
		super.setName(screenName);
		// Relative time is milliseconds since the session start; for example, a start of 1000 and
		// a current time of 4500 give 3500.
		super.setRelativeTime(System.currentTimeMillis() - ServiceLocator.companion.sessionHandler().getStartTime());
		// The timestamp is the caller's change time, not the construction time used for the
		// relative time.
		super.setTimestamp(changeTimestamp);
	}

	public static final class Companion {
		public Companion() {
		}

		public final JSONObject viewTypeToJson(ViewType viewType) {
			JSONObject jsonObject;

			jsonObject = new JSONObject();

			try {
				// A JSONException is ignored, so the method then returns an empty object.
				jsonObject.put("type", viewType.getCode());
			} catch (JSONException exception) {
			}

			return jsonObject;
		}

		public final String viewStateToUrlType(ViewState viewState) {
			// Only ViewState.START maps to "url"; every other state, null included, maps to
			// "url_exit".
			return viewState == ViewState.START ? "url" : "url_exit";
		}

		/**
		 * Ignores the marker and delegates to the no-argument constructor; the static companion
		 * field is created through it with null.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
