package in.cyvozo.android.ui;

import android.os.Bundle;

import in.arunacinemas.android.R;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.ui.fragments.WalletFragment;

/**
 * The wallet recharge screen a booking short of balance is sent to: hosts WalletFragment with the
 * block, the order total and the balance, so its recharge comes back to that order.
 */
public class WalletBalanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_payment);
        setupActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(CyvozoApplication.languageString.getLangString("ACCOUNT_PAGE_WALLET_TAB"));
        if (savedInstanceState == null) {
            WalletFragment fragment = WalletFragment.newInstance();
            Bundle args = fragment.getArguments();
            args.putString("blockCode", getIntent().getStringExtra("blockCode"));
            args.putString("sessionId", getIntent().getStringExtra("sessionId"));
            args.putDouble("totalPrice", getIntent().getDoubleExtra("total", 0));
            args.putDouble("balance", getIntent().getDoubleExtra("balance", 0));
            args.putBoolean("isRechargeForAB", getIntent().getBooleanExtra("isRechargeForAB", false));
            args.putString("movieId", getIntent().getStringExtra("movieId"));
            getSupportFragmentManager().beginTransaction().replace(R.id.card_fragment_container, fragment).commit();
        }
    }
}
