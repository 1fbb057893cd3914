package in.cyvozo.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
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
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.OfferUtil;

/**
 * The offers a payment sheet's order may take (AndroidUtils.redirectToPaymentOffers): those of
 * this app's channel and platform that the order's seats and amount reach and that the payment
 * mode the user was on accepts. Choosing one applies it through OfferUtil and returns.
 */
public class PaymentOffersActivity extends BaseActivity {
    private final ArrayList<Offer> eligible = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_offers);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("APPS_SELECT_OFFERS_LABEL"));
        ListView list = findViewById(R.id.offers_list);
        list.setOnItemClickListener((parent, view, position, id) -> apply(eligible.get(position)));
        String json = getIntent().getStringExtra("offers");
        if (json != null && !json.isEmpty()) {
            show(new Gson().fromJson(json, new TypeToken<ArrayList<Offer>>() {}.getType()));
        } else {
            RetrofitClient.datapax().getOffers(Constants.cityID).enqueue(new ResultCallback<>(
                    data -> show(SessionLayoutKt.toOffers(data)), response -> JtUtilKt.genericNetworkErrorToast(this)));
        }
    }

    /** The payment sheet passes the offers it has; without them they are the city's offers. */
    private void show(ArrayList<Offer> offers) {
        eligible.addAll(eligibleOffers(OffersUtil.filterOffersBySalesChannelAndSalesPlatform(offers),
                getIntent().getIntExtra("numberOfSeats", 0), getIntent().getDoubleExtra("transactionValue", 0),
                OfferUtil.getInstance().getPaymentMethodSelectedFromViewOffer()));
        ArrayList<String> rows = new ArrayList<>();
        for (Offer offer : eligible) rows.add(offer.getName() + "\n" + offer.getDescription());
        ((ListView) findViewById(R.id.offers_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        TextView empty = findViewById(R.id.no_offers_text);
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
            boolean seatsOk = offer.getMinimumSeats() == null || seats >= offer.getMinimumSeats();
            boolean amountOk = offer.getMinTxnValue() == null || amount * 100 >= offer.getMinTxnValue();
            boolean modeOk = mode == null || offer.getPaymentMethods() == null || offer.getPaymentMethods().isEmpty()
                    || offer.getPaymentMethods().contains(mode);
            if (!seatsOk || !amountOk || !modeOk) it.remove();
        }
        return offers;
    }

    private void apply(Offer offer) {
        OfferUtil util = OfferUtil.getInstance();
        util.setSerializedOffer(new Gson().toJson(offer));
        util.setPromoCodeString(offer.getCode());
        util.setSelectedOfferId(offer.getId());
        AndroidUtils.checkOfferEligiblity();
        setResult(RESULT_OK);
        finish();
    }
}
