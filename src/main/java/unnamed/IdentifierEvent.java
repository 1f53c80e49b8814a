/*
 * Abstract StateSynchronizer for an identifier tied to a device type, where subclasses supply the
 * device type, the JSON key names and how a built event is recorded. putIdentifier copies an
 * incoming "identifier" value, plus one optional field, into a new object under the subclass's
 * keys and hands it to addEvent. handleIdentifier calls onIdentifierFound whenever that key is
 * present, and refresh just calls scheduleSync.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class IdentifierEvent extends StateSynchronizer {

    public abstract int getDeviceType();

    public abstract String getIdentifierKey();

    public abstract String getOptionalKey();

    public abstract void addEvent(JSONObject jsonObject);

    public abstract void onIdentifierFound();

    /**
     * The Kind value is passed straight to the StateSynchronizer constructor.
     */
    public IdentifierEvent(SynchronizerRegistry.Kind logger) {
        super( logger );
    }

    @Override
    public AnalyticsTracker2.LogLevel getLogLevel() {
        return AnalyticsTracker2.LogLevel.INFO;
    }

    // Only schedules when an id or registration exists and the player id is known
    @Override
    public void scheduleSync() {
        if (!(getChannelId() == null && getRegistrationId() == null)) {
            if (AnalyticsTracker2.getPlayerId() != null) {
                // Worker 0 is the one queued here; nothing is scheduled when neither id exists or
                // the player id is null.
                getWorker( 0 ).schedule();
            }
        }
    }

    public void refresh() {
        scheduleSync();
    }

    @Override
    public void handleIdentifier(JSONObject jsonObject) {
        if (jsonObject.has( "identifier" )) {
            onIdentifierFound();
        }
    }

    @Override
    public void putDeviceInfo(JSONObject jsonObject) {
        try {
            jsonObject.put( "device_type", getDeviceType() );
            // putOpt skips the key when the player id is null, so device_player_id is simply
            // absent.
            jsonObject.putOpt( "device_player_id", AnalyticsTracker2.getPlayerId() );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void putIdentifier(JSONObject jsonObject) {
        if (jsonObject.has( "identifier" )) {
            JSONObject jsonObject1 = new JSONObject();
            try {
                // Renames the field: with an identifier key of "token" and input
                // {"identifier":"x"}, the new object is {"token":"x"}.
                jsonObject1.put( getIdentifierKey(), jsonObject.get( "identifier" ) );
                // The optional field keeps its own key name and is copied only when the input
                // already has it.
                if (jsonObject.has( getOptionalKey() )) {
                    jsonObject1.put( getOptionalKey(), jsonObject.get( getOptionalKey() ) );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // addEvent still runs after a JSONException, possibly with a partly filled object.
            addEvent( jsonObject1 );
        }
    }

}
