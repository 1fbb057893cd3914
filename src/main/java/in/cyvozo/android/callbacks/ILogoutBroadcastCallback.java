package in.cyvozo.android.callbacks;

/** Told when the logged-out broadcast arrives. */
public interface ILogoutBroadcastCallback {
    void onBroadcasted();
}
