package in.cyvozo.android.callbacks;

/** The host that places an assisted pre-order paid with the given payment code (and UPI VPA, or ""). */
public interface PreOrderCallback {
    void doPreorder(String paymentCode, String vpa);
}
