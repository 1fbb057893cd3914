package in.cyvozo.android.mvp_profile.login.userinfointerfaces;

import in.cyvozo.android.model.User;
import retrofit2.Response;

/** Told the signed-in user, or the failure. */
public interface IUserInfoView {
    void onUserInfoSuccess(User user);

    void onUserInfoFailure(Response<User> response);
}
