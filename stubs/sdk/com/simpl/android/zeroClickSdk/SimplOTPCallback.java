package com.simpl.android.zeroClickSdk;

import java.util.Map;

/** Stand-in (see Simpl): told whether the OTP step was approved. */
public interface SimplOTPCallback {
    void onSubscriptionSuccess(Map<String, String> map);

    void onSubscriptionFailed(Map<String, String> map);
}
