package in.cyvozo.android.network;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import in.cyvozo.android.model.AssistedOrder;
import in.cyvozo.android.model.AssistedOrderProbability;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The manager backend (Constants.MANAGER_URL): notifications and assisted orders. */
public interface ManagerService {

    @POST("orders/{orderId}/notify")
    Call<JsonObject> notify(@Path("orderId") String orderId);

    @GET("assisted-orders")
    Call<List<AssistedOrder>> assistedOrders(@Header("Authorization") String authorization, @Query("userId") String userId,
                                             @Query("offset") int offset);

    /** Body: the request's form items by name, each with its values. */
    @POST("assisted-orders/estimate")
    Call<AssistedOrderProbability> estimate(@Body Map<String, List<String>> params);

    /** Places an assisted order; body as for estimate. */
    @POST("assisted-orders")
    Call<AssistedOrder> placeAssistedOrder(@Header("Authorization") String authorization, @Body Map<String, List<String>> params);

    /** Registers the user to be told (body: email, mobile) when the movie's bookings open. */
    @POST("movies/{movieId}/notify")
    Call<JsonObject> notifyBookingsOpen(@Header("Authorization") String authorization, @Path("movieId") String movieId,
                                        @Body Map<String, String> contact);

    @POST("assisted-orders/{orderId}/cancel")
    Call<Object> cancel(@Header("Authorization") String authorization, @Path("orderId") String orderId);
}
