package in.cyvozo.android.mvp_profile.login.walletinterfaces;

import in.cyvozo.android.model.Wallet;
import retrofit2.Response;

/** Told the wallet balance, or the failure. */
public interface IWalletView {
    void onWalletBalanceSuccess(Wallet wallet);

    void onWalletBalanceFailure(Response<Wallet> response);
}
