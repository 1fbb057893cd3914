package `in`.cyvozo.android.mvp_profile.login

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import `in`.cyvozo.android.Constants
import `in`.cyvozo.android.CyvozoApplication
import `in`.cyvozo.android.model.User
import `in`.cyvozo.android.network.AccessToken
import `in`.cyvozo.android.pushnotification.services.SharedPrefUtil
import retrofit2.Response

/**
 * What follows each sign-in step: keeps the access token (Constants.accessToken), the refresh
 * token (prefs "Cyvozo" key "refresh") and the user, tells the screens by local broadcast when a
 * sign-in completes or ends, and holds the flags that carry a sign-in across screens.
 */
class LoginInitUtil private constructor() {
    private var loginTaskTriggered = false
    private var newSignIn = false
    private var doLogout = false
    private var fetchToken = false
    var isShouldOpenComingSoon = false
    var isShouldOpenProfile = false

    fun setLoginTaskTriggered(triggered: Boolean) {
        loginTaskTriggered = triggered
    }

    fun setDoLogout(logout: Boolean) {
        doLogout = logout
    }

    fun shouldDoLogout(): Boolean = doLogout

    fun setShouldFetchToken(fetch: Boolean) {
        fetchToken = fetch
    }

    fun shouldFetchToken(): Boolean = fetchToken

    /** The browser hand-off came back with a code: the token exchange that follows signs in. */
    fun afterOnActivityResultOperation() {
        loginTaskTriggered = true
    }

    fun afterTokenSuccessOperation(accessToken: AccessToken) {
        keepTokens(accessToken)
        Constants.code = null
        newSignIn = newSignIn || loginTaskTriggered
        loginTaskTriggered = false
    }

    fun afterTokenFailureOperation(response: Response<AccessToken>?, tag: String) {
        Constants.code = null
        loginTaskTriggered = false
        Log.w(tag, "token exchange failed: " + response?.code())
    }

    fun afterRefreshTokenSuccessOperation(accessToken: AccessToken) {
        keepTokens(accessToken)
    }

    /** A refresh token the server no longer takes ends the sign-in. */
    fun afterRefreshTokenFailureOperation(response: Response<AccessToken>?, tag: String) {
        Log.w(tag, "token refresh failed: " + response?.code())
        if (response != null && (response.code() == 400 || response.code() == 401)) {
            logout(CyvozoApplication.context)
        }
    }

    /** Keeps the user; the first user answer after a sign-in tells the screens it completed. */
    fun afterUserInfoSuccessOperation(user: User) {
        val context = CyvozoApplication.context
        SharedPrefUtil.putUser(context, user)
        if (newSignIn) {
            newSignIn = false
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(LOGIN_COMPLETE))
        }
    }

    fun afterUserInfoFailureOperation(response: Response<User>?, tag: String) {
        Log.w(tag, "user info failed: " + response?.code())
    }

    private fun keepTokens(accessToken: AccessToken) {
        Constants.accessToken = accessToken.accessToken
        SharedPrefUtil.getInstance(CyvozoApplication.context, PREFS).putString("refresh", accessToken.refreshToken)
    }

    companion object {
        private const val PREFS = "Cyvozo"
        private const val LOGIN_COMPLETE = "android.cyvozo.profile.loginComplete.ACTION"
        private const val LOGGED_OUT = "android.cyvozo.profile.loggedout.ACTION"
        private val USER_KEYS = arrayOf("refresh", "Username", "Name", "LastName", "Email", "Mobile", "country_code", "vpa")
        private val instance = LoginInitUtil()

        @JvmStatic
        fun getInstance(): LoginInitUtil = instance

        /** Forgets the tokens and the user, and tells the screens. */
        @JvmStatic
        fun doLogout(context: Context) {
            instance.logout(context)
        }
    }

    private fun logout(context: Context) {
        Constants.accessToken = null
        Constants.code = null
        newSignIn = false
        val prefs = SharedPrefUtil.getInstance(context, PREFS)
        USER_KEYS.forEach { prefs.putString(it, null) }
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(LOGGED_OUT))
    }
}
