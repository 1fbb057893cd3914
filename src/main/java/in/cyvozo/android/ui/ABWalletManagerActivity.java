package in.cyvozo.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.TextView;

import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.R;
import in.cyvozo.android.callbacks.PreOrderCallback;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ManagerService;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.payment.payment_mode.jt_walet.WalletPaymentFragment;
import in.cyvozo.android.ui.fragments.JTCommonDialogFragmentTwo;
import in.cyvozo.android.util.JtUtilKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static in.cyvozo.android.CyvozoApplication.languageString;

/**
 * Pays an assisted booking: the wallet sheet (WalletPaymentFragment with "fromAb") shows the
 * balance against the amount the request may cost and sends a shortfall to recharge
 * (WalletBalanceActivity, which returns here). Placing the pre-order comes back here
 * (PreOrderCallback) with the payment code and the UPI VPA; a new VPA is first verified by
 * ABRechargeManagerActivity, whose answer comes to onActivityResult.
 */
public class ABWalletManagerActivity extends BaseActivity implements PreOrderCallback {
    /** The request ABRechargeManagerActivity is started with to verify a new VPA. */
    public static final int VERIFY_VPA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ab_wallet_manager);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(languageString.getLangString("ASSISTED_BOOKING_CHOOSE_PAYMENT_MODE_BUTTON"));
        double total = getIntent().hasExtra("total") ? getIntent().getDoubleExtra("total", 0) : requestTotal();

        ArrayMap<String, String> amount = new ArrayMap<>();
        amount.put("amount", String.format("%.2f", total));
        ((TextView) findViewById(R.id.ab_wallet_total)).setText(languageString.getLangString("ESTIMATED_COST_FOR_BOOKING", amount));
        if (savedInstanceState == null) {
            WalletPaymentFragment sheet = WalletPaymentFragment.newInstance();
            sheet.getArguments().putBoolean("fromAb", true);
            sheet.getArguments().putBoolean("isRechargeForAB", true);
            sheet.getArguments().putDouble("total", total);
            getSupportFragmentManager().beginTransaction().add(R.id.ab_wallet_sheet, sheet).commit();
        }
    }

    /** Back from a recharge no total comes along: the estimate, or the cap when it is higher. */
    private double requestTotal() {
        AssistedBookingKotlinData data = AssistedBookingKotlinData.Companion.getInstance();
        double estimate = data.getEstimate() == null ? 0 : Double.parseDouble(data.getEstimate()) / 100;
        ArrayList<String> cap = data.getParamToSubmit() == null ? null : data.getParamToSubmit().get(AssistedBookingFormItem.MAXIMUM_AMOUNT);
        return cap == null || cap.isEmpty() ? estimate : Math.max(estimate, Double.parseDouble(cap.get(0)));
    }

    /** A new VPA verified places the pre-order with it; cancelled, the sheet stays as it was. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VERIFY_VPA && resultCode == RESULT_OK) {
            doPreorder(Constants.config.getWalletPaymentCode(), AssistedBookingKotlinData.Companion.getInstance().getVpa());
        }
    }

    /** Places the pre-order (AssistedBookingKotlinData.paramToSubmit) paid with this code and VPA. */
    @Override
    public void doPreorder(String paymentCode, String vpa) {
        Map<AssistedBookingFormItem, ArrayList<String>> params = AssistedBookingKotlinData.Companion.getInstance().getParamToSubmit();
        if (params == null) {
            JtUtilKt.genericErrorToast(this);
            return;
        }
        Map<String, List<String>> body = new HashMap<>();
        for (Map.Entry<AssistedBookingFormItem, ArrayList<String>> e : params.entrySet()) {
            body.put(e.getKey().name(), e.getValue());
        }
        body.put("PAYMENT_MODE", Collections.singletonList(paymentCode));
        if (vpa != null && !vpa.isEmpty()) body.put("VPA", Collections.singletonList(vpa));
        RetrofitClient.get(Constants.MANAGER_URL).create(ManagerService.class).placeAssistedOrder(LoginHelper.bearer(), body)
                .enqueue(new ResultCallback<>(order -> {
                    // an answer after this screen has closed has no screen to show on
                    if (isDestroyed()) return;
                    // The form closes itself when it is shown again.
                    AssistedBookingKotlinData.Companion.getInstance().setShouldRedirect(true);
                    JTCommonDialogFragmentTwo.newInstance(languageString.getLangString("ASSISTED_ORDER_SUCCESSFUL_POPUP_TITLE"),
                            languageString.getLangString("ASSISTED_ORDER_SUCCESSFUL_POPUP_MESSAGE"), "",
                            languageString.getLangString("ASSISTED_ORDER_CANCELLATION_REQUESTED_POPUP_CONFIRM_BUTTON"), "",
                            JTDialogConfigTwo.DialogType.SIMPL, false, new JTCommonDialogFragmentTwo.OnDialogFragmentClickListener() {
                                @Override
                                public void onPositiveButtonClicked() {
                                    finish();
                                }

                                @Override
                                public void onNegativeButtonClicked() {
                                }
                            }).show(getSupportFragmentManager(), "dialog");
                }, response -> JtUtilKt.genericErrorToast(this)));
    }
}
