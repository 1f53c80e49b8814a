/*
 * Stores the last args and response given to it; all of its ResultListener callbacks are empty, so
 * events do nothing unless a subclass overrides them.
 */
package unnamed;

public class ResultHolder implements ResultListener
{
    public Object[] args;
    public ResultData response;

    public ResultData getResponse()
    {
        return this.response;
    }

    public void setArgs(Object[] arg)
    {
        this.args = arg;
    }

    public void setResponse(ResultData data)
    {
        this.response = data;
    }

    public void onEvent(ResultEvent event) {}

    public void onMessage(String message) {}

    public void onRecord(ResultRecord record) {}

    public void onWarning(String warning) {}

    public void onInfo(String info) {}

    public void onError(Throwable error) {}

    public void onDelay(long delay_mills) {}
}
