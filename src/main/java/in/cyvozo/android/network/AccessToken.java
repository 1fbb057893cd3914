package in.cyvozo.android.network;

import com.google.gson.annotations.SerializedName;

/** The sign-in server's token answer: an access token and the refresh token that renews it. */
public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
