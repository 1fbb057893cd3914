package in.cyvozo.android.callbacks;

/** Told when the user toggles a recharge offer in the offers list. */
public interface IRechargeOfferCallback {
    void onUpdateSelection(int position);
}
