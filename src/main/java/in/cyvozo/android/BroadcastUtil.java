/*
 * Wraps four callback interfaces in BroadcastReceivers, one receiver class per app event. Each
 * receiver keeps the callback it is built with and calls that callback's one method on every
 * broadcast. Each ignores the Context and the Intent, so any extras on the broadcast are dropped.
 */
package in.cyvozo.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.cyvozo.android.callbacks.IBookingDoneCallback;
import in.cyvozo.android.callbacks.ILoginBroadcastCallback;
import in.cyvozo.android.callbacks.ILogoutBroadcastCallback;
import in.cyvozo.android.callbacks.IRechargeCallback;

/**
 * Receivers for the app's local broadcasts (login, logout, recharge done, booking done); each
 * hands the event to its callback. The caller registers them with its own action filter.
 */
public class BroadcastUtil {

    /**
     * A login broadcast calls onLoginBroadcasted. Which action triggers it depends only on the
     * filter the receiver is registered with.
     */
    public static class LoginBroadcast extends BroadcastReceiver {
        private final ILoginBroadcastCallback callback;

        public LoginBroadcast(ILoginBroadcastCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            callback.onLoginBroadcasted();
        }
    }

    /**
     * Logout maps to the callback's onBroadcasted.
     */
    public static class LogoutBroadcast extends BroadcastReceiver {
        private final ILogoutBroadcastCallback callback;

        public LogoutBroadcast(ILogoutBroadcastCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            callback.onBroadcasted();
        }
    }

    /**
     * Recharge completion maps to the callback's onUpdateTab.
     */
    public static class RechargeBroadcast extends BroadcastReceiver {
        private final IRechargeCallback callback;

        public RechargeBroadcast(IRechargeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            callback.onUpdateTab();
        }
    }

    /**
     * Booking completion maps to the callback's onSelectBookingTab.
     */
    public static class BookingBroadcast extends BroadcastReceiver {
        private final IBookingDoneCallback callback;

        public BookingBroadcast(IBookingDoneCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            callback.onSelectBookingTab();
        }
    }
}
