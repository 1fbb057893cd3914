/*
 * Checks two assisted-booking calls against the stub server. The predicted chance of booking must
 * drop when a request names a theatre and a time and asks for more seats. Cancelling an open
 * assisted order must succeed once and answer a conflict the second time. Both helpers start the
 * call, then wait on the main looper for the callback, passing results out through one-element
 * arrays.
 */
package in.cyvozo.android.assisted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.cyvozo.android.account.Await;
import in.cyvozo.android.account.SignIn;
import in.cyvozo.android.model.AssistedOrderProbability;
import in.cyvozo.android.mvp_profile.CancelBAOrderPresenter;
import in.cyvozo.android.mvp_profile.bointerfaces.ICancelBAView;
import in.cyvozo.android.network.PreorderProbabilityAsyncTask;
import in.cyvozo.android.network.PreorderProbabilityAsyncTaskCompletionListener;
import in.cyvozo.android.ui.AssistedBookingFormItem;
import in.cyvozo.android.ServerTest;
import retrofit2.Response;

public class AssistedOrderTest extends ServerTest {
    private static double chance(Map<AssistedBookingFormItem, ArrayList<String>> params) {
        AssistedOrderProbability[] result = new AssistedOrderProbability[1];
        new PreorderProbabilityAsyncTask(null, new PreorderProbabilityAsyncTaskCompletionListener() {
            @Override
            public void willStartPreorderProbabilityTask() {
            }

            @Override
            public void onPreorderProbabilityTaskComplete(Boolean success, AssistedOrderProbability p) {
                result[0] = p;
            }
        }, params);
        // The wait ends only when a probability object arrives; a completion with null keeps it
        // waiting until the ten-second timeout fails the test.
        Await.until(() -> result[0] != null);
        // Only the prediction's BOOKED score is compared.
        return result[0].getPrediction().getPredictedScores().getBOOKED();
    }

    private static Response<Object>[] cancel(String orderId) {
        // A generic array cannot be created directly, so a raw Response array is used, hence the
        // suppressed warning. The slot stays null on success.
        @SuppressWarnings("unchecked") Response<Object>[] failure = new Response[1];
        boolean[] done = new boolean[1];
        new CancelBAOrderPresenter(new ICancelBAView() {
            @Override
            public void onSuccess(Object response) {
                done[0] = true;
            }

            @Override
            public void onFailure(Response<Object> response) {
                failure[0] = response;
                done[0] = true;
            }
        }, null).fetchAttemptCancelBAOrder(orderId);
        // Both callbacks set done, so the wait ends on success or failure; the returned slot tells
        // them apart.
        Await.until(() -> done[0]);
        return failure;
    }

    @Test
    public void aNarrowerRequestIsLessLikelyToBeBooked() {
        Map<AssistedBookingFormItem, ArrayList<String>> any = new HashMap<>();
        any.put(AssistedBookingFormItem.NUMBER_OF_SEATS, new ArrayList<>(List.of("2")));
        // narrow starts as a copy of any. Its seat count is then replaced by 6 and a theatre and a
        // time are added, so the two maps differ in three ways.
        Map<AssistedBookingFormItem, ArrayList<String>> narrow = new HashMap<>(any);
        narrow.put(AssistedBookingFormItem.THEATRE, new ArrayList<>(List.of("T1")));
        narrow.put(AssistedBookingFormItem.TIME, new ArrayList<>(List.of("Evening")));
        narrow.put(AssistedBookingFormItem.NUMBER_OF_SEATS, new ArrayList<>(List.of("6")));
        assertTrue(chance(narrow) < chance(any));
    }

    @Test
    public void anOpenOrderIsCancelledOnce() {
        assertTrue(SignIn.run("code").done);
        assertEquals(null, cancel("AO2")[0]);
        Response<Object> again = cancel("AO2")[0];
        assertNotNull(again);
        // 409 is the status answered when the order is no longer open.
        assertEquals(409, again.code());
    }
}
