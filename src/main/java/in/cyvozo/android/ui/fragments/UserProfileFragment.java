/*
 * Shows either the signed-in user's details or a sign-in prompt, chosen from LoginHelper each time
 * showUser runs. Signing in opens a browser page. When the fragment resumes with a pending code,
 * the token presenter trades it, onTokenSuccess then asks for user info, and onUserInfoSuccess
 * redraws the page. The LoginInitUtil singleton holds the pending-code flag and receives every
 * token and user-info result before this fragment touches its views.
 */
package in.cyvozo.android.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.User;
import in.cyvozo.android.mvp_profile.login.AccessTokenPresenter;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.mvp_profile.login.UserInfoPresenter;
import in.cyvozo.android.mvp_profile.login.accesstokeninterfaces.IRequestTokenView;
import in.cyvozo.android.mvp_profile.login.userinfointerfaces.IUserInfoView;
import in.cyvozo.android.network.AccessToken;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.offline.OfflineUtil;
import in.cyvozo.android.util.JtUtilKt;

import retrofit2.Response;

/**
 * First page of the profile hub: the signed-in user's name, emails and mobile, or the sign-in
 * prompt. Sign-in hands off to the browser; back in the app (AndroidUtils.handleOnNewIntent) the
 * code is traded for a token here, then user info, which ends in the loginComplete broadcast.
 */
public class UserProfileFragment extends Fragment implements IRequestTokenView, IUserInfoView {
    private static final String TAG = "UserProfileFragment";
    /**
     * Both presenters take the application context and this fragment as their view, so they are
     * made once in onCreate and kept across view rebuilds.
     */
    private AccessTokenPresenter accessTokenPresenter;
    private UserInfoPresenter userInfoPresenter;
    private View loggedOut, loggedIn, progress;
    private TextView name, email, mobile;

    public static UserProfileFragment newInstance() {
        return new UserProfileFragment();
    }

    /** Opens the sign-in page; its return comes to the home screen (host "ho"). */
    public static void login(Fragment fragment) {
        // requireActivity is used for the redirect URI, so the fragment must be attached when this
        // runs.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(OfflineUtil.Companion.getRedirectURI("ho", fragment.requireActivity()))));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accessTokenPresenter = new AccessTokenPresenter(CyvozoApplication.context, this);
        userInfoPresenter = new UserInfoPresenter(CyvozoApplication.context, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        loggedOut = view.findViewById(R.id.user_logged_out);
        loggedIn = view.findViewById(R.id.user_logged_in);
        progress = view.findViewById(R.id.progress);
        name = view.findViewById(R.id.user_name);
        email = view.findViewById(R.id.user_email);
        mobile = view.findViewById(R.id.user_mobile);
        ((TextView) view.findViewById(R.id.user_login_prompt))
                .setText(CyvozoApplication.languageString.getLangString("MOVIEPASS_LOGIN_PROMPT"));
        Button signIn = view.findViewById(R.id.user_sign_in);
        signIn.setText(CyvozoApplication.languageString.getLangString("SIGN_IN_BUTTON"));
        signIn.setOnClickListener(v -> login(this));
        // The first draw comes from stored login state; a later sign-in redraws through
        // onUserInfoSuccess.
        showUser();
        return view;
    }

    private void showUser() {
        // Exactly one of the two panels is visible. The detail fields are written only when signed
        // in and otherwise keep their previous text.
        boolean signedIn = LoginHelper.isLoggedIn(CyvozoApplication.context);
        loggedIn.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        loggedOut.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        if (signedIn) {
            User user = LoginHelper.getUser(CyvozoApplication.context);
            // The last name is appended only when non-empty: first name N with last name L shows
            // "N L", and with an empty last name just "N".
            name.setText(TextUtils.isEmpty(user.getLastName()) ? user.getName() : user.getName() + " " + user.getLastName());
            // All addresses in the email set are joined with ", "; a null or empty set falls back
            // to the single email.
            email.setText(CyvozoApplication.languageString.getLangString("PROFILE_EMAIL") + ": "
                    + (user.getEmailSet() == null || user.getEmailSet().isEmpty() ? user.getEmail() : TextUtils.join(", ", user.getEmailSet())));
            mobile.setText(CyvozoApplication.languageString.getLangString("PROFILE_MOBILE") + ": " + user.getMobile());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set when the sign-in page came back with a code; cleared first so the exchange runs once.
        if (LoginInitUtil.getInstance().shouldFetchToken()) {
            LoginInitUtil.getInstance().setShouldFetchToken(false);
            progress.setVisibility(View.VISIBLE);
            // Constants.code is passed as the authorization code, with a fixed grant type, scope
            // and redirect value.
            accessTokenPresenter.attemptAccessTokenFetch("authorization_code",
                    Constants.config.getMoviepassClientId(), "offline_access", Constants.code, "https://localhost:3000");
        }
    }

    @Override
    public void onTokenSuccess(AccessToken accessToken) {
        // The token goes to LoginInitUtil first, then user info is requested; the progress view
        // stays on until that answer.
        LoginInitUtil.getInstance().afterTokenSuccessOperation(accessToken);
        userInfoPresenter.attemptFetchUserInfo();
    }

    @Override
    public void onTokenFailure(Response<AccessToken> error) {
        // LoginInitUtil records the failure even if the fragment is gone; views are touched only
        // while it is still added.
        LoginInitUtil.getInstance().afterTokenFailureOperation(error, TAG);
        if (isAdded()) {
            progress.setVisibility(View.GONE);
            JtUtilKt.genericErrorToast(this);
        }
    }

    @Override
    public void onUserInfoSuccess(User user) {
        LoginInitUtil.getInstance().afterUserInfoSuccessOperation(user);
        // showUser writes to the bound views, so this needs the view to still exist, not just the
        // fragment to be added.
        if (isAdded() && getView() != null) {
            progress.setVisibility(View.GONE);
            showUser();
        }
    }

    @Override
    public void onUserInfoFailure(Response<User> error) {
        LoginInitUtil.getInstance().afterUserInfoFailureOperation(error, TAG);
        if (isAdded()) {
            progress.setVisibility(View.GONE);
            JtUtilKt.genericErrorToast(this);
        }
    }
}
