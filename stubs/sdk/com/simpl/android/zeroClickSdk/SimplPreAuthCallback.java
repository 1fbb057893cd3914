package com.simpl.android.zeroClickSdk;

import java.util.Map;

/** Stand-in (see Simpl): told whether a zero-click token was made. */
public interface SimplPreAuthCallback {
    void onSubscriptionSuccess(Map<String, String> map);

    void onSubscriptionFailed(Map<String, String> map);
}
