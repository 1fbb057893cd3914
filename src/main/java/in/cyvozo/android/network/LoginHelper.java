package in.cyvozo.android.network;

import android.content.Context;
import android.text.TextUtils;

import in.cyvozo.android.Constants;
import in.cyvozo.android.model.User;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;

/** Whether someone is signed in (a refresh token and a user are kept), and who. */
public class LoginHelper {

    public static boolean isLoggedIn(Context context) {
        SharedPrefUtil prefs = SharedPrefUtil.getInstance(context, "Cyvozo");
        return prefs.getString("refresh", null) != null && !TextUtils.isEmpty(prefs.getString("Username", null));
    }

    public static User getUser(Context context) {
        return SharedPrefUtil.getUser(context);
    }

    /** The account service, on the sign-in server's address. */
    public static AccountService accountService() {
        return RetrofitClient.get(Constants.MOVIEPASS_API_URL + "/").create(AccountService.class);
    }

    /** The Authorization header value for the current access token. */
    public static String bearer() {
        return "Bearer " + Constants.accessToken;
    }
}
