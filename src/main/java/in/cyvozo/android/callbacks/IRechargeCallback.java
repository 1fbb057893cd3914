package in.cyvozo.android.callbacks;

/** Told when a wallet recharge completes, so the profile shows its wallet page. */
public interface IRechargeCallback {
    void onUpdateTab();
}
