/*
 * Seven callbacks, one for each kind of report a running request makes; an implementor must
 * provide all seven.
 */
package unnamed;

/** Hears the events, messages and records of a running request. */
public interface ResultListener {
    void onEvent(ResultEvent event);

    void onMessage(String message);

    void onRecord(ResultRecord record);

    void onWarning(String warning);

    void onInfo(String info);

    void onError(Throwable error);

    void onDelay(long delayMillis);
}
