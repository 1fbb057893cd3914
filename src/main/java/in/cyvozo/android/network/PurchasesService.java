package in.cyvozo.android.network;

import java.util.List;

import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.model.Card;
import in.cyvozo.android.model.FbBill;
import in.cyvozo.android.model.Order;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The purchase backend (Constants.PURCHASE_URL): seat blocks, orders, payments, cards and VPAs. */
public interface PurchasesService {

    /** Body: {"seats": [seat ids]}. */
    @POST("sessions/{sessionId}/blocks")
    Call<BlockSeats> blockSeats(@Path("sessionId") String sessionId, @Body BlockSeats.Request seats);

    @GET("sessions/{sessionId}/blocks/{blockCode}")
    Call<BlockSeats> getBlockStatus(@Path("sessionId") String sessionId, @Path("blockCode") String blockCode);

    @DELETE("sessions/{sessionId}/blocks/{blockCode}")
    Call<BlockSeats> releaseSeats(@Path("sessionId") String sessionId, @Path("blockCode") String blockCode);

    @FormUrlEncoded
    @POST("orders/{blockCode}")
    Call<Order> createOrder(@Path("blockCode") String blockCode, @Field("name") String name, @Field("email") String email,
                            @Field("mobile") String mobile, @Field("promoCode") String promoCode);

    @GET("orders/{blockCode}")
    Call<Order> getOrder(@Path("blockCode") String blockCode);

    @FormUrlEncoded
    @POST("orders/{blockCode}/payments")
    Call<Order> pay(@Path("blockCode") String blockCode, @Header("Authorization") String authorization,
                    @Field("paymentMode") String paymentMode);

    @POST("orders/{blockCode}/reset")
    Call<Order> hitReset(@Path("blockCode") String blockCode, @Header("Authorization") String token,
                         @Header("X-Sales-Channel") String salesChannel, @Header("X-Platform") String platform);

    @GET("foods")
    Call<List<in.cyvozo.android.model.Food>> getFoods();

    /** items: "foodId:qty" pairs, comma separated; answers the new food order. */
    @FormUrlEncoded
    @POST("orders/{blockCode}/fb-orders")
    Call<FbBill> createFbOrder(@Path("blockCode") String blockCode, @Field("items") String items);

    /** Pays a separate food order: from the app's wallet at once, any other mode on the gateway's page. */
    @FormUrlEncoded
    @POST("fb-orders/{fnbId}/payments")
    Call<FbBill> payFbOrder(@Path("fnbId") String fnbId, @Header("Authorization") String authorization,
                            @Field("paymentMode") String paymentMode);

    /** Settles the payment of a separate food order and answers its bill. */
    @POST("fb-orders/{fnbId}/reset")
    Call<FbBill> fbReset(@Path("fnbId") String fnbId);

    /** The banks net banking can pay through. */
    @GET("banks")
    Call<List<Bank>> getBanks();

    @GET("users/{userId}/cards")
    Call<List<Card>> getSavedCards(@Path("userId") String userId);

    @DELETE("users/{userId}/cards/{cardToken}")
    Call<Card> deleteCard(@Path("userId") String userId, @Path("cardToken") String cardToken);

    @GET("vpas")
    Call<List<String>> getVPAs(@Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("vpas/validate")
    Call<VpaStatus> validateVPA(@Field("vpa") String vpa);

    @FormUrlEncoded
    @POST("vpas/verify")
    Call<VpaStatus> verifyVPA(@Field("vpa") String vpa);

    /** The answer about a VPA: whether it is well formed, and the collect request's status. */
    class VpaStatus {
        public boolean valid;
        public String status;
    }

    class Bank {
        public String code;
        public String name;
    }
}
