/*
 * Checks sign-in and token renewal against the stub server, starting from a logout. Signing in
 * must store the user with its alternate ids and broadcast login completion. Renewing with the
 * stored refresh token must replace both the access token in Constants and the refresh token in
 * preferences. Reusing the old refresh token must be refused, which signs the user out and
 * broadcasts that. Login state lives in statics and preferences that persist across the class's
 * tests.
 */
package in.cyvozo.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import in.cyvozo.android.Constants;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.mvp_profile.login.RefreshTokenPresenter;
import in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces.IRefreshTokenView;
import in.cyvozo.android.network.AccessToken;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ServerTest;
import retrofit2.Response;

public class SignInTest extends ServerTest {
    /**
     * Reads the refresh token kept in the "Cyvozo" preferences, or null when none is stored.
     */
    private static String refreshToken(Context context) {
        return SharedPrefUtil.getInstance(context, "Cyvozo").getString("refresh", null);
    }

    /** Renews with the given refresh token; answers the new token or null when refused. */
    private static AccessToken[] refresh(String refreshToken) {
        AccessToken[] result = new AccessToken[1];
        boolean[] answered = new boolean[1];
        new RefreshTokenPresenter(new IRefreshTokenView() {
            @Override
            public void onRefreshTokenSuccess(AccessToken accessToken) {
                LoginInitUtil.getInstance().afterRefreshTokenSuccessOperation(accessToken);
                result[0] = accessToken;
                answered[0] = true;
            }

            @Override
            public void onRefreshTokenFailure(Response<AccessToken> response) {
                LoginInitUtil.getInstance().afterRefreshTokenFailureOperation(response, "test");
                answered[0] = true;
            }
        }, null).attemptRefreshTokenFetch("refresh_token", refreshToken, "offline_access",
                Constants.config.getMoviepassClientId(), "https://localhost:3000");
        Await.until(() -> answered[0]);
        return result;
    }

    @Test
    public void signInKeepsTheUserAndARefreshTokenThatRenewsOnce() {
        Context context = RuntimeEnvironment.getApplication();
        // Starts signed out whatever earlier tests left. Idling the looper delivers any broadcast
        // from this logout before the receiver is registered, so it is not counted.
        LoginInitUtil.doLogout(context);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> broadcasts = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        // One receiver records both actions in arrival order, which the index checks below rely
        // on.
        IntentFilter filter = new IntentFilter("android.cyvozo.profile.loginComplete.ACTION");
        filter.addAction("android.cyvozo.profile.loggedout.ACTION");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);

        assertFalse(LoginHelper.isLoggedIn(context));
        assertTrue(SignIn.run("any-code").done);
        assertTrue(LoginHelper.isLoggedIn(context));
        assertEquals("u-1001", LoginHelper.getUser(context).getUserId());
        assertTrue(LoginHelper.getUser(context).getAlternateIdsSet().contains("u-2002"));
        // Local broadcasts are delivered through the main looper, so the test waits for the first
        // one.
        Await.until(() -> !broadcasts.isEmpty());
        assertEquals("android.cyvozo.profile.loginComplete.ACTION", broadcasts.get(0));

        String firstAccess = Constants.accessToken;
        String firstRefresh = refreshToken(context);
        AccessToken renewed = refresh(firstRefresh)[0];
        // Renewal must issue a new access token; an equal one would mean the old token was kept.
        assertNotEquals(firstAccess, renewed.getAccessToken());
        assertEquals(renewed.getAccessToken(), Constants.accessToken);
        assertEquals(renewed.getRefreshToken(), refreshToken(context));

        // a used refresh token is refused, which ends the sign-in
        assertEquals(null, refresh(firstRefresh)[0]);
        // The refused renewal went through the failure step, which cleared the sign-in and the
        // access token in Constants.
        assertFalse(LoginHelper.isLoggedIn(context));
        assertEquals(null, Constants.accessToken);
        // Exactly two actions are expected: login complete first, then logged out.
        Await.until(() -> broadcasts.size() == 2);
        assertEquals("android.cyvozo.profile.loggedout.ACTION", broadcasts.get(1));
    }
}
