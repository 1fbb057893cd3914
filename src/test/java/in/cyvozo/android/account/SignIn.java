/*
 * Runs the sign-in sequence a screen goes through after the browser returns with a code. The code
 * is stored, the post-result step runs, and an access token is fetched; on success the token is
 * handed on and the user's info is fetched. Meanwhile run idles the main looper until done is set
 * or a failure is recorded. Both callbacks arrive on the main thread, so the fields are read only
 * after the wait returns.
 */
package in.cyvozo.android.account;

import in.cyvozo.android.Constants;
import in.cyvozo.android.model.User;
import in.cyvozo.android.mvp_profile.login.AccessTokenPresenter;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.mvp_profile.login.UserInfoPresenter;
import in.cyvozo.android.mvp_profile.login.accesstokeninterfaces.IRequestTokenView;
import in.cyvozo.android.mvp_profile.login.userinfointerfaces.IUserInfoView;
import in.cyvozo.android.network.AccessToken;
import retrofit2.Response;

/** Signs in as a screen does after the browser returns with a code: token, then user info. */
public final class SignIn implements IRequestTokenView, IUserInfoView {
    /**
     * Set only when the user-info step succeeds, after its result has been handed to the login
     * helper.
     */
    public boolean done;
    /**
     * The failing response from the token or user-info step; run stops waiting as soon as it is
     * set.
     */
    Response<?> failure;

    public static SignIn run(String code) {
        SignIn s = new SignIn();
        Constants.code = code;
        LoginInitUtil.getInstance().afterOnActivityResultOperation();
        new AccessTokenPresenter(null, s).attemptAccessTokenFetch("authorization_code",
                Constants.config.getMoviepassClientId(), "offline_access", Constants.code, "https://localhost:3000");
        // A failed token step means user info is never requested, so failure, not done, ends the
        // wait.
        Await.until(() -> s.done || s.failure != null);
        return s;
    }

    @Override
    public void onTokenSuccess(AccessToken accessToken) {
        LoginInitUtil.getInstance().afterTokenSuccessOperation(accessToken);
        // The token is handed to the login helper before user info is requested, keeping the order
        // a screen uses.
        new UserInfoPresenter(null, this).attemptFetchUserInfo();
    }

    @Override
    public void onTokenFailure(Response<AccessToken> response) {
        failure = response;
    }

    @Override
    public void onUserInfoSuccess(User user) {
        LoginInitUtil.getInstance().afterUserInfoSuccessOperation(user);
        done = true;
    }

    @Override
    public void onUserInfoFailure(Response<User> response) {
        failure = response;
    }
}
