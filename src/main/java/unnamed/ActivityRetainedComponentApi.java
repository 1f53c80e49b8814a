package unnamed;

/**
 * The object that an activity's retained component keeps for the activity's whole life, across
 * configuration changes.
 */
public interface ActivityRetainedComponentApi {
}
