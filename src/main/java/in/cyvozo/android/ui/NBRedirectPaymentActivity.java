/*
 * Hosts a bank-redirect payment page in a WebView until the page goes to a completion URL, then
 * passes the booking extras on to PostPaymentManagerActivity and finishes. While a block code
 * exists, asyncHandlerCallback asks the presenter for the order status every 6 seconds. Each
 * response in onOrderResponse resets remainingTime, which handlerCallback counts down once a
 * second into the menu's timer view. onPause and onStop stop both loops and onResume starts them
 * again. Back and the up button open a cancel dialog, and confirming it routes to the launch or
 * wallet screen.
 */
package in.cyvozo.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuItemCompat;

import in.arunacinemas.android.R;
import in.cyvozo.android.JTDialogConfig;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderContract;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderPresenter;
import in.cyvozo.android.ui.fragments.JTCommonDialogFragment;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.DateUtils;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomSFTextView;

import java.net.MalformedURLException;
import java.net.URL;

import retrofit2.Response;

public class NBRedirectPaymentActivity extends BaseActivity implements PaymentOrderContract.GetOrderStatusView, JTCommonDialogFragment.OnDialogFragmentClickListener {

    /**
     * Fields read from the launching intent's extras in onCreate and passed on unchanged to
     * PostPaymentManagerActivity when the payment page completes.
     */
    private String movieID;
    private String offers;
    private boolean isRechargeForAB;
    private Double totalPrice;
    private int amount = 0;
    private Context context;
    private String blockCode;
    private Boolean sessionRequiresLogin;
    /**
     * Latest order-status response, replaced on every successful poll.
     */
    private BlockSeats statusResponse;
    private Handler handler;
    /**
     * Set in onPause and cleared in onResume; both runnables check it so a tick already running
     * when the activity pauses does not keep its loop alive.
     */
    private boolean isOnPauseTriggered;
    private LinearLayout progress;

    private TextView timerText;

    /**
     * Seconds left on the block, taken from each status response and lowered by one per tick of
     * handlerCallback, never below zero.
     */
    private float remainingTime;

    private String orderID;
    private boolean isPaymentForWallet;
    private ThirdPartyWallet walletProvider;
    private String sessionId;
    private String paymentMode;

    private  PaymentOrderPresenter paymentOrderPresenter;

    private ConstraintLayout transitionViewsContainer;
    private Button staticButton;
    private JTCustomSFTextView staticTextView;
    private ImageView staticImg;
    /**
     * Separate handler for the 6-second status poll, so stopping the countdown does not stop
     * polling and the other way round.
     */
    private Handler asyncHandler;

    /**
     * Status polls need a block code; the presenter reports back through onOrderResponse or
     * onOrderFailure.
     */
    public void willGetOrderStatus(){
        paymentOrderPresenter.getOrderStatus(context, blockCode, sessionId);
    }

    @Override
    public void onOrderResponse(BlockSeats response) {
        // The server's remaining time replaces the local countdown, so the timer drifts for at
        // most one poll interval.
        statusResponse = response;
        remainingTime = statusResponse.getRemainingTime();

        if(statusResponse.getBlockStatus()!=null && statusResponse.getBlockStatus().equals("EXPIRED")){
            if(handler != null)
                handler.removeCallbacks(handlerCallback);
        }

        // Removing before posting keeps a single countdown chain: without it, each poll response
        // would start another chain and the timer would fall by several seconds per second.
        if (handler != null) {
            handler.removeCallbacks(handlerCallback);
            handler.post(handlerCallback);
        }
    }

