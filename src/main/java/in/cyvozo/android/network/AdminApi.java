/*
 * Calls the manager backend's notify endpoint for an order and runs the callback on success. A
 * failure is only logged, so the callback does not run.
 */
package in.cyvozo.android.network;

import android.util.Log;

import com.google.gson.JsonObject;

import in.cyvozo.android.Constants;

/** Asks the manager to send an order's confirmation (SMS and e-mail) again. */
public class AdminApi {

    public interface NotifiedCallback {
        void notified();
    }

    public void notify(String orderId, NotifiedCallback callback) {
        // A null response is logged as no answer; otherwise its HTTP code is logged.
        RetrofitClient.get(Constants.MANAGER_URL).create(ManagerService.class).notify(orderId)
                .enqueue(new ResultCallback<JsonObject>(body -> callback.notified(),
                        response -> Log.w("AdminApi", "notification not sent: " + (response == null ? "no answer" : response.code()))));
    }
}
