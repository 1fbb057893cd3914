package in.cyvozo.android.network;

/** Told when a gift card is being applied, and whether it was. */
public interface ApplyCouponTaskCompletionListener {
    void willStartApplyCouponTask();

    void onApplyCouponTaskComplete(Boolean hasSuccess);
}
