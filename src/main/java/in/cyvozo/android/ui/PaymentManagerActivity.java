/*
 * Turns a payment sheet's extras into a started payment and opens the screen that follows it.
 * readExtras fills the protected fields, and a subclass may override it to read more. onCreate
 * then picks one of three paths: a wallet recharge through the account service, a food-only
 * payment, or createOrder followed by payOrder. The presenter reports both of the last two steps
 * to the same onOrderCreated, and paymentStarted tells them apart. postPaymentExtras passes the
 * fields on to the next screen.
 */
package in.cyvozo.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.util.List;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.Order;
import in.cyvozo.android.model.WalletPaymentStatus;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderContract;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderPresenter;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.payment.payment_mode.paypal.MoviePaymentDetails;
import in.cyvozo.android.payment.payment_mode.paypal.WalletPaymentDetails;
import in.cyvozo.android.util.IntentUtilsKt;
import retrofit2.Response;

/**
 * Hands a card, PayPal or net-banking payment to its gateway: makes the order from the sheet's
 * contact details and the applied offer's promo code, starts the payment on the purchase server and opens the gateway's page in
 * NBRedirectPaymentActivity. A wallet recharge is charged through the account server and its
 * status is then followed by PostPaymentManagerActivity.
 */
public class PaymentManagerActivity extends BaseActivity implements PaymentOrderContract.CreateOrderView {

