package in.cyvozo.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import in.cyvozo.android.AssistedBookingKotlinData;
import in.cyvozo.android.Constants;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.R;
import in.cyvozo.android.model.Wallet;
import in.cyvozo.android.mvp_profile.login.walletinterfaces.IWalletView;
import in.cyvozo.android.mvp_profile.login.walletinterfaces.WalletBalancePresenter;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ManagerService;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.ui.fragments.JTCommonDialogFragmentTwo;
import in.cyvozo.android.util.JtUtilKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static in.cyvozo.android.CyvozoApplication.languageString;

/**
 * Pays an assisted booking from the wallet: shows the amount the request may cost and the
 * balance; with enough balance it places the pre-order (AssistedBookingKotlinData.paramToSubmit),
 * with a shortfall it sends the user to recharge (WalletBalanceActivity), which returns here.
 */
public class ABWalletManagerActivity extends BaseActivity implements IWalletView {
    private double total;
    private double balance;
    private String movieId;
    private TextView balanceView;
    private TextView shortfallView;
    private View progress;
    private Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ab_wallet_manager);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(languageString.getLangString("ASSISTED_BOOKING_CHOOSE_PAYMENT_MODE_BUTTON"));
        movieId = getIntent().getStringExtra("movieId");
        total = getIntent().hasExtra("total") ? getIntent().getDoubleExtra("total", 0) : requestTotal();

        ((TextView) findViewById(R.id.ab_wallet_mode)).setText(languageString.getLangString("ASSISTED_BOOKING_LABEL_WALLET_SELECTED"));
        ArrayMap<String, String> amount = new ArrayMap<>();
        amount.put("amount", String.format("%.2f", total));
        ((TextView) findViewById(R.id.ab_wallet_total)).setText(languageString.getLangString("ESTIMATED_COST_FOR_BOOKING", amount));
        balanceView = findViewById(R.id.ab_wallet_balance);
        shortfallView = findViewById(R.id.ab_wallet_shortfall);
        progress = findViewById(R.id.ab_wallet_progress);
        confirm = findViewById(R.id.ab_wallet_confirm);
    }

    /** Back from a recharge no total comes along: the estimate, or the cap when it is higher. */
    private double requestTotal() {
        AssistedBookingKotlinData data = AssistedBookingKotlinData.Companion.getInstance();
        double estimate = data.getEstimate() == null ? 0 : Double.parseDouble(data.getEstimate()) / 100;
        ArrayList<String> cap = data.getParamToSubmit() == null ? null : data.getParamToSubmit().get(AssistedBookingFormItem.MAXIMUM_AMOUNT);
        return cap == null || cap.isEmpty() ? estimate : Math.max(estimate, Double.parseDouble(cap.get(0)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, as a recharge changes it.
        progress.setVisibility(View.VISIBLE);
        confirm.setEnabled(false);
        new WalletBalancePresenter(this, this).attemptFetchWalletBalance(Constants.accessToken);
    }

    @Override
    public void onWalletBalanceSuccess(Wallet wallet) {
        progress.setVisibility(View.GONE);
        balance = wallet.balance / 100.0;
        balanceView.setText(languageString.getLangString("ACCOUNT_RECHARGE_BALANCE") + " \u20B9" + String.format("%.2f", balance));
        confirm.setEnabled(true);
        if (balance < total) {
            ArrayMap<String, String> variables = new ArrayMap<>();
            variables.put("shortfall", "\u20B9" + String.format("%.2f", total - balance));
            shortfallView.setText(languageString.getLangString("ACCOUNT_RECHARGE_SHORTFALL", variables));
            shortfallView.setVisibility(View.VISIBLE);
            confirm.setText(languageString.getLangString("ASSISTED_BOOKING_VALIDATION_RECHARGE"));
            confirm.setOnClickListener(v -> recharge());
        } else {
            shortfallView.setVisibility(View.GONE);
            confirm.setText(languageString.getLangString("ASSISTED_BOOKING_VALIDATION_PLACE_ORDER"));
            confirm.setOnClickListener(v -> placeOrder());
        }
    }

    @Override
    public void onWalletBalanceFailure(retrofit2.Response<Wallet> response) {
        progress.setVisibility(View.GONE);
        balanceView.setText(languageString.getLangString("SIGN_IN_TO_ACCESS_WALLET"));
        JtUtilKt.genericErrorToast(this);
    }

    private void recharge() {
        Intent intent = new Intent(this, WalletBalanceActivity.class);
        intent.putExtra("balance", balance);
        intent.putExtra("total", total);
        intent.putExtra("isRechargeForAB", true);
        intent.putExtra("movieId", movieId);
        startActivity(intent);
    }

    private void placeOrder() {
        Map<AssistedBookingFormItem, ArrayList<String>> params = AssistedBookingKotlinData.Companion.getInstance().getParamToSubmit();
        if (params == null) {
            JtUtilKt.genericErrorToast(this);
            return;
        }
        Map<String, List<String>> body = new HashMap<>();
        for (Map.Entry<AssistedBookingFormItem, ArrayList<String>> e : params.entrySet()) {
            body.put(e.getKey().name(), e.getValue());
        }
        confirm.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        RetrofitClient.get(Constants.MANAGER_URL).create(ManagerService.class).placeAssistedOrder(LoginHelper.bearer(), body)
                .enqueue(new ResultCallback<>(order -> {
                    progress.setVisibility(View.GONE);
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
                }, response -> {
                    progress.setVisibility(View.GONE);
                    confirm.setEnabled(true);
                    JtUtilKt.genericErrorToast(this);
                }));
    }
}
