/*
 * Fetches the wallet balance from the account backend for the given access token and reports it,
 * or the failed response, to the view.
 */
package in.cyvozo.android.mvp_profile.login.walletinterfaces;

import android.content.Context;

import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ResultCallback;

/** Fetches the app wallet's balance of the signed-in user. */
public class WalletBalancePresenter {
    private final IWalletView view;

    public WalletBalancePresenter(IWalletView view, Context context) {
        this.view = view;
    }

    public void attemptFetchWalletBalance(String accessToken) {
        // The caller passes the raw token, and the Bearer prefix is added here instead of by
        // LoginHelper.bearer().
        LoginHelper.accountService().wallet("Bearer " + accessToken)
                .enqueue(new ResultCallback<>(view::onWalletBalanceSuccess, view::onWalletBalanceFailure));
    }
}
