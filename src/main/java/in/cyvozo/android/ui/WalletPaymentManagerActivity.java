package in.cyvozo.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.net.HttpURLConnection;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.Order;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderContract;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderPresenter;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.IntentUtilsKt;
import retrofit2.Response;

/**
 * Pays an order from the app's wallet (WalletPaymentFragment's hand-off): makes the order with the
 * contact details and the applied offer's promo code, then pays it with the wallet code. With
 * enough balance the server completes it and the confirmation opens; short of balance (402) it
 * sends the user to recharge. The food order of a paid booking (IS_FNB) is paid alone.
 */
public class WalletPaymentManagerActivity extends BaseActivity implements PaymentOrderContract.CreateOrderView {
    private String blockCode, sessionId;
    private PaymentOrderPresenter presenter;
    private boolean paymentStarted;
    private double total;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_manager);
        setupActionBar();
        getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_PAYMENT_PAGE_TITLE"));
        statusText = findViewById(R.id.payment_status_text);
        Intent intent = getIntent();
        blockCode = intent.getStringExtra("blockCode");
        sessionId = intent.getStringExtra("sessionId");
        presenter = new PaymentOrderPresenter(this, this, null);
        if (IntentUtilsKt.fnbOrder(intent).isFnb()) {
            // the booking is paid already: only its food order is paid
            presenter.payFood(IntentUtilsKt.fnbOrder(intent).getFnbId(), Constants.config.getWalletPaymentCode(), food -> confirmed(), this::failed);
        } else {
            presenter.createOrder(blockCode, intent.getStringExtra("cardHolderName"), intent.getStringExtra("email"),
                    intent.getStringExtra("mobile"), intent.getStringExtra("promoCode"));
        }
    }

    private void confirmed() {
        ConfirmationActivity.Companion.startActivityIntentAfterTicketBooked(this, blockCode, true);
        finish();
    }

    @Override
    public void onOrderCreated(Order order) {
        if (!paymentStarted) {
            paymentStarted = true;
            if (order != null) total = order.getBill().getTotal();
            presenter.payOrder(blockCode, Constants.config.getWalletPaymentCode());
            return;
        }
        AnalyticsManager.Companion.getInstance(this).sendEvent("order", "confirmed", blockCode, (long) order.getBill().getTotal());
        confirmed();
    }

    @Override
    public void onOrderCreationFailed(Response<Order> response) {
        if (!paymentStarted && response != null && response.code() == HttpURLConnection.HTTP_CONFLICT) {
            onOrderCreated(null);
        } else {
            failed(response);
        }
    }

    /** Short of balance (402) the user is sent to recharge; anything else is said on the screen. */
    private void failed(Response<?> response) {
        if (response != null && response.code() == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
            Intent intent = new Intent(this, WalletBalanceActivity.class);
            intent.putExtra("blockCode", blockCode);
            intent.putExtra("sessionId", sessionId);
            intent.putExtra("total", total);
            startActivity(intent);
            finish();
        } else {
            findViewById(R.id.payment_progress).setVisibility(View.GONE);
            statusText.setText(CyvozoApplication.languageString.getLangString(response == null ? "NO_NETWORK" : "MISC_ERROR"));
        }
    }
}
