package in.cyvozo.android.mvp_profile.login.accesstokeninterfaces;

import in.cyvozo.android.network.AccessToken;
import retrofit2.Response;

/** Told the outcome of trading the sign-in code for a token. */
public interface IRequestTokenView {
    void onTokenSuccess(AccessToken accessToken);

    void onTokenFailure(Response<AccessToken> response);
}
