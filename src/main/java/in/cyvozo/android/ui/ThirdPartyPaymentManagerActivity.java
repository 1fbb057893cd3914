package in.cyvozo.android.ui;

import android.content.Intent;

import in.cyvozo.android.model.Order;

/**
 * Hands a third-party wallet, UPI, Google Pay, PayPal or Simpl payment to its gateway, with the
 * details of ThirdPartyWalletPaymentFragment. UPI and Google Pay send a collect request to the
 * VPA, so no page opens: PostPaymentManagerActivity waits for the answer. The others open the
 * gateway's page like PaymentManagerActivity.
 */
public class ThirdPartyPaymentManagerActivity extends PaymentManagerActivity {
    private boolean isUPIPayment, isTezPayment;

    @Override
    protected void readExtras(Intent intent) {
        super.readExtras(intent);
        isUPIPayment = intent.getBooleanExtra("isUPIPayment", false);
        isTezPayment = intent.getBooleanExtra("isTezPayment", false);
    }

    @Override
    protected Intent afterPayment(Order order, Order.Payment payment) {
        if (!isUPIPayment && !isTezPayment) {
            Intent intent = super.afterPayment(order, payment);
            intent.putExtra("walletProvider", getIntent().getSerializableExtra("walletProvider"));
            return intent;
        }
        Intent intent = postPaymentExtras(new Intent(this, PostPaymentManagerActivity.class));
        intent.putExtra("isUPIPayment", isUPIPayment);
        intent.putExtra("isTezPayment", isTezPayment);
        return intent;
    }
}
