/*
 * Lists the offers an order can take and applies the one the user picks. onCreate gets the offers
 * from the JSON extra or from the city's offer list. show narrows them through the channel filter
 * and then eligibleOffers, and binds the rows. A tap on a row or on the remove button calls apply,
 * which makes the order again with that code or with none. It then returns to the block's payment
 * page.
 */
package in.cyvozo.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.jtutils.OffersUtil;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.SessionLayoutKt;
import in.cyvozo.android.model.User;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.payment.PaymentActivity;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.OfferUtil;

/**
 * The offers a payment sheet's order may take (AndroidUtils.redirectToPaymentOffers): those of
 * this app's channel and platform that the order's seats and amount reach and that the payment
 * mode the user was on accepts. Choosing one, or removing the applied one, makes the order again
 * with that promo code (or none) and opens the block's payment page afresh with the server's bill.
 */
public class PaymentOffersActivity extends BaseActivity {
    /**
     * Filled once by show. List row positions index straight into it, so it must keep the same
     * order as the rows.
     */
    private final ArrayList<Offer> eligible = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_offers);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_OFFERS_LABEL"));
        ListView list = findViewById(R.id.offers_list);
        list.setOnItemClickListener((parent, view, position, id) -> apply(eligible.get(position).getCode()));
        Button remove = findViewById(R.id.remove_offer);
        remove.setText(CyvozoApplication.languageString.getLangString("REMOVE_OFFER_BUTTON"));
        // The remove button is shown only while an offer is applied; removing calls apply(null),
        // which makes the order with no promo code.
        remove.setVisibility(OfferUtil.getInstance().isOfferApplied() ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(v -> apply(null));
        String json = getIntent().getStringExtra("offers");
        // An empty string is treated like a missing extra. Gson needs the TypeToken to build a
        // list of Offer rather than a list of untyped maps.
        if (json != null && !json.isEmpty()) {
            show(new Gson().fromJson(json, new TypeToken<ArrayList<Offer>>() {}.getType()));
        } else {
            // If the fetch fails only a toast appears; show is never called, so the list and the
            // empty text both stay hidden.
            RetrofitClient.datapax().getOffers(Constants.cityID).enqueue(new ResultCallback<>(
                    data -> show(SessionLayoutKt.toOffers(data)), response -> JtUtilKt.genericNetworkErrorToast(this)));
        }
    }

    /** The payment sheet passes the offers it has; without them they are the city's offers. */
    private void show(ArrayList<Offer> offers) {
        // The channel and platform filter runs first. The seat count and the amount default to 0
        // when their extras are missing, which drops every offer with a positive minimum.
        eligible.addAll(eligibleOffers(OffersUtil.filterOffersBySalesChannelAndSalesPlatform(offers),
                getIntent().getIntExtra("numberOfSeats", 0), getIntent().getDoubleExtra("transactionValue", 0),
                OfferUtil.getInstance().getPaymentMethodSelectedFromViewOffer()));
        ArrayList<String> rows = new ArrayList<>();
        // Each row shows the name and the description on two lines of one list item.
        for (Offer offer : eligible) rows.add(offer.getName() + "\n" + offer.getDescription());
        ((ListView) findViewById(R.id.offers_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        TextView empty = findViewById(R.id.no_offers_text);
        // show runs once per screen, so the empty text is only ever made visible and never hidden
        // again.
        if (eligible.isEmpty()) {
            empty.setText(CyvozoApplication.languageString.getLangString("NO_OFFER_PAYMENT"));
            empty.setVisibility(View.VISIBLE);
        }
    }

    /** Keeps offers the seat count and amount (rupees; the offer's minimum is paise) reach and the mode accepts. */
    private static ArrayList<Offer> eligibleOffers(ArrayList<Offer> offers, int seats, double amount, String mode) {
        Iterator<Offer> it = offers.iterator();
        while (it.hasNext()) {
            Offer offer = it.next();
            // A null minimum means no limit. For example, 2 seats against a minimum of 3 fails the
            // check.
            boolean seatsOk = offer.getMinimumSeats() == null || seats >= offer.getMinimumSeats();
            // For example, 199.00 rupees becomes 19900 paise, which falls short of a 20000
            // minimum; 250.50 rupees becomes 25050 and passes.
            boolean amountOk = offer.getMinTxnValue() == null || amount * 100 >= offer.getMinTxnValue();
            // Any mode is accepted when no mode was selected or when the offer lists no methods.
            boolean modeOk = mode == null || offer.getPaymentMethods() == null || offer.getPaymentMethods().isEmpty()
                    || offer.getPaymentMethods().contains(mode);
            // Iterator.remove is used so items can be dropped while iterating, without a
            // ConcurrentModificationException. The list passed in is changed in place and then
            // returned.
            if (!seatsOk || !amountOk || !modeOk) it.remove();
        }
        return offers;
    }

    private void apply(String promoCode) {
        String blockCode = getIntent().getStringExtra("blockCode");
        // A guest's order is made with the fields of a blank User.
        User user = LoginHelper.isLoggedIn(this) ? LoginHelper.getUser(this) : new User();
        // The order is made on the purchase service directly rather than through
        // PaymentOrderPresenter.
        RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService.class)
                .createOrder(blockCode, user.getName(), user.getEmail(), user.getMobile(), promoCode)
                .enqueue(new ResultCallback<>(order -> {
                    // CLEAR_TOP closes the activities above an existing PaymentActivity, this one
                    // included, so the payment page comes back showing the remade order.
                    startActivity(PaymentActivity.Companion.startActivityIntent(this, blockCode).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }, response -> JtUtilKt.genericNetworkErrorToast(this)));
    }
}