    @Override
    public void onOrderFailure(Response<BlockSeats> response) {
        // A null response is skipped, so failures without a Retrofit response are dropped silently
        // here.
        if(response != null)
            ErrorUtils.handleRetrofitError(response,"NBRedirect Payment Activity","getOrderStatus()");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // The presenter is built again in onResume, because onStop cancels this one's calls.
        paymentOrderPresenter = new PaymentOrderPresenter(this,null,this);
        // Clears any promo code left from an earlier flow before this payment starts.
        OfferUtil.getInstance().setPromoCodeString(null);
        Bundle extras = getIntent().getExtras();
        offers = extras.getString("offers","");
        isRechargeForAB = extras.getBoolean("isRechargeForAB");
        totalPrice = extras.getDouble("total",22.2);
        sessionRequiresLogin = extras.getBoolean("sessionRequiresLogin");
        blockCode = extras.getString("blockCode");
        movieID = extras.getString("movieId");
        orderID = extras.getString("orderID");
        isPaymentForWallet = extras.getBoolean("isPaymentForWallet",false);
        walletProvider = (ThirdPartyWallet) extras.get("walletProvider");
        String redirectURL = extras.getString("RedirectURL");
        sessionId = extras.getString("sessionId");
        paymentMode = extras.getString("paymentMode");
        amount = extras.getInt("amountForWallet",0);
        setContentView(R.layout.activity_redirect_payment);
        transitionViewsContainer = findViewById(in.cyvozo.android.R.id.transition_views_container);
        staticButton= findViewById(in.cyvozo.android.R.id.transition_button);
        staticTextView = findViewById(in.cyvozo.android.R.id.transition_text_content);
        staticImg = findViewById(in.cyvozo.android.R.id.transition_image);
        progress = findViewById(in.cyvozo.android.R.id.progress);
        // Both handlers are created on the main thread, so their runnables run there and may touch
        // views.
        handler = new Handler();
        asyncHandler = new Handler();
        setupActionBar();


        // On recreation, the WebView gets back its saved history instead of reloading the redirect
        // URL, which could start the bank flow again.
        if(savedInstanceState !=null) {
            WebView redirect = findViewById(in.cyvozo.android.R.id.redirect);
            redirect.restoreState(savedInstanceState);
        }

        // The transition overlay stays up until the first page finishes loading in onPageFinished.
        UIUtils.showPaymentInProgressViews(true,transitionViewsContainer,staticImg,staticTextView,staticButton,true);

        WebView webView = findViewById(in.cyvozo.android.R.id.redirect);
        webView.setWebViewClient(new JTWebViewClient());
        // JavaScript and DOM storage are switched on for the bank's redirect pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if(savedInstanceState ==null ) {

            webView.loadUrl(redirectURL);
        }

