package in.cyvozo.android.callbacks;

/** Told when a booking completes, so the profile shows its bookings page. */
public interface IBookingDoneCallback {
    void onSelectBookingTab();
}
