package in.cyvozo.android.ui;

/**
 * The third-party wallet a payment goes through (config codes PAYTM_, MOBIKWIK_, PAYU_, OLA_,
 * PHONEPE_ and AMAZON_PAYMENT_CODE); passed between the payment screens as the extra
 * "walletProvider".
 */
public enum ThirdPartyWallet {
    PAYTM, MOBIKWIK, PAYU, OLA, PHONEPE, AMAZON
}