        webView.setWebChromeClient(new WebChromeClient()
                                   {
                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress)
                                       {
                                           // Hides the spinner once loading reaches 100 percent;
                                           // onPageStarted shows it again for the next page.
                                           if (newProgress == 100) {

                                               progress.setVisibility(View.GONE);
                                           }
                                       }
                                   }

        );

    }
    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = getSupportActionBar();
        // The up arrow stands in for cancel; onOptionsItemSelected answers it with the cancel
        // dialog.
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (actionBar != null) {
            actionBar.setTitle(CyvozoApplication.languageString.getLangString("APPS_PAYMENT_PAGE_TITLE"));
        }
    }



    // POP UPS
    @Override
    public void onPositiveButtonClicked() {
        Intent intent;
        // With no block code this is a wallet payment, so it returns to the wallet: LaunchActivity
        // with redirectToWallet, or WalletBalanceActivity with the total when isRechargeForAB is
        // set.
        if(blockCode ==null ){
            if (!isRechargeForAB) {
                intent = new Intent(NBRedirectPaymentActivity.this, LaunchActivity.class);
                intent.putExtra("redirectToWallet", true);
            }
            else {
                intent = new Intent(NBRedirectPaymentActivity.this, WalletBalanceActivity.class);
                intent.putExtra("total", totalPrice);
            }
        }else {
            // A seat booking goes back to the launch screen and stops the countdown first.
            intent = new Intent(NBRedirectPaymentActivity.this, LaunchActivity.class);
            if(handler != null)
                handler.removeCallbacks(handlerCallback);
        }

        // Offer and promo state is cleared on every exit path, so a cancelled payment does not
        // carry discounts into the next booking.
        OfferUtil.getInstance().reset();
        OfferUtil.getInstance().resetPromoCodes();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onBackPressed() {
        // If the dialog cannot be shown, a toast is shown instead, so back never leaves the
        // payment page.
        try {
            showCancelDialog();
        }catch (Exception ignored)
        {
            Toast.makeText(this,"Payment in progress!",Toast.LENGTH_LONG).show();
        }

    }

    private void showCancelDialog() {

        JTCommonDialogFragment fragment =
                JTCommonDialogFragment.newInstance(
                        CyvozoApplication.languageString.getLangString("CANCEL_PAYMENT"),
                        CyvozoApplication.languageString.getLangString("CANCEL_PENDING_UPI_PAYMENT_POPUP_MESSAGE"),
                        "",
                        CyvozoApplication.languageString.getLangString("CANCEL_PENDING_UPI_PAYMENT_POPUP_CONFIRM_BUTTON"),
                        CyvozoApplication.languageString.getLangString("CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON"),
                        JTDialogConfig.DialogType.NORMAL,
                        false
                );

        fragment.show(getSupportFragmentManager(), "dialog");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!isFinishing()) {
                    try {
                        showCancelDialog();
                    }catch (Exception ignored)
                    {
                        Toast.makeText(this,"Payment in progress!",Toast.LENGTH_LONG).show();
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause(){
        super.onPause();
        // Both loops stop here; onResume posts the poll again and the next status response
        // restarts the countdown.
        if (handler != null){
            handler.removeCallbacks(handlerCallback);
        }
        isOnPauseTriggered = true;
        if(asyncHandler != null) {
            asyncHandler.removeCallbacks(asyncHandlerCallback);

        }
    }


    @Override
    public void onStop()
    {
        super.onStop();
        if (handler != null){
            handler.removeCallbacks(handlerCallback);
        }
        if (asyncHandler != null){
            asyncHandler.removeCallbacks(asyncHandlerCallback);
        }

        // Drops pending status requests, so a late response does not restart handlerCallback while
        // stopped.
        paymentOrderPresenter.cancelCalls();
    }

    @Override
    public void onResume() {

        isOnPauseTriggered = false;
        // A fresh presenter, since the previous one had its calls cancelled in onStop.
        paymentOrderPresenter = new PaymentOrderPresenter(this,null,this);

        if (AndroidUtils.isNetworkConnected(this)) {
            if(blockCode != null) {

                willGetOrderStatus();
            }
        }
        else{
            Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
        }
        // Polling starts only for seat bookings; a wallet payment has no block code and shows no
        // timer.
        if (asyncHandler != null && blockCode!=null) {
            asyncHandler.post(asyncHandlerCallback);
        }
        // super.onResume is called last, after the flags and loops are set up.
        super.onResume();
    }

    /**
     * Countdown tick, once a second on the main thread.
     */
    private Runnable handlerCallback = new Runnable() {
        @Override
        public void run() {

            // Drops the fractional part of remainingTime: for example 75.6 becomes 75, then 75000
            // / 1000.0 gives 75.0, which rounds to 75 seconds.
            int seconds=(int) Math.round( ((int) remainingTime) * 1000 / 1000.0);

            // timerText is null until onCreateOptionsMenu runs, so early ticks only count down.
            if (timerText != null) timerText.setText(DateUtils.secondsToString(seconds));

            remainingTime = Math.max(remainingTime - 1, 0);
            // The next tick is scheduled first, so the pause and expiry checks below have to
            // remove that pending post to stop the loop.
            handler.postDelayed(handlerCallback, 1000);
            if(isOnPauseTriggered){
                if (handler != null){
                    handler.removeCallbacks(handlerCallback);
                }
            }

            // At zero the timer is hidden and both the countdown and the poll stop.
            if(remainingTime <=0){

                if(timerText!=null)
                    timerText.setVisibility(View.GONE);

                if (handler != null){
                    handler.removeCallbacks(handlerCallback);
                }
                if (asyncHandler != null){
                    asyncHandler.removeCallbacks(asyncHandlerCallback);
                    asyncHandlerCallback = null;
                }
            }

        }
    };

    private Runnable asyncHandlerCallback = new Runnable() {
        @Override
        public void run() {

            // The next poll is scheduled before this one is sent, so polls stay 6 seconds apart
            // whatever the network delay.
            asyncHandler.postDelayed(asyncHandlerCallback,6000);

            willGetOrderStatus();

            if(asyncHandler != null) {
                if(isOnPauseTriggered){
                    asyncHandler.removeCallbacks(asyncHandlerCallback);
                    asyncHandlerCallback = null;
                }
            }
        }
    };

    /**
     * Loads every navigation itself and watches each URL for the end of the payment flow.
     */
    private class JTWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL loads in this WebView and the method returns true, so no link leaves the app
            // for a browser.
            view.loadUrl(url);
            try {
                URL uri = new URL(url);
                String urlPath = uri.getPath();
                // Only the URL path is checked for "orders" and "account", but the whole URL
                // string is checked for "fbpayament".
                if (urlPath.contains("orders") ||  urlPath.contains("account") || url.contains("fbpayament")) {

                    Intent intent = new Intent(NBRedirectPaymentActivity.this, PostPaymentManagerActivity.class);
                    intent.putExtra("movieId", movieID);
                    intent.putExtra("offers", offers);
                    intent.putExtra("isRechargeForAB", isRechargeForAB);
                    intent.putExtra("amountForWallet", amount);
                    intent.putExtra("total", totalPrice);
                    intent.putExtra("sessionRequiresLogin", sessionRequiresLogin);
                    intent.putExtra("blockCode", blockCode);
                    intent.putExtra("orderID", orderID);
                    intent.putExtra("isPaymentForWallet", isPaymentForWallet);
                    intent.putExtra("sessionId", sessionId);
                    intent.putExtra("walletProvider", walletProvider);
                    intent.putExtra("paymentMode", paymentMode);


                    // The IS_FNB and FNB_ID extras come straight from the launching intent, since
                    // they are not stored in fields.
                    if(NBRedirectPaymentActivity.this.getIntent() != null && NBRedirectPaymentActivity.this.getIntent().getExtras() != null) {
                        intent.putExtra("IS_FNB", NBRedirectPaymentActivity.this.getIntent().getExtras().getBoolean("IS_FNB", false));
                        intent.putExtra("FNB_ID", NBRedirectPaymentActivity.this.getIntent().getExtras().getString("FNB_ID"));
                    }

                    startActivity(intent);
                    // Finishing stops a second back press from returning to the bank page after
                    // the result.
                    finish();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            progress.setVisibility(View.GONE);

            // The window title here is a fixed English string, while setupActionBar sets a
            // localised one.
            NBRedirectPaymentActivity.this.setTitle("Payment");

            // Hides the transition overlay that onCreate showed, uncovering the loaded page.
            UIUtils.showPaymentInProgressViews(false,transitionViewsContainer,staticImg,staticTextView,staticButton,true);


        }

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment, menu);

        MenuItem timerItem = menu.findItem(in.cyvozo.android.R.id.break_timer);
        // This sets timerText for handlerCallback; until this runs, ticks skip the display.
        timerText = (TextView) MenuItemCompat.getActionView(timerItem);
        // The right padding is 8 dp converted to pixels, while left, top and bottom are raw pixel
        // values.
        int right = UIUtils.convertDpToPixel(8, this);
        int left = 30;
        int topAndBottom = 10;
        timerText.setPadding(left, topAndBottom, right, topAndBottom);
        return true;
    }


}
