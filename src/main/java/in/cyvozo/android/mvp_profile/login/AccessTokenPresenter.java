/*
 * Posts the authorization-code grant to the sign-in server's token endpoint and hands the view the
 * resulting tokens or the failed response.
 */
package in.cyvozo.android.mvp_profile.login;

import android.content.Context;

import in.cyvozo.android.mvp_profile.login.accesstokeninterfaces.IRequestTokenView;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ResultCallback;

/** Trades the code from the sign-in return for an access and a refresh token. */
public class AccessTokenPresenter {
    private final IRequestTokenView view;

    public AccessTokenPresenter(Context context, IRequestTokenView view) {
        this.view = view;
    }

    public void attemptAccessTokenFetch(String grantType, String clientId, String scope, String code, String redirectUri) {
        // The refresh_token field is null because this is the code grant; RefreshTokenPresenter
        // uses the same endpoint with code null instead.
        LoginHelper.accountService().token(grantType, clientId, scope, code, null, redirectUri)
                .enqueue(new ResultCallback<>(view::onTokenSuccess, view::onTokenFailure));
    }
}
