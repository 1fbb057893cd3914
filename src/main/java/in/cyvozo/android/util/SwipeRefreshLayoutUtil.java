package in.cyvozo.android.util;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.cyvozo.android.network.ISwipeRefreshLayoutCallback;

/** Hands a pull-to-refresh gesture on the layout to the callback, until cleared. */
public class SwipeRefreshLayoutUtil {

    private SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshLayoutUtil(SwipeRefreshLayout swipeRefreshLayout, ISwipeRefreshLayoutCallback callback) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(callback::onRefreshCalled);
    }

    /** Stops the spinner and detaches the listener, so the layout no longer holds the callback. */
    public void clearSwipeRefreshLayoutResources() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout.clearAnimation();
            swipeRefreshLayout = null;
        }
    }
}
