/*
 * Sends the assisted-booking form to the manager backend's estimate endpoint and reports the
 * result to the listener. The constructor does all the work: it announces the start, keys each
 * form item by its name(), and enqueues the call. ResultCallback turns a body into (true,
 * probability), and an error status or no answer into (false, null).
 */
package in.cyvozo.android.network;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.cyvozo.android.Constants;
import in.cyvozo.android.ui.AssistedBookingFormItem;

/** Asks the chance an assisted-booking request gets booked; starts on construction. */
public class PreorderProbabilityAsyncTask {

    public PreorderProbabilityAsyncTask(Activity activity, PreorderProbabilityAsyncTaskCompletionListener listener,
                                        Map<AssistedBookingFormItem, ArrayList<String>> params) {
        // This is called synchronously, before the request exists, on the thread that constructs
        // the task.
        listener.willStartPreorderProbabilityTask();
        Map<String, List<String>> body = new HashMap<>();
        for (Map.Entry<AssistedBookingFormItem, ArrayList<String>> e : params.entrySet()) {
            body.put(e.getKey().name(), e.getValue());
        }
        RetrofitClient.get(Constants.MANAGER_URL).create(ManagerService.class).estimate(body)
                .enqueue(new ResultCallback<>(p -> listener.onPreorderProbabilityTaskComplete(true, p),
                        response -> listener.onPreorderProbabilityTaskComplete(false, null)));
    }
}
