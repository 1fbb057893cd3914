package in.cyvozo.android.mvp_profile.login;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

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
        LoginHelper.accountService().userInfo(LoginHelper.bearer()).enqueue(new ResultCallback<>(
                user -> { if (shown()) view.onUserInfoSuccess(user); },
                response -> { if (shown()) view.onUserInfoFailure(response); }));
    }

    /** An answer that comes after its screen has closed has nowhere to show and is dropped. */
    private boolean shown() {
        if (view instanceof Fragment) return ((Fragment) view).isAdded();
        return !(view instanceof Activity) || !((Activity) view).isDestroyed();
    }
}
