package in.cyvozo.android.network;

import android.app.Activity;

/** Applies a gift card code to the signed-in user's wallet; starts on construction. */
public class ApplyCouponAsyncTask {

    public ApplyCouponAsyncTask(Activity activity, ApplyCouponTaskCompletionListener listener, String coupon, String userId) {
        listener.willStartApplyCouponTask();
        LoginHelper.accountService().applyGiftCard(LoginHelper.bearer(), coupon, userId)
                .enqueue(new ResultCallback<>(wallet -> listener.onApplyCouponTaskComplete(true),
                        response -> listener.onApplyCouponTaskComplete(false)));
    }
}
