package in.cyvozo.android.callbacks;

/** Told when the login-complete broadcast arrives. */
public interface ILoginBroadcastCallback {
    void onLoginBroadcasted();
}
