/*
 * Shows the purchase server's bank list as a tappable list and starts PaymentManagerActivity for
 * the chosen bank. onCreateView fetches the banks asynchronously. It keeps the Bank objects in
 * banks and their names in the adapter in the same order, so a tapped row's position indexes banks
 * directly. pay copies the purchase details from the fragment's arguments into the intent, and
 * adds the user's contact details when someone is signed in.
 */
package in.cyvozo.android.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.User;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.ui.PaymentManagerActivity;
import in.cyvozo.android.util.JtUtilKt;

/**
 * Net banking (and UPI recharge) sheet of CardPaymentActivity: lists the banks the purchase server
 * pays through; picking one hands the payment to PaymentManagerActivity, which opens that bank's
 * page.
 */
public class InternetBankingFragment extends Fragment {
    /**
     * Runs parallel to the adapter's rows: row i shows banks.get(i).name, so both must be filled
     * together.
     */
    private final List<PurchasesService.Bank> banks = new ArrayList<>();

    public static InternetBankingFragment newInstance() {
        return new InternetBankingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internet_banking, container, false);
        ((TextView) view.findViewById(R.id.bank_list_label)).setText(CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_BANK"));
        ListView list = view.findViewById(R.id.bank_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> pay(banks.get(position).code));
        // The list starts empty and fills only when the bank call returns; until then there are no
        // rows to tap.
        RetrofitClient.get(Constants.PURCHASE_URL).create(PurchasesService.class).getBanks().enqueue(new ResultCallback<>(result -> {
            banks.addAll(result);
            for (PurchasesService.Bank bank : result) adapter.add(bank.name);
        }, response -> {
            // The failure can arrive after the fragment has left its activity, so the toast is
            // shown only while it is still added.
            if (isAdded()) JtUtilKt.genericNetworkErrorToast(this);
        }));
        return view;
    }

    private void pay(String bank) {
        // Missing keys fall back to Bundle defaults: null strings, a 0.0 total, false flags and a
        // 0 wallet amount.
        Bundle args = requireArguments();
        Intent intent = new Intent(requireContext(), PaymentManagerActivity.class);
        intent.putExtra("bank", bank);
        intent.putExtra("blockCode", args.getString("blockCode"));
        intent.putExtra("sessionId", args.getString("sessionId"));
        String mode = args.getString("paymentMode");
        // With no paymentMode argument, the configured net banking code is sent instead.
        intent.putExtra("paymentMode", mode != null ? mode : Constants.config.getNetbankingPaymentCode());
        intent.putExtra("total", args.getDouble("billTotal"));
        intent.putExtra("isPaymentForWallet", args.getBoolean("isPaymentForWallet"));
        intent.putExtra("amountForWallet", args.getInt("amountForWallet"));
        intent.putExtra("isRechargeForAB", args.getBoolean("isRechargeForAB"));
        intent.putExtra("movieId", args.getString("movieId"));
        intent.putExtra("promoCode", args.getString("promoCode"));
        // Name, email and mobile are sent only for a signed-in user; otherwise those extras are
        // absent from the intent.
        if (LoginHelper.isLoggedIn(requireContext())) {
            User user = LoginHelper.getUser(requireContext());
            intent.putExtra("cardHolderName", user.getName());
            intent.putExtra("email", user.getEmail());
            intent.putExtra("mobile", user.getMobile());
        }
        startActivity(intent);
    }
}
