package in.cyvozo.android.mvp_profile.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces.IRefreshTokenView;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ResultCallback;

/**
 * Renews the access token with the stored refresh token. The server takes a refresh token once, so
 * screens asking with a token already on its way (the profile pages start together) share its answer.
 */
public class RefreshTokenPresenter {
    private static final Map<String, List<IRefreshTokenView>> pending = new HashMap<>();
    private final IRefreshTokenView view;

    public RefreshTokenPresenter(IRefreshTokenView view, Context context) {
        this.view = view;
    }

    public void attemptRefreshTokenFetch(String grantType, String refreshToken, String scope, String clientId, String redirectUri) {
        List<IRefreshTokenView> views = pending.get(refreshToken);
        if (views != null) {
            views.add(view);
            return;
        }
        List<IRefreshTokenView> asking = new ArrayList<>();
        asking.add(view);
        if (refreshToken != null) pending.put(refreshToken, asking);
        LoginHelper.accountService().token(grantType, clientId, scope, null, refreshToken, redirectUri)
                .enqueue(new ResultCallback<>(token -> {
                    pending.remove(refreshToken);
                    for (IRefreshTokenView v : asking) v.onRefreshTokenSuccess(token);
                }, error -> {
                    pending.remove(refreshToken);
                    for (IRefreshTokenView v : asking) v.onRefreshTokenFailure(error);
                }));
    }
}