    /**
     * Filled only by readExtras and forwarded unchanged by postPaymentExtras, so any new extra has
     * to be added in both places.
     */
    protected String blockCode, sessionId, paymentMode, name, email, mobile, movieId, offers, bank, promoCode;
    protected boolean isPaymentForWallet, isRechargeForAB, sessionRequiresLogin;
    protected int amountForWallet;
    protected double total;
    private PaymentOrderPresenter presenter;
    /**
     * Both the createOrder reply and the payOrder reply arrive at onOrderCreated, and this flag
     * says which of the two has come.
     */
    private boolean paymentStarted;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_manager);
        setupActionBar();
        getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_PAYMENT_PAGE_TITLE"));
        statusText = findViewById(R.id.payment_status_text);
        // Has to run before the branches below, since every branch reads fields that readExtras
        // fills.
        readExtras(getIntent());
        presenter = new PaymentOrderPresenter(this, this, null);
        if (isPaymentForWallet) {
            // amountForWallet comes from the plain extra or from wallet_detail. Success goes to
            // onRechargeCharged and any failure goes to showError.
            LoginHelper.accountService().recharge(LoginHelper.bearer(), amountForWallet, paymentMode, promoCode)
                    .enqueue(new ResultCallback<>(this::onRechargeCharged, r -> showError(r)));
        } else if (IntentUtilsKt.fnbOrder(getIntent()).isFnb()) {
            // the booking is paid already: only its food order is paid
            presenter.payFood(IntentUtilsKt.fnbOrder(getIntent()).getFnbId(), paymentMode, food -> {
                // The last payment in the array is taken as the one payFood has just started; the
                // order argument is null because no booking order is involved.
                startActivity(afterPayment(null, food.getPayments()[food.getPayments().length - 1]));
                finish();
            }, this::showError);
        } else {
            // The answer comes back through onOrderCreated or onOrderCreationFailed on this view.
            presenter.createOrder(blockCode, name, email, mobile, promoCode);
        }
    }

    /** Card and net-banking sheets send plain extras; the PayPal sheet sends its details objects. */
    protected void readExtras(Intent intent) {
        blockCode = intent.getStringExtra("blockCode");
        sessionId = intent.getStringExtra("sessionId");
        paymentMode = intent.getStringExtra("paymentMode");
        name = intent.getStringExtra("cardHolderName");
        email = intent.getStringExtra("email");
        mobile = intent.getStringExtra("mobile");
        movieId = intent.getStringExtra("movieId");
        offers = intent.getStringExtra("offers");
        bank = intent.getStringExtra("bank");
        promoCode = intent.getStringExtra("promoCode");
        // Stays 0 when the extra is missing and no details object overrides it.
        total = intent.getDoubleExtra("total", 0);
        sessionRequiresLogin = intent.getBooleanExtra("sessionRequiresLogin", false);
        isRechargeForAB = intent.getBooleanExtra("isRechargeForAB", false);
        // Either key marks a wallet recharge; the flag is then forwarded under the first key only.
        isPaymentForWallet = intent.getBooleanExtra("isPaymentForWallet", false) || intent.getBooleanExtra("wallet_payment", false);
        amountForWallet = intent.getIntExtra("amountForWallet", 0);
        // PayPal details, when present, replace the plain extras read above.
        MoviePaymentDetails movie = (MoviePaymentDetails) intent.getSerializableExtra("payment_detail");
        if (movie != null) {
            blockCode = movie.getBlockCode();
            sessionId = movie.getSessionId();
            paymentMode = movie.getPaymentGateway();
            name = movie.getName();
            email = movie.getEmail();
            mobile = movie.getMobile();
            total = movie.getTotal();
        }
        WalletPaymentDetails wallet = (WalletPaymentDetails) intent.getSerializableExtra("wallet_detail");
        if (wallet != null) {
            // An empty block code is stored as null. The wallet details are read last, so they
            // also override the PayPal movie details.
            blockCode = wallet.getBlockCode().isEmpty() ? null : wallet.getBlockCode();
            paymentMode = Constants.config.getPaypalPaymentCode();
            amountForWallet = wallet.getAmountForWallet();
            total = wallet.getTotalPrice();
            movieId = wallet.getMovieId();
            promoCode = wallet.getPromoCode();
        }
    }

    /** First the order is made (or, on a retry, already has payments: 409), then it is paid. */
    @Override
    public void onOrderCreated(Order order) {
        // On the first call the order may be null (the 409 path), and it is not read. On the
        // second call it is the paid order. A normal trace runs createOrder, then
        // onOrderCreated(order) starts payOrder, then onOrderCreated(paid) opens the gateway page.
        if (!paymentStarted) {
            paymentStarted = true;
            presenter.payOrder(blockCode, paymentMode);
            return;
        }
        List<Order.Payment> payments = order.getPayments();
        // Earlier payments can exist from earlier attempts, so the last one in the list is the one
        // just started.
        startActivity(afterPayment(order, payments.get(payments.size() - 1)));
        finish();
    }

    @Override
    public void onOrderCreationFailed(Response<Order> response) {
        // A 409 is treated as an existing order only before payment has started. A 409 returned by
        // payOrder is shown as an error.
        if (!paymentStarted && response != null && response.code() == HttpURLConnection.HTTP_CONFLICT) {
            onOrderCreated(null);
        } else {
            showError(response);
        }
    }

    /** The gateway's page for the payment just started (of the order, or of its food order: null). */
    protected Intent afterPayment(Order order, Order.Payment payment) {
        Intent intent = postPaymentExtras(new Intent(this, NBRedirectPaymentActivity.class));
        String url = payment.getRedirectUrl();
        // With no bank the URL is used unchanged. With bank "B1" the result is url + "?bank=B1".
        intent.putExtra("RedirectURL", bank == null ? url : url + "?bank=" + bank);
        return intent;
    }

    /** The extras NBRedirectPaymentActivity and PostPaymentManagerActivity read. */
    protected Intent postPaymentExtras(Intent intent) {
        intent.putExtra("blockCode", blockCode);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("paymentMode", paymentMode);
        intent.putExtra("total", total);
        intent.putExtra("offers", offers);
        intent.putExtra("movieId", movieId);
        intent.putExtra("sessionRequiresLogin", sessionRequiresLogin);
        intent.putExtra("isRechargeForAB", isRechargeForAB);
        intent.putExtra("isPaymentForWallet", isPaymentForWallet);
        intent.putExtra("amountForWallet", amountForWallet);
        // The food flags are copied from this activity's own intent rather than from the fields,
        // so they pass through untouched.
        intent.putExtra("IS_FNB", getIntent().getBooleanExtra("IS_FNB", false));
        intent.putExtra("FNB_ID", getIntent().getStringExtra("FNB_ID"));
        return intent;
    }

    private void onRechargeCharged(WalletPaymentStatus status) {
        Intent intent = postPaymentExtras(new Intent(this, PostPaymentManagerActivity.class));
        // The recharge's order id lets PostPaymentManagerActivity follow its status.
        intent.putExtra("orderID", status.getOrderId());
        startActivity(intent);
        finish();
    }

    /**
     * The activity stays open after an error, with the spinner hidden and a message in its place.
     */
    private void showError(Response<?> response) {
        findViewById(R.id.payment_progress).setVisibility(View.GONE);
        // A null response is shown as a network failure, and any HTTP error response as a general
        // error.
        statusText.setText(CyvozoApplication.languageString.getLangString(response == null ? "NO_NETWORK" : "MISC_ERROR"));
    }
}
