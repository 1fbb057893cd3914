package in.cyvozo.android.network;

/** Pull to refresh was triggered. */
public interface ISwipeRefreshLayoutCallback {
    void onRefreshCalled();
}
