/*
 * Sends a cancel request for an assisted order to the manager backend with the signed-in user's
 * bearer header, and routes the outcome to the view's success or failure method.
 */
package in.cyvozo.android.mvp_profile;

import android.content.Context;

import in.cyvozo.android.Constants;
import in.cyvozo.android.mvp_profile.bointerfaces.ICancelBAView;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ManagerService;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.network.RetrofitClient;

/** Cancels an open assisted order of the signed-in user. */
public class CancelBAOrderPresenter {
    private final ICancelBAView view;

    public CancelBAOrderPresenter(ICancelBAView view, Context context) {
        this.view = view;
    }

    public void fetchAttemptCancelBAOrder(String orderId) {
        // The bearer token is read when the call is made, so a token renewed after construction is
        // still the one sent.
        RetrofitClient.get(Constants.MANAGER_URL).create(ManagerService.class).cancel(LoginHelper.bearer(), orderId)
                .enqueue(new ResultCallback<>(view::onSuccess, view::onFailure));
    }
}
