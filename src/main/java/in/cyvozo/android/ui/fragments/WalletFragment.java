/*
 * Lets a user top up an in-app wallet, either freely up to ₹5000 or by at least the shortfall
 * needed to pay for a booking, then hands the chosen amount, payment mode and promo code to
 * CardPaymentActivity. On creation it reads the booking context from its arguments and builds the
 * token, refresh, user-info and wallet presenters. When the view is created it either shows the
 * logged-out views or refreshes the token. A successful refresh leads to a balance fetch, and the
 * balance callback reveals the logged-in views and pre-fills the amount. Login through
 * UserProfileFragment returns via onActivityResult, then goes through an access token, user info
 * and the balance. Local login and logout broadcasts restart or reset this chain.
 */
package in.cyvozo.android.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.BroadcastUtil;
import in.cyvozo.android.Constants;
import in.cyvozo.android.Injection;
import in.cyvozo.android.JTDialogConfig;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.adapters.PaymentOffersRVAdapter;
import in.cyvozo.android.callbacks.ILoginBroadcastCallback;
import in.cyvozo.android.callbacks.ILogoutBroadcastCallback;
import in.cyvozo.android.callbacks.IRechargeOfferCallback;
import in.cyvozo.android.data.JtCitiesRepository;
import in.cyvozo.android.data.JtMovieDataSource;
import in.cyvozo.android.model.Offer;
import in.cyvozo.android.model.User;
import in.cyvozo.android.model.Wallet;
import in.cyvozo.android.mvp_profile.login.AccessTokenPresenter;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.mvp_profile.login.RefreshTokenPresenter;
import in.cyvozo.android.mvp_profile.login.UserInfoPresenter;
import in.cyvozo.android.mvp_profile.login.accesstokeninterfaces.IRequestTokenView;
import in.cyvozo.android.mvp_profile.login.refreshtokeninterfaces.IRefreshTokenView;
import in.cyvozo.android.mvp_profile.login.userinfointerfaces.IUserInfoView;
import in.cyvozo.android.mvp_profile.login.walletinterfaces.IWalletView;
import in.cyvozo.android.mvp_profile.login.walletinterfaces.WalletBalancePresenter;
import in.cyvozo.android.network.AccessToken;
import in.cyvozo.android.network.ApplyCouponAsyncTask;
import in.cyvozo.android.network.ApplyCouponTaskCompletionListener;
import in.cyvozo.android.network.ISwipeRefreshLayoutCallback;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.CardPaymentActivity;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.ButtonUtils;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.android.util.SwipeRefreshLayoutUtil;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomSFTextView;
import in.cyvozo.android.view.JTCustomTextView;
import in.cyvozo.android.view.LinkMovementMethodOverride;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * Presenter callbacks land here as view interfaces, so each network step calls back into this
 * fragment, which starts the next step. Offer taps, coupon results, broadcasts and
 * swipe-to-refresh also call back into it.
 */
