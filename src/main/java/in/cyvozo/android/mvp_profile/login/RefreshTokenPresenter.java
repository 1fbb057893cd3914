package in.cyvozo.android.mvp_profile.login;

import android.content.Context;

import in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces.IRefreshTokenView;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ResultCallback;

/** Renews the access token with the stored refresh token. */
public class RefreshTokenPresenter {
    private final IRefreshTokenView view;

    public RefreshTokenPresenter(IRefreshTokenView view, Context context) {
        this.view = view;
    }

    public void attemptRefreshTokenFetch(String grantType, String refreshToken, String scope, String clientId, String redirectUri) {
        LoginHelper.accountService().token(grantType, clientId, scope, null, refreshToken, redirectUri)
                .enqueue(new ResultCallback<>(view::onRefreshTokenSuccess, view::onRefreshTokenFailure));
    }
}
