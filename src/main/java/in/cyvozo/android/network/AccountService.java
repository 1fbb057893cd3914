/*
 * Declares the Retrofit calls of the account backend. Every call except token takes the
 * Authorization header, form posts are URL-encoded, and the statement and order history are picked
 * by year and month.
 */
package in.cyvozo.android.network;

import java.util.List;

import in.cyvozo.android.model.AccountTransaction;
import in.cyvozo.android.model.OrderHistory;
import in.cyvozo.android.model.User;
import in.cyvozo.android.model.Wallet;
import in.cyvozo.android.model.WalletPaymentStatus;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The sign-in and account backend (Constants.MOVIEPASS_API_URL): tokens, user, wallet, history. */
public interface AccountService {

    /**
     * Serves both grants: the code grant sends code with refresh_token null, and the refresh grant
     * does the reverse. Retrofit leaves null fields out of the form.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessToken> token(@Field("grant_type") String grantType, @Field("client_id") String clientId,
                            @Field("scope") String scope, @Field("code") String code,
                            @Field("refresh_token") String refreshToken, @Field("redirect_uri") String redirectUri);

    @GET("api/userinfo")
    Call<User> userInfo(@Header("Authorization") String authorization);

    @GET("api/wallet")
    Call<Wallet> wallet(@Header("Authorization") String authorization);

    /**
     * Redeems a gift card code into the given user's wallet and answers with the wallet.
     */
    @FormUrlEncoded
    @POST("api/wallet/giftcards")
    Call<Wallet> applyGiftCard(@Header("Authorization") String authorization, @Field("code") String code,
                               @Field("userId") String userId);

    /** Charges a recharge of amount (paise) through the payment mode's gateway, with a recharge offer's promo code or null. */
    @FormUrlEncoded
    @POST("api/wallet/recharges")
    Call<WalletPaymentStatus> recharge(@Header("Authorization") String authorization, @Field("amount") int amount,
                                       @Field("paymentMode") String paymentMode, @Field("promoCode") String promoCode);

    /**
     * Polls the status of a recharge by its order id and returns the same status type that
     * recharge does.
     */
    @GET("api/wallet/recharges/{orderId}")
    Call<WalletPaymentStatus> rechargeStatus(@Header("Authorization") String authorization, @Path("orderId") String orderId);

    /**
     * One month's wallet statement for the user, chosen by the year and month query values.
     */
    @GET("api/transactions")
    Call<List<AccountTransaction>> statement(@Header("Authorization") String authorization, @Query("userId") String userId,
                                             @Query("year") int year, @Query("month") int month);

    /**
     * The user's past orders for one month, using the same year and month query as statement.
     */
    @GET("api/orders")
    Call<List<OrderHistory>> bookings(@Header("Authorization") String authorization, @Query("userId") String userId,
                                      @Query("year") int year, @Query("month") int month);
}
