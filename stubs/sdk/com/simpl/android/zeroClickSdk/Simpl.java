package com.simpl.android.zeroClickSdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Simpl's zero-click SDK (not served here; a pay-later gateway): only the members the
 * app calls. Like every payment gateway stand-in, it declines: no token, no OTP approval.
 */
public class Simpl {
    private static final Simpl instance = new Simpl();

    public static Simpl getInstance() {
        return instance;
    }

    private static Map<String, String> declined() {
        Map<String, String> map = new HashMap<>();
        map.put("error", "declined");
        return map;
    }

    public void generateZeroClickToken(SimplPreAuthCallback callback) {
        callback.onSubscriptionFailed(declined());
    }

    public Redirection openRedirectionURL(Context context, String url) {
        return new Redirection();
    }

    /** The OTP step behind a redirect URL. */
    public static class Redirection {
        public void execute(SimplOTPCallback callback) {
            callback.onSubscriptionFailed(declined());
        }
    }
}