public class WalletFragment extends Fragment implements
        View.OnClickListener,
        ILoginBroadcastCallback,
        ILogoutBroadcastCallback,
        IRechargeOfferCallback,
        IRequestTokenView,
        IRefreshTokenView,
        IUserInfoView,
        IWalletView,
        ApplyCouponTaskCompletionListener, ISwipeRefreshLayoutCallback
{
    private static final String TAG = "WalletFragment";
    /**
     * Shows either the shortfall needed for a booking or the maximum-recharge notice, depending on
     * the branch taken in onWalletBalanceSuccess.
     */
    private TextView noticeLabel;
    private View clearAmount;
    private View clearPromo;
    private View clearGiftCode;
    private TextView balanceTextView;
    private TextView rechargeOfferLabel;
    private RecyclerView rechargeOfferRecyclerView;
    private PaymentOffersRVAdapter paymentOffersRVAdapter;
    private OfferUtil offerUtil;
    private ButtonUtils buttonUtils;
    private SwipeRefreshLayoutUtil swipeRefreshLayoutUtil;
    private Context mContext;
    private EditText enterAmountField;
    private EditText promoCodeField;
    private EditText giftCardField;
    /**
     * Non-null only when the fragment was opened to pay for held seats; it selects the
     * seat-recharge branch and suppresses recharge offers.
     */
    private String blockCode;
    private String sessionId;
    private Button applyGiftCardButton;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Latest text of the gift card field, kept up to date by its watcher; configureApplyButton
     * uses its length and applyCoupon sends it.
     */
    private String couponText;
    private JTCustomSFTextView transitionTextView;
    private Button transitionButton;
    private ImageView transitionImage;
    private AlertDialog alertDialog;
    /**
     * Set when the amount field was empty before an edit. The next afterTextChanged then skips
     * adding the rupee prefix once and clears the flag.
     */
    private boolean shouldCancel;
    private NestedScrollView parent;
    /**
     * The four payment buttons toggled together by setupPaymentButtons; filled in
     * initViewsReferences, so that method must run before any toggle.
     */
    private ArrayList<Button> buttons = new ArrayList<>();
    private boolean isLoggedIn;
    private LinearLayout loggedOutViewsContainer;
    private ConstraintLayout loggedInViewsContainer;
    //Presenters
    private AccessTokenPresenter accessTokenPresenter;
    private RefreshTokenPresenter refreshTokenPresenter;
    private UserInfoPresenter userInfoPresenter;
    private WalletBalancePresenter walletBalancePresenter;
    //Broadcasts
    private BroadcastUtil.LogoutBroadcast logoutReceiver;
    private BroadcastUtil.LoginBroadcast loginBroadcast;
    private ConstraintLayout transitionViewsContainer;
    private LinearLayout progressLayout;
    /**
     * Minimum amount the user must add, in rupees; stays 0 in the plain wallet flow and is reset
     * to 0 in onPause until the next balance arrives.
     */
    private double shortfall;
    /**
     * Current wallet balance in rupees, seeded from the arguments and replaced by each balance
     * fetch; used for the ₹5000 ceiling check on typed amounts.
     */
    private Double walletBalance;
    /**
     * Amount the user intends to add, in rupees. It is parsed from the amount field, raised by the
     * quick-add buttons and sent to the payment screen.
     */
    private Double enteredAmount = 0D;
    /**
     * Booking total from the arguments; Bundle.getDouble yields 0.0 when absent, which
     * onWalletBalanceSuccess treats as the plain recharge flow.
     */
    private Double totalPrice;
    private boolean isRechargeForAB;
    private String movieID;

    /**
     * Exchanges the authorization code kept in Constants.code, left by the login screen, for
     * tokens; the answer comes back in onTokenSuccess or onTokenFailure.
     */
    public void willFetchAccessToken() {
        accessTokenPresenter.attemptAccessTokenFetch(
                "authorization_code",
                Constants.config.getMoviepassClientId(),
                "offline_access",
                Constants.code,
                "https://localhost:3000");
    }

    /**
     * After LoginInitUtil stores the new token, user info is fetched next, and its success in turn
     * triggers the balance fetch.
     */
    @Override
    public void onTokenSuccess(AccessToken accessToken) {
        LoginInitUtil.getInstance().afterTokenSuccessOperation(accessToken);
        willFetchUserInfo();
    }

    @Override
    public void onTokenFailure(Response<AccessToken> error) {
        // A failed token exchange returns the screen to its logged-out state before handing the
        // error to LoginInitUtil.
        progressLayout.setVisibility(View.GONE);
        setupLoggedOutViews();
        LoginInitUtil.getInstance().afterTokenFailureOperation(error, TAG);
    }

    /**
     * Entry point for an already logged-in user. It hides the logged-in content behind the spinner
     * and asks for fresh tokens using the stored refresh token.
     */
    public void willRefreshToken() {
        progressLayout.setVisibility(View.VISIBLE);
        loggedInViewsContainer.setVisibility(View.GONE);
        // The refresh token comes from the "Cyvozo" preferences; a null value is passed to the
        // presenter unchanged.
        String refreshToken = SharedPrefUtil.getInstance(getActivity(), "Cyvozo")
                .getString("refresh", null);
        refreshTokenPresenter.attemptRefreshTokenFetch("refresh_token", refreshToken, "offline_access", Constants.config.getMoviepassClientId(), "https://localhost:3000");
    }

    @Override
    public void onRefreshTokenSuccess(AccessToken accessToken) {
        // The refreshed token is stored first, so the balance request below reads it from
        // Constants.accessToken.
        LoginInitUtil.getInstance().afterRefreshTokenSuccessOperation(accessToken);
        willFetchWalletBalance();
    }

    @Override
    public void onRefreshTokenFailure(Response<AccessToken> error) {
        // Only LoginInitUtil handles this failure; the progress layout shown by willRefreshToken
        // is not hidden here.
        LoginInitUtil.getInstance().afterRefreshTokenFailureOperation(error, TAG);
    }

    /**
     * Callers include the refresh and user-info success paths, swipe-to-refresh and, through
     * willRefreshToken, the coupon dialog.
     */
    public void willFetchWalletBalance() {
        progressLayout.setVisibility(View.VISIBLE);
        walletBalancePresenter.attemptFetchWalletBalance(Constants.accessToken);
    }

    /**
     * The isAdded guard drops results that arrive after the fragment has left its activity, since
     * the view and resources would not be usable then.
     */
    @Override
    public void onWalletBalanceSuccess(Wallet wallet) {
        if (isAdded()) {
            swipeRefreshLayout.setRefreshing(false);
            setupLoggedInViews();
            // The server balance is read as an integer count of paise and divided by 100, e.g.
            // 12345 becomes 123.45 and is shown as ₹123.45.
            walletBalance = wallet.balance.intValue() / 100.0;
            balanceTextView.setText(String.format("\u20B9%.2f", walletBalance));
            // Shortfall changes only when the booking costs more than the balance. E.g. total 300
            // and balance 123.45 give 176.55, otherwise the old value (often 0) stays.
            if (totalPrice != null && totalPrice > walletBalance) {
                shortfall = totalPrice - walletBalance;
            }
            // Rounded up to whole rupees, so 176.55 is shown as 177.00 in the notice.
            String formattedShortfall = String.format("%.2f", Math.ceil(shortfall));
            if (blockCode != null) {
                //Recharge for seats flow
                enterAmountField.setText(String.format("\u20B9 %.0f", Math.ceil(shortfall)));
                enteredAmount = Math.ceil(shortfall);
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("shortfall", "\u20B9" + formattedShortfall);
                noticeLabel.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_RECHARGE_SHORTFALL", map));
            } else {
                // With no booking total (0.0 when opened via newInstance) the notice shows the
                // ₹5000 cap instead of a shortfall.
                if (totalPrice == null || totalPrice == 0) {
                    ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("maxAmount", "\u20B95000");
                    //Wallet recharge flow
                    noticeLabel.setText(CyvozoApplication.languageString.getLangString("JT_WALLET_MAX_RECHARGE", map));
                } else {
                    // Booking total present but no seat block: the field is pre-filled with the
                    // rounded shortfall, and enteredAmount is set only through the amount watcher.
                    enterAmountField.setText(String.format("\u20B9 %.0f", Math.ceil(shortfall)));
                    ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("shortfall", "\u20B9" + formattedShortfall);
                    noticeLabel.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_RECHARGE_SHORTFALL", map));
                }
            }
            // Room left under the ₹5000 cap, using the balance rounded up, e.g. 5000 −
            // ceil(123.45) = 4876.0, which appears in the hint as ₹4876.0.
            double max = 5000 - Math.ceil(walletBalance);
            // When the balance already exceeds ₹5000 the placeholder hint is left as it was.
            if (!(walletBalance > 5000)) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("min", "\u20B9" + 1);
                map.put("max", "\u20B9" + max);
                enterAmountField.setHint(CyvozoApplication.languageString.getLangString("ADD_AMOUNT_PLACEHOLDER", map));
            }
        }
    }

    @Override
    public void onWalletBalanceFailure(Response<Wallet> error) {
        // Even on failure the logged-in layout is shown, so the user keeps the form and can pull
        // to refresh again.
        if (isAdded()) {
            setupLoggedInViews();
            swipeRefreshLayout.setRefreshing(false);
            if (error != null) {
                AndroidUtils.createToast(mContext, CyvozoApplication.languageString.getLangString("GENERAL_MISC_ERROR_POPUP_MESSAGE"));
                ErrorUtils.handleRetrofitError(error, TAG, "walletBalance()");
            } else {
                AndroidUtils.createToast(mContext, CyvozoApplication.languageString.getLangString("GENERAL_MISC_ERROR_POPUP_MESSAGE"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    /**
     * Creates the fragment with an empty argument bundle, so onCreate reads null codes and 0.0
     * amounts and the plain wallet-recharge flow applies.
     */
    public static WalletFragment newInstance() {
        Bundle args = new Bundle();
        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isLoggedIn = LoginHelper.isLoggedIn(mContext);
        initViewsReferences(view);
        setupViews();
        setupPaymentButtons(false);
        logoutReceiver = new BroadcastUtil.LogoutBroadcast(this);
        loginBroadcast = new BroadcastUtil.LoginBroadcast(this);
        // Receivers are registered here and unregistered in onDestroy. The login action leads to
        // onLoginBroadcasted and the logout action to onBroadcasted.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(loginBroadcast, new IntentFilter("android.cyvozo.profile.loginComplete.ACTION"));
        LocalBroadcastManager.getInstance(mContext).registerReceiver(logoutReceiver, new IntentFilter("android.cyvozo.profile.loggedout.ACTION"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_payment, menu);
        TextView timer;
        MenuItem item = menu.findItem(in.cyvozo.android.R.id.break_timer);
        timer = (TextView) MenuItemCompat.getActionView(item);
        timer.setPadding(10, 0, 10, 0);
    }

    /**
     * Chooses the first screen: logged out, token refresh when online, or the no-internet panel
     * with a retry button.
     */
    private void setupViews() {
        if (!isLoggedIn) {
            setupLoggedOutViews();
        } else {
            if (AndroidUtils.isNetworkConnected(mContext)) {
                willRefreshToken();
            } else {
                setupNoInternetViews();
                AndroidUtils.createToast(mContext, CyvozoApplication.languageString.getLangString("NO_NETWORK"));
            }
        }
    }

    /**
     * The whole scrollable form is hidden here. setupLoggedInViews is what later makes it visible
     * again.
     */
    private void setupNoInternetViews() {

        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionButton.setVisibility(View.VISIBLE);
        parent.setVisibility(View.GONE);

        transitionImage.setBackgroundResource(R.drawable.no_internet_illustration);
        transitionTextView.setText(CyvozoApplication.languageString.getLangString("NO_NETWORK"));
        transitionButton.setText(CyvozoApplication.languageString.getLangString("GENERAL_TRY_AGAIN_BUTTON"));
        // Retry does nothing while still offline; once connected it restarts the chain from the
        // token refresh.
        transitionButton.setOnClickListener(view -> {
            if (AndroidUtils.isNetworkConnected(getActivity())) {
                willRefreshToken();
            }
        });
    }

    /**
     * Binds the views, sets localized labels and fonts, and wires click listeners to this
     * fragment's onClick. It runs once per view creation.
     */
    private void initViewsReferences(View view) {
        loggedOutViewsContainer = view.findViewById(in.cyvozo.android.R.id.logged_out_container);
        loggedInViewsContainer = view.findViewById(in.cyvozo.android.R.id.logged_in_container);
        transitionImage = view.findViewById(in.cyvozo.android.R.id.transition_image);
        transitionButton = view.findViewById(in.cyvozo.android.R.id.transition_button);
        transitionTextView = view.findViewById(in.cyvozo.android.R.id.transition_text_content);
        transitionViewsContainer = view.findViewById(in.cyvozo.android.R.id.transition_views_container);
        TextView appliesToLabel = view.findViewById(in.cyvozo.android.R.id.recharge_wallet_label);
        TextView giftCardLabel = view.findViewById(in.cyvozo.android.R.id.gift_card_label);
        giftCardLabel.setText(CyvozoApplication.languageString.getLangString("GIFT_CARD_SUBMIT_BUTTON"));
        appliesToLabel.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_PAGE_WALLET_TAB"));
        parent = view.findViewById(in.cyvozo.android.R.id.parent);
        progressLayout = view.findViewById(in.cyvozo.android.R.id.progress);
        balanceTextView = view.findViewById(in.cyvozo.android.R.id.balance_text);
        TextView balanceLabel = view.findViewById(in.cyvozo.android.R.id.label_balance);
        balanceLabel.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_RECHARGE_BALANCE"));
        TextView tAndC = view.findViewById(in.cyvozo.android.R.id.terms_text);
        enterAmountField = view.findViewById(in.cyvozo.android.R.id.edittext_amount_child);
        giftCardField = view.findViewById(in.cyvozo.android.R.id.promocode_edittext);
        Button button250 = view.findViewById(in.cyvozo.android.R.id.button_250);
        Button button500 = view.findViewById(in.cyvozo.android.R.id.button_500);
        Button button1000 = view.findViewById(in.cyvozo.android.R.id.button1000);
        Button justpayButton = view.findViewById(in.cyvozo.android.R.id.button_justpay);
        Button paypalButton = view.findViewById(in.cyvozo.android.R.id.paypal_button);
        ArrayMap<String, String> cardButtonArrMap = new ArrayMap<>();
        // The payment name is placed into the RECHARGE_PAYMENT_HEADER template through a map, and
        // each button gets its own map.
        cardButtonArrMap.put("paymentName", "Credit / Debit");
        justpayButton.setText(CyvozoApplication.languageString.getLangString("RECHARGE_PAYMENT_HEADER", cardButtonArrMap));
        Button nbButton = view.findViewById(in.cyvozo.android.R.id.button_nb);
        ArrayMap<String, String> nbBtnArrMap = new ArrayMap<>();
        nbBtnArrMap.put("paymentName", "Net Banking");
        nbButton.setText(CyvozoApplication.languageString.getLangString("RECHARGE_PAYMENT_HEADER", nbBtnArrMap));
        Button upiButton = view.findViewById(in.cyvozo.android.R.id.button_upi);
        ArrayMap<String, String> upiBtnArrMap = new ArrayMap<>();
        upiBtnArrMap.put("paymentName", "UPI");
        upiButton.setText(CyvozoApplication.languageString.getLangString("RECHARGE_PAYMENT_HEADER", upiBtnArrMap));
        TextView loginBtnOne = view.findViewById(in.cyvozo.android.R.id.profile_login);
        CardView upiCard = view.findViewById(in.cyvozo.android.R.id.card_upi);
        clearAmount = view.findViewById(in.cyvozo.android.R.id.clear_amount);
        clearAmount.setOnClickListener(this);
        clearPromo = view.findViewById(in.cyvozo.android.R.id.clearAllPromoButton);
        clearPromo.setOnClickListener(this);
        clearGiftCode = view.findViewById(in.cyvozo.android.R.id.clearAllGift);
        clearGiftCode.setOnClickListener(this);
        final Typeface roboto = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto Medium.ttf");
        enterAmountField.setTypeface(roboto);
        applyGiftCardButton = view.findViewById(in.cyvozo.android.R.id.apply_gift_card);
        applyGiftCardButton.setText(CyvozoApplication.languageString.getLangString("GIFT_CARD_VALIDATION"));
        // The apply button starts in its inactive style; configureApplyButton activates it once at
        // least 8 characters are typed.
        buttonUtils = new ButtonUtils(applyGiftCardButton);
        buttonUtils.customizeCouponButton(false);
        noticeLabel = view.findViewById(in.cyvozo.android.R.id.notice_label_textview);
        rechargeOfferRecyclerView = view.findViewById(in.cyvozo.android.R.id.recharge_offers_rv);
        rechargeOfferRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rechargeOfferLabel = view.findViewById(in.cyvozo.android.R.id.label_recharge_offer);
        TextView coachmarkLabelOne = view.findViewById(in.cyvozo.android.R.id.login_hint_text_one);
        TextView coachmarkLabelTwo = view.findViewById(in.cyvozo.android.R.id.login_hint_text_two);
        rechargeOfferLabel.setText(CyvozoApplication.languageString.getLangString("ACCOUNT_RECHARGE_OFFERS"));
        coachmarkLabelOne.setText(CyvozoApplication.languageString.getLangString("OFFER_LOGIN_REQUIRED_POPUP_CONFIRM_BUTTON"));
        coachmarkLabelTwo.setText(CyvozoApplication.languageString.getLangString("MOVIEPASS_LOGIN_PROMPT"));
        button250.setOnClickListener(this);
        button500.setOnClickListener(this);
        button1000.setOnClickListener(this);
        justpayButton.setOnClickListener(this);
        nbButton.setOnClickListener(this);
        upiButton.setOnClickListener(this);
        applyGiftCardButton.setOnClickListener(this);
        loginBtnOne.setOnClickListener(this);
        promoCodeField = view.findViewById(in.cyvozo.android.R.id.edittext_promocode_child);
        Typeface courierBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Courier New Bold.ttf");
        giftCardField.setHint(CyvozoApplication.languageString.getLangString("GIFT_CARD_VALIDATION"));
        promoCodeField.setHint(CyvozoApplication.languageString.getLangString("PROMO_CODE_PLACEHOLDER"));
        promoCodeField.setTypeface(courierBold);
        giftCardField.setTypeface(courierBold);
        swipeRefreshLayout = view.findViewById(in.cyvozo.android.R.id.wallet_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary_color, R.color.primary_color, R.color.primary_color);
        swipeRefreshLayoutUtil = new SwipeRefreshLayoutUtil(swipeRefreshLayout, this);
        // Builds the terms notice as HTML: the localized acceptance text followed by an anchor,
        // rendered with Html.fromHtml.
        String tAndCMessage = "<div><p>" + CyvozoApplication.languageString.getLangString("GIFT_CARD_TNC_ACCEPT_MESSAGE") + " <a href=\"https://static.ticketing.example/terms.html\" target=\"_blank\"></p></div>";
        tAndC.setText(Html.fromHtml(tAndCMessage));
        tAndC.setOnTouchListener(new LinkMovementMethodOverride());
        tAndC.setLinkTextColor(Color.BLACK);
        buttons.add(justpayButton);
        buttons.add(nbButton);
        buttons.add(upiButton);
        buttons.add(paypalButton);
        // The UPI and PayPal cards become visible only when the configuration supplies a non-empty
        // payment code for them.
        if (!TextUtils.isEmpty(Constants.config.getUpiPaymentCode())) {
            upiCard.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(Constants.config.getPaypalPaymentCode())) {
            view.findViewById(in.cyvozo.android.R.id.paypal_card).setVisibility(View.VISIBLE);
        }
        // PayPal is not routed through onClick; it validates the amount and opens the payment
        // screen with the PayPal code and isUPI false.
        paypalButton.setOnClickListener(v1 -> {
            boolean validated = validateEnteredAmount(shortfall);

            if (validated) {
                Intent rechargeIntent = new Intent(getActivity(), CardPaymentActivity.class);
                setupIntentPutExtras(rechargeIntent, Constants.config.getPaypalPaymentCode(), false);
                startActivity(rechargeIntent);
            }
        });
    }

    /**
     * Reveals the form after a balance result. It also loads recharge offers (plain recharge only)
     * and attaches the watchers and focus listeners for the input fields.
     */
    private void setupLoggedInViews() {
        // The repository needs the activity's application context, so a detached fragment stops
        // here.
        if (getActivity() == null) {
            return;
        }
        parent.setVisibility(View.VISIBLE);
        transitionViewsContainer.setVisibility(View.GONE);
        loggedInViewsContainer.setVisibility(View.VISIBLE);
        loggedOutViewsContainer.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        JtCitiesRepository jtCitiesRepository = Injection.provideCitiesRepository(getActivity().getApplicationContext());
        // Recharge offers appear only for plain wallet recharges; in the seat flow blockCode is
        // set and no offers are requested.
        if (blockCode == null) {
            jtCitiesRepository.getRechargeOffers(new JtMovieDataSource.LoadOffersCallback() {

                @Override
                public void onOffersLoaded(final ArrayList<Offer> offersProductArrayList) {
                    // An empty list leaves the offer label and list hidden; a non-empty one builds
                    // the adapter with this fragment as its selection callback.
                    if (!offersProductArrayList.isEmpty()) {
                        rechargeOfferLabel.setVisibility(View.VISIBLE);
                        rechargeOfferRecyclerView.setVisibility(View.VISIBLE);
                        promoCodeField.setVisibility(View.VISIBLE);
                        paymentOffersRVAdapter = new PaymentOffersRVAdapter(offersProductArrayList, getActivity(), true, WalletFragment.this);
                        rechargeOfferRecyclerView.setAdapter(paymentOffersRVAdapter);
                    }
                }

                @Override
                public void onOffersNotAvailable() {
                }
            });
        }
        promoCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The clear button for the promo field is shown only while the field has text.
                if (text.toString().equals("")) {
                    clearPromo.setVisibility(View.GONE);
                } else {
                    clearPromo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        giftCardField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (text.toString().equals("")) {
                    clearGiftCode.setVisibility(View.GONE);
                } else {
                    clearGiftCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Losing focus on any of the three inputs hides the soft keyboard using that field's
        // window token.
        enterAmountField.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                UIUtils.hideKeyboard(getActivity(), view.getWindowToken(), 0);
            }
        });
        giftCardField.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                UIUtils.hideKeyboard(getActivity(), view.getWindowToken(), 0);
            }
        });
        promoCodeField.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                UIUtils.hideKeyboard(getActivity(), view.getWindowToken(), 0);
            }
        });
        enterAmountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Looks at the text before the edit. An empty field flags the change so the prefix
                // step is skipped, and the clear button is hidden.
                if (s.toString().equals("")) {
                    shouldCancel = true;
                    clearAmount.setVisibility(View.GONE);
                } else {
                    clearAmount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Adds the "₹ " prefix when missing. The nested setText fires this watcher again,
                // and that inner pass finds the prefix and stops, e.g. typing "50" becomes "₹ 50".
                if (!shouldCancel) {
                    if (!enterAmountField.getText().toString().startsWith("\u20B9")) {
                        enterAmountField.setText("\u20B9" + " " + s);
                        // Moves the cursor to the end so typing continues after the digits rather
                        // than before the new prefix.
                        Selection.setSelection(enterAmountField.getText(), enterAmountField.getText().length());
                    }
                } else {
                    shouldCancel = false;
                }
                // Text with no digit 1–9, such as "" or "₹ 00", counts as zero: enteredAmount
                // becomes 0 and the payment buttons are disabled.
                if (!s.toString().equals("") && containsNonZeroDigit(s.toString())) {
                    try {
                        // Only the rupee sign is removed, so "₹ 50" leaves " 50", which
                        // Double.valueOf accepts because it ignores surrounding whitespace.
                        enteredAmount = Double.valueOf(s.toString().replace("\u20B9", ""));
                    } catch (NumberFormatException nfe) {
                        setupPaymentButtons(false);
                        enterAmountField.setError(CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_AMOUNT"));
                        clearAmount.setVisibility(View.GONE);
                        return;
                    }
                    // Payment is enabled only inside all three limits. With balance 123.45 and
                    // shortfall 0, 4900 is refused because it exceeds 5000 − 123.45 = 4876.55.
                    if (enteredAmount > 5000 || enteredAmount > 5000 - walletBalance || enteredAmount < shortfall) {
                        setupPaymentButtons(false);
                    } else {
                        setupPaymentButtons(true);
                    }
                } else {
                    enteredAmount = 0D;
                    setupPaymentButtons(false);
                }
            }
        });
        giftCardField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit updates couponText and re-evaluates the apply button before the user
                // can tap it.
                couponText = s.toString();
                configureApplyButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated; mContext is the application context, so the
        // same LocalBroadcastManager instance is used.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(loginBroadcast);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(logoutReceiver);
    }

    /**
     * Hides the spinner and the logged-in form and shows the login prompt; the transition panel is
     * left as it was.
     */
    private void setupLoggedOutViews() {
        progressLayout.setVisibility(View.GONE);
        loggedOutViewsContainer.setVisibility(View.VISIBLE);
        loggedInViewsContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        offerUtil = OfferUtil.getInstance();
        // The application context is used throughout, so presenters and broadcasts do not depend
        // on the hosting activity.
        mContext = CyvozoApplication.context;
        isLoggedIn = LoginHelper.isLoggedIn(mContext);
        accessTokenPresenter = new AccessTokenPresenter(mContext, this);
        refreshTokenPresenter = new RefreshTokenPresenter(this, mContext);
        walletBalancePresenter = new WalletBalancePresenter(this, mContext);
        userInfoPresenter = new UserInfoPresenter(mContext, this);
        Bundle args = getArguments();
        // Missing keys give null strings, 0.0 doubles and false; these defaults select the plain
        // recharge flow.
        if (args != null) {
            blockCode = args.getString("blockCode");
            sessionId = args.getString("sessionId");
            totalPrice = args.getDouble("totalPrice");
            walletBalance = args.getDouble("balance");
            isRechargeForAB = args.getBoolean("isRechargeForAB");
            movieID = args.getString("movieId");
        }
    }

    @Override
    public void onClick(View v) {
        // Quick-add buttons add to the current amount rather than replace it. E.g. 177 plus 250
        // becomes "₹ 427", and the amount watcher parses that again.
        switch (v.getId()) {
            case in.cyvozo.android.R.id.button1000:
                enteredAmount += 1000;
                enterAmountField.setText(String.format("\u20B9 %s", enteredAmount.intValue()));
                break;
            case in.cyvozo.android.R.id.button_250:
                enteredAmount += 250;
                enterAmountField.setText(String.format("\u20B9 %s", enteredAmount.intValue()));
                break;
            case in.cyvozo.android.R.id.button_500:
                enteredAmount += 500;
                enterAmountField.setText(String.format("\u20B9 %s", enteredAmount.intValue()));
                break;
            case in.cyvozo.android.R.id.button_justpay:
                // Each payment button validates the amount first and opens CardPaymentActivity
                // only on success, passing its own payment code from the configuration.
                boolean validated = validateEnteredAmount(shortfall);

                if (validated) {
                    Intent justPayIntent = new Intent(getActivity(), CardPaymentActivity.class);
                    setupIntentPutExtras(justPayIntent, Constants.config.getCardPaymentCode(), false);
                    startActivity(justPayIntent);
                }
                break;
            case in.cyvozo.android.R.id.button_nb:
                boolean validatedNb = validateEnteredAmount(shortfall);

                if (validatedNb) {
                    Intent bankingIntent = new Intent(getActivity(), CardPaymentActivity.class);
                    setupIntentPutExtras(bankingIntent, Constants.config.getNetbankingPaymentCode(), false);
                    startActivity(bankingIntent);
                }
                break;
            case in.cyvozo.android.R.id.button_upi:
                boolean validatedupi = validateEnteredAmount(shortfall);

                if (validatedupi) {
                    Intent upiIntent = new Intent(getActivity(), CardPaymentActivity.class);
                    // UPI is the only path in this switch that sets the isUPIPayment extra to
                    // true.
                    setupIntentPutExtras(upiIntent, Constants.config.getUpiPaymentCode(), true);
                    startActivity(upiIntent);
                }
                break;
            case in.cyvozo.android.R.id.apply_gift_card:
                applyCoupon();
                break;
            case in.cyvozo.android.R.id.profile_login:
                // Starts the login screen for a result; it returns through onActivityResult with
                // request code 112.
                UserProfileFragment.login(this);
                break;
            case in.cyvozo.android.R.id.clearAllGift:
                giftCardField.setText("");
                break;
            case in.cyvozo.android.R.id.clear_amount:
                // Clearing to empty fires the amount watcher, which resets enteredAmount to 0 and
                // disables payment.
                enterAmountField.setText("");
                break;
            case in.cyvozo.android.R.id.clearAllPromoButton:
                promoCodeField.setText("");
                break;
            case in.cyvozo.android.R.id.paypal_button:
                boolean validatedPaypal = validateEnteredAmount(shortfall);
                if (validatedPaypal) {
                    Intent paypalIntent = new Intent(getActivity(), CardPaymentActivity.class);
                    setupIntentPutExtras(paypalIntent, Constants.config.getPaypalPaymentCode(), false);
                    startActivity(paypalIntent);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 112 is handled. Success also needs an authorization code in
        // Constants.code and an attached activity; any other result shows the logged-out views.
        if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK && Constants.code != null && getActivity() != null) {
                progressLayout.setVisibility(View.VISIBLE);
                loggedOutViewsContainer.setVisibility(View.GONE);
                LoginInitUtil.getInstance().afterOnActivityResultOperation();
                willFetchAccessToken();
            } else {
                setupLoggedOutViews();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUpdateSelection(int position) {
        paymentOffersRVAdapter.toggleSelection(position);
        if (paymentOffersRVAdapter.getSelectedItems().size() > 1) {
            if (offerUtil.getPreviouslySelectedRechargeOfferPosition() != -1) {
                paymentOffersRVAdapter.deleteSingleItem(offerUtil.getPreviouslySelectedRechargeOfferPosition());
                paymentOffersRVAdapter.notifyItemChanged(offerUtil.getPreviouslySelectedRechargeOfferPosition());
            }
        }
        // A selected offer replaces manual promo entry, so the promo field is hidden while the
        // tapped offer stays selected.
        if (paymentOffersRVAdapter.isSelected(position)) {
            promoCodeField.setVisibility(View.GONE);
        } else {
            promoCodeField.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void willStartApplyCouponTask() {
        applyGiftCardButton.setText(CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_WAIT"));
    }

    @Override
    public void onApplyCouponTaskComplete(Boolean hasSuccess) {
        String title;
        String description;
        // Picks the applied or invalid gift card texts. A dialog failure falls back to a generic
        // error toast if the fragment is still attached.
        if (hasSuccess) {
            title = CyvozoApplication.languageString.getLangString("GIFT_CARD_APPLIED_POPUP_TITLE");
            description = CyvozoApplication.languageString.getLangString("GIFT_CARD_APPLIED_POPUP_MESSAGE");
        } else {
            title = CyvozoApplication.languageString.getLangString("INVALID_GIFT_CARD_POPUP_TITLE");
            description = CyvozoApplication.languageString.getLangString("INVALID_GIFT_CARD_POPUP_MESSAGE");
        }
        try {
            showSuccessDialog(title, description, hasSuccess);
        } catch (Exception e) {
            if (getActivity() != null) {
                JtUtilKt.genericErrorToast(this);
            }
        }
    }

    @Override
    public void onBroadcasted() {
        if (isAdded()) {
            isLoggedIn = LoginHelper.isLoggedIn(mContext);
            setupLoggedOutViews();
        }
    }

    /**
     * Nothing happens when logged out or when the stored user has no id; otherwise the async task
     * is built with this fragment as its completion listener.
     */
    private void applyCoupon() {
        if (isLoggedIn) {
            String userId = LoginHelper.getUser(getContext()).getUserId();
            if (userId == null) return;
            new ApplyCouponAsyncTask(getActivity(), this, couponText, userId);
        }
    }

    private void showSuccessDialog(String title, String description, boolean state) {
        if (getActivity() != null) {
            // A simple dialog with a single confirm label; state carries whether the gift card
            // applied, and buildAndReturnView acts on it.
            JTDialogConfig dialogConfig = new JTDialogConfig(title, description, "", CyvozoApplication.languageString.getLangString("SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON"), "", JTDialogConfig.DialogType.SIMPL, state);
            alertDialog = new AlertDialog.Builder(getActivity())
                    .setView(buildAndReturnView(dialogConfig))
                    .create();
            alertDialog.show();
        }
    }

    private void configureApplyButton() {
        // Codes shorter than 8 characters (or none) keep the button in its inactive style.
        // Reaching 8 activates it and makes a tap call applyCoupon directly.
        if (couponText != null && couponText.length() >= 8) {
            applyGiftCardButton.setText(CyvozoApplication.languageString.getLangString("GIFT_CARD_SUBMIT_BUTTON"));
            buttonUtils.customizeCouponButton(true);
            applyGiftCardButton.setOnClickListener(view -> applyCoupon());
        } else {
            buttonUtils.customizeCouponButton(false);
            applyGiftCardButton.setText(CyvozoApplication.languageString.getLangString("GIFT_CARD_VALIDATION"));
        }
    }

    /**
     * Inflates the shared dialog layout, fills title, description and button labels, and reads
     * alertDialog in its click handlers. showSuccessDialog assigns that field before the buttons
     * can be pressed.
     */
    private View buildAndReturnView(JTDialogConfig dialogConfig) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.common_dialog_layout, null);
        JTCustomMediumTextView modalTitle = dialogView.findViewById(in.cyvozo.android.R.id.dialog_title);
        JTCustomTextView modalDesc = dialogView.findViewById(in.cyvozo.android.R.id.dialog_desc);
        modalTitle.setText(dialogConfig.title);
        modalDesc.setText(dialogConfig.descOne);
        Button positiveButton = dialogView.findViewById(in.cyvozo.android.R.id.dialog_positive_button);
        Button negativeButton = dialogView.findViewById(in.cyvozo.android.R.id.dialog_negtaive_button);
        positiveButton.setText(dialogConfig.positiveButtonText);
        negativeButton.setText(dialogConfig.negativeButtonText);
        negativeButton.setOnClickListener(view -> alertDialog.dismiss());
        // Confirming resets the gift card button; after a successful card it refreshes the token,
        // which leads to a balance fetch showing the new balance.
        positiveButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            buttonUtils.customizeCouponButton(false);
            applyGiftCardButton.setText(CyvozoApplication.languageString.getLangString("GIFT_CARD_VALIDATION"));
            if (dialogConfig.state) {
                willRefreshToken();
            }
        });
        JtUtilKt.alignDialog(dialogConfig, dialogView, positiveButton, negativeButton);
        return dialogView;
    }

    private void setupIntentPutExtras(Intent intent, String whichPaymentCode, boolean isUPI) {
        // A chosen recharge offer's code wins; otherwise a non-empty typed promo code is used. An
        // empty field leaves the formatted code in OfferUtil unchanged.
        if (offerUtil.getRechargePromoCode() == null) {
            if (!TextUtils.isEmpty(promoCodeField.getText().toString())) {
                offerUtil.setFormattedPromoCode(promoCodeField.getText().toString());
            }
        } else {
            if (!TextUtils.isEmpty(offerUtil.getRechargePromoCode())) {
                offerUtil.setFormattedPromoCode(offerUtil.getRechargePromoCode());
            }
        }
        // The payment screen receives the booking context, the amount in rupees as "total", and
        // the same amount as an integer in paise.
        intent.putExtra("isRechargeForAB", isRechargeForAB);
        intent.putExtra("blockCode", blockCode);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("isPaymentForWallet", true);
        intent.putExtra("total", enteredAmount);
        intent.putExtra("movieId", movieID);
        intent.putExtra("isUPIPayment", isUPI);
        intent.putExtra("paymentMode", whichPaymentCode);
        intent.putExtra("promoCode", offerUtil.getFormattedPromoCode());
        // Fractions are dropped before scaling: 427.0 and 427.9 both give 42700.
        intent.putExtra("amountForWallet", enteredAmount.intValue() * 100);
    }

    /**
     * True when the text has any digit 1–9 anywhere, so "₹ 0" and "" fail while "₹ 05" passes.
     */
    private boolean containsNonZeroDigit(String number) {
        Pattern nonZeroDigit = Pattern.compile("[1-9]");
        Matcher matcher = nonZeroDigit.matcher(number);
        return matcher.find();
    }

    /**
     * Last check before paying. It covers only three limits: below the rounded-up shortfall, above
     * 5000, or exactly zero, and any of them disables payment.
     */
    private boolean validateEnteredAmount(Double shortfall) {
        boolean validated = true;
        if (enteredAmount < Math.ceil(shortfall) || enteredAmount > 5000 || enteredAmount == 0) {
            setupPaymentButtons(false);
            clearAmount.setVisibility(View.GONE);
            // E.g. shortfall 176.55 and amount 150 give the message with a minimum of Rs.177. For
            // a zero amount the field error is cleared instead.
            if (enteredAmount < Math.ceil(shortfall)) {
                enterAmountField.setError(String.format("Please enter a minimum of Rs.%.0f", Math.ceil(shortfall)));
            } else if (enteredAmount > 5000) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("maxAmount", "\u20B9 5000");
                enterAmountField.setError(CyvozoApplication.languageString.getLangString("JT_WALLET_MAX_RECHARGE_PAYMENT_FAILED", map));
            } else {
                enterAmountField.setError(null);
            }
            validated = false;
        }
        return validated;
    }

    /**
     * Disabled buttons get a fixed grey background and enabled ones the configured primary color;
     * the text stays white in both states.
     */
    private void setupPaymentButtons(boolean isActive) {
        if (!isActive) {
            for (Button button : buttons) {
                button.setBackgroundColor(Color.parseColor("#cccccc"));
                button.setTextColor(Color.WHITE);
                button.setEnabled(false);
            }
        } else {
            for (Button button : buttons) {
                button.setBackgroundColor(Constants.config.getColors().getPrimaryColor());
                button.setEnabled(true);
                button.setTextColor(Color.WHITE);
            }
        }
    }

    @Override
    public void onLoginBroadcasted() {
        if (isAdded()) {
            isLoggedIn = LoginHelper.isLoggedIn(mContext);
            willRefreshToken();
        }
    }

    @Override
    public void onRefreshCalled() {
        if (isLoggedIn && AndroidUtils.isNetworkConnected(getActivity())) {
            willFetchWalletBalance();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            AndroidUtils.createToast(getContext(), CyvozoApplication.languageString.getLangString("NO_NETWORK"));
        }
    }

    @Override
    public void onPause() {
        // Resetting shortfall makes the minimum 0 until the next balance result works it out again
        // from totalPrice.
        super.onPause();
        swipeRefreshLayoutUtil.clearSwipeRefreshLayoutResources();
        shortfall = 0;
    }

    /**
     * Runs after a successful token exchange; success continues to the balance fetch, failure goes
     * to LoginInitUtil only.
     */
    public void willFetchUserInfo() {
        progressLayout.setVisibility(View.VISIBLE);
        userInfoPresenter.attemptFetchUserInfo();
    }

    @Override
    public void onUserInfoSuccess(User user) {
        // User details are stored before the balance request, the last step of the fresh-login
        // chain.
        LoginInitUtil.getInstance().afterUserInfoSuccessOperation(user);
        willFetchWalletBalance();
    }

    @Override
    public void onUserInfoFailure(Response<User> error) {
        // The spinner shown by willFetchUserInfo stays visible on this path; only LoginInitUtil
        // processes the error.
        LoginInitUtil.getInstance().afterUserInfoFailureOperation(error, TAG);
    }
}
