package in.cyvozo.android.util;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.cyvozo.android.network.ISwipeRefreshLayoutCallback;

/** Hands a pull-to-refresh gesture on the layout to the callback. */
public class SwipeRefreshLayoutUtil {

    private SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshLayoutUtil(SwipeRefreshLayout swipeRefreshLayout, ISwipeRefreshLayoutCallback callback) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(callback::onRefreshCalled);
    }

    /** Stops the spinner and its animation; a pull on the layout still reaches the callback. */
    public void clearSwipeRefreshLayoutResources() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.clearAnimation();
    }
}
