/*
 * Redeems credits from a locally stored bucket and reports the outcome through an optional
 * callback. validate returns true to signal failure, reporting code -102 when the context check
 * fails and -107 when balance is not positive; it returns false only when both checks pass. redeem
 * reads the amount and bucket from the task parameters, subtracts the amount from BucketStore's
 * count for that bucket, and reports success only when the amount was positive. onError forwards
 * the given code and message to the callback.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardRedeemTask extends BaseRewardTask {

    public BranchShareManager.RedeemCallback callback;
    /**
     * Starts at 0, so validate fails with -107 unless this is set to a positive value first.
     */
    public int balance = 0;

    public RewardRedeemTask(String name, JSONObject args, Context context) {
        super(name, args, context);
    }

    @Override
    public void clearCallback() {
        // After this, validate, onError and redeem still run but report nothing.
        this.callback = null;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public boolean validate(Context context) {
        boolean remoteBalance = super.isContextValid(context);
        if (!remoteBalance) {
            if (callback != null) {
                callback.onResult(false, new RewardError("Trouble redeeming rewards.", -102));
            }
            return true;
        } else if (balance <= 0) {
            if (callback != null) {
                callback.onResult(false, new RewardError("Trouble redeeming rewards.", -107));
            }
            return true;
        }

        //if all is good with this point
        return false;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        if (callback != null) {
            callback.onResult(false, new RewardError("Trouble redeeming rewards. " + errMsg, errCode));
        }
    }

    @Override
    public void redeem(ApiResponse response, BranchShareManager manager) {

        JSONObject params = getParams();
        boolean isSuccessful = false;

        // If either key is missing, no count is changed and the callback receives -107.
        if (params != null && params.has(RewardKey.Bucket.getKey()) && params.has(RewardKey.Amount.getKey())) {
            try {
                int amount = params.getInt(RewardKey.Amount.getKey());
                String bucket = params.getString(RewardKey.Bucket.getKey());
                // The subtraction below runs whatever the amount's sign; for example amount 0
                // rewrites the same count but still reports failure.
                isSuccessful = amount > 0;
                int localBal = BucketStore.getCreditCount(bucket);
                int updatedBalance = localBal - amount;
                BucketStore.setCreditCount(bucket, updatedBalance);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (callback != null) {
            RewardError err = null;
            if (!isSuccessful) {
                err = new RewardError("Trouble redeeming rewards.", -107);
            }
            callback.onResult(isSuccessful, err);
        }
    }
}
