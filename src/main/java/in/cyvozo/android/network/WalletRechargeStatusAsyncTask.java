/*
 * Asks the account service for a recharge order's status with the current bearer token. The
 * constructor starts the call at once, and ResultCallback reports a body as (true, status) and
 * anything else as (false, null).
 */
package in.cyvozo.android.network;

import android.content.Context;

/** Asks the status of a wallet recharge order; starts on construction. */
public class WalletRechargeStatusAsyncTask {

    public WalletRechargeStatusAsyncTask(Context context, String orderId, WalletRechargeStatusTaskCompletionListener listener) {
        listener.willStartWalletRechargeStatusTask();
        LoginHelper.accountService().rechargeStatus(LoginHelper.bearer(), orderId)
                .enqueue(new ResultCallback<>(status -> listener.onWalletRechargeStatusTaskComplete(true, status),
                        response -> listener.onWalletRechargeStatusTaskComplete(false, null)));
    }
}
