package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * A stand-in for the rewards service's request base: it keeps the request's name and parameters;
 * subclasses validate, redeem and report errors.
 */
public abstract class BaseRewardTask {
    private final String name;
    private final JSONObject params;

    public BaseRewardTask(String name, JSONObject params, Context context) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public JSONObject getParams() {
        return params;
    }

    /** A request can only be made with a context. */
    public boolean isContextValid(Context context) {
        return context != null;
    }

    public abstract void clearCallback();

    public abstract boolean isRefreshable();

    /** Returns true when the request must not be sent. */
    public abstract boolean validate(Context context);

    public abstract void onError(int errCode, String errMsg);

    public abstract void redeem(ApiResponse response, BranchShareManager manager);
}
