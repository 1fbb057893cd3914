package in.cyvozo.android.mvp_profile.login;

import android.content.Context;

import in.cyvozo.android.mvp_profile.login.userinfointerfaces.IUserInfoView;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ResultCallback;

/** Fetches the signed-in user with the current access token. */
public class UserInfoPresenter {
    private final IUserInfoView view;

    public UserInfoPresenter(Context context, IUserInfoView view) {
        this.view = view;
    }

    public void attemptFetchUserInfo() {
        LoginHelper.accountService().userInfo(LoginHelper.bearer())
                .enqueue(new ResultCallback<>(view::onUserInfoSuccesss, view::onUserInfoFailure));
    }
}
