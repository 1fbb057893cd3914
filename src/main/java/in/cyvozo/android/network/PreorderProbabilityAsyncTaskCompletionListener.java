package in.cyvozo.android.network;

import in.cyvozo.android.model.AssistedOrderProbability;

/** Told when an assisted-booking estimate is asked for, and the answer. */
public interface PreorderProbabilityAsyncTaskCompletionListener {
    void willStartPreorderProbabilityTask();

    void onPreorderProbabilityTaskComplete(Boolean success, AssistedOrderProbability preOrderProbability);
}
