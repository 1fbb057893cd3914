package in.cyvozo.android.network;

import in.cyvozo.android.model.WalletPaymentStatus;

/** Told when a recharge's status is asked for, and the answer (status null when none came). */
public interface WalletRechargeStatusTaskCompletionListener {
    void willStartWalletRechargeStatusTask();

    void onWalletRechargeStatusTaskComplete(Boolean responseIsSuccessful, WalletPaymentStatus walletPaymentStatus);
}
