package in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces;

import in.cyvozo.android.network.AccessToken;
import retrofit2.Response;

/** Told the outcome of renewing the access token. */
public interface IRefreshTokenView {
    void onRefreshTokenSuccess(AccessToken accessToken);

    void onRefreshTokenFailure(Response<AccessToken> response);
}
