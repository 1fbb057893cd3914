/*
 * Hosts a single payment screen chosen from the "paymentMode" extra and passes the booking details
 * on to it. onCreate copies the intent extras into fields, sets the action bar title, then builds
 * a Bundle from those fields and commits the fragment, so both later steps depend on the extras
 * being read first. The PayPal code selects PayPalFragment, the card code selects
 * CardPaymentFragment, and any other mode, including null, falls through to
 * InternetBankingFragment.
 */
package in.cyvozo.android.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import in.cyvozo.android.Constants;
import in.cyvozo.android.R;
import in.cyvozo.android.payment.payment_mode.paypal.PayPalFragment;
import in.cyvozo.android.ui.fragments.CardPaymentFragment;
import in.cyvozo.android.ui.fragments.InternetBankingFragment;

public class CardPaymentActivity extends BaseActivity {

    private boolean isRechargeForAB;
    private String blockCode;
    private String paymentMode;
    private Double totalPrice;
    /**
     * Read from "amountForWallet" and stays 0 when the extra is missing.
     */
    private int amount = 0;

    private boolean isPaymentForWallet;
    private String promoCodeString;
    private boolean isUPIRecharge;
    private String movieID;


    /**
     * The incoming "total" is passed on as "total", "totalPrice" and "billTotal". The intent must
     * carry extras, because totalPrice is unboxed here.
     */
    private void commitFragmentTransaction() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRechargeForAB", isRechargeForAB);
        bundle.putString("blockCode", blockCode);
        bundle.putInt("amountForWallet", amount);
        bundle.putDouble("total", totalPrice);
        // The session id is read straight from the intent each time rather than kept in a field.
        bundle.putString("sessionId", getIntent().getStringExtra("sessionId"));
        bundle.putDouble("totalPrice", totalPrice);
        bundle.putDouble("billTotal", totalPrice);
        bundle.putString("promoCode", promoCodeString);
        bundle.putBoolean("isPaymentForWallet", isPaymentForWallet);
        bundle.putString("paymentMode", paymentMode);
        bundle.putBoolean("isRechargeForAB", isRechargeForAB);
        bundle.putBoolean("isUPIPayment", isUPIRecharge);
        bundle.putString("movieId", movieID);
        // Modes are compared against the codes in Constants.config; a null or unmatched mode gets
        // the internet banking fragment, whose tag is "netFrag".
        if (paymentMode != null && paymentMode.equals(Constants.config.getPaypalPaymentCode())) {
            PayPalFragment fragment = new PayPalFragment();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.card_fragment_container, fragment, "paypalFrag");
        } else if (paymentMode != null && paymentMode.equals(Constants.config.getCardPaymentCode())) {
            CardPaymentFragment fragment = CardPaymentFragment.newInstance();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.card_fragment_container, fragment, "cardFrag");
        } else {
            InternetBankingFragment fragment = InternetBankingFragment.newInstance();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.card_fragment_container, fragment, "netFrag");
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(in.arunacinemas.android.R.layout.activity_card_payment);

        Bundle bundle = getIntent().getExtras();


        if (bundle != null) {
            isRechargeForAB = bundle.getBoolean("isRechargeForAB");
            // When "total" is absent the fallback given here is used, so the fragment always
            // receives a number.
            totalPrice = bundle.getDouble("total", 22.2);
            blockCode = bundle.getString("blockCode");
            isPaymentForWallet = bundle.getBoolean("isPaymentForWallet", false);
            amount = bundle.getInt("amountForWallet", 0);
            paymentMode = bundle.getString("paymentMode");
            promoCodeString = bundle.getString("promoCode");
            isUPIRecharge = bundle.getBoolean("isUPIPayment");
            movieID = bundle.getString("movieId");

        }
        // The title depends on paymentMode and isUPIRecharge, so this has to run after the extras
        // are read.
        setupActionBar();

        commitFragmentTransaction();
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The card check wins over the UPI flag: with the card mode and isUPIPayment true the
        // title is "Card Payment", while a PayPal mode with isUPIPayment true shows "UPI".
        if (paymentMode != null && paymentMode.equals(Constants.config.getCardPaymentCode())) {
            actionBar.setTitle("Card Payment");
        } else {
            if (isUPIRecharge) {
                actionBar.setTitle("UPI");
            } else {
                if (paymentMode != null && paymentMode.equals(Constants.config.getPaypalPaymentCode())) {
                    actionBar.setTitle("PayPal");
                } else {
                    actionBar.setTitle("Net Banking");
                }
            }
        }


    }
}
