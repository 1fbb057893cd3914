/*
 * Shows the result of a payment once the user is back from a payment step, and keeps polling the
 * backend until the order or wallet recharge reaches a final state. It then routes to the
 * confirmation, retry or home screens. onCreate reads the booking extras and takes one of three
 * paths. A wallet recharge is checked every 6 seconds through WalletRechargeStatusAsyncTask. An
 * fbData food order is confirmed through OrderViewModel. Anything else goes through a reset call
 * (postReset), whose answer is passed to onPaymentFinished. Three main-thread Handlers drive a
 * one-second countdown, a 6-second block-status poll and a delayed re-reset for pending UPI-style
 * payments, while a Timer thread polls the order through the presenter. The shared paymentStatus
 * string decides what displayStatus and the button handlers show and where they go; onPause and
 * onStop remove pending callbacks, and onResume restarts the polls that were running.
 */
package in.cyvozo.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.JTDialogConfig;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.BlockSeats;
import in.cyvozo.android.model.FbBill;
import in.cyvozo.android.model.FbBillKt;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.Order;
import in.cyvozo.android.model.WalletPaymentStatus;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderContract;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderPresenter;
import in.cyvozo.android.network.PurchasesService;
import in.cyvozo.android.network.WalletRechargeStatusAsyncTask;
import in.cyvozo.android.network.WalletRechargeStatusTaskCompletionListener;
import in.cyvozo.android.payment.PaymentActivity;
import in.cyvozo.android.ui.fragments.JTCommonDialogFragment;
import in.cyvozo.android.ui.viewmodel.OrderViewModel;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.DateUtils;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.FBData;
import in.cyvozo.android.util.IntentUtilsKt;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.NotificationHelper;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.android.util.UIUtils;
import in.cyvozo.android.view.JTCustomSFTextView;

import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import javax.inject.Inject;

/**
 * Receives presenter answers as the CreateOrderView and GetOrderStatusView, wallet recharge task
 * results as its listener, and the two buttons of the common dialog fragment.
 */
public class PostPaymentManagerActivity extends BaseActivity implements PaymentOrderContract.CreateOrderView, PaymentOrderContract.GetOrderStatusView, WalletRechargeStatusTaskCompletionListener, JTCommonDialogFragment.OnDialogFragmentClickListener {
    private TextView title, message, timerText;
    private Button action;
    /**
     * Holds one of "creating", "success", "failed", "cancelled", "unconfirmed" or "", and stays
     * null until the first answer sets it; displayStatus switches on it and the button handlers
     * compare against it.
     */
    private String paymentStatus;
    private Handler handler, asyncHandler, walletRechargeHandler;
    /**
     * Seconds left on the seat block, taken from each block-status response; handlerCallback
     * lowers it by one per tick and never lets it go below 0.
     */
    private float remainingTime;
    private BlockSeats statusResponse;
    private String blockCode, sessionId;
    /**
     * Carries only the block code into the reset request; prepareReset sets it before every call.
     */
    private final Order reset = new Order();
    private Order resetResponse = new Order();
    private PaymentOrderPresenter paymentOrderPresenter;
    private Context context;
    private ImageView transitionImage;
    private JTCustomSFTextView transitionTextContent;
    private ConstraintLayout transitionViewsContainer;
    private Button transitionButton;
    private String paymentMode, movieID;
    @Inject Retrofit retrofit;
    /**
     * isUPIPaymentInProgress turns true once a pending UPI-style payment is being re-checked,
     * which stops progress views and the UPI view from being rebuilt each round;
     * isOnPauseTriggered is true between onPause and onResume, and the runnables read it to stop
     * rescheduling.
     */
    private boolean isUPIPayment, isTezPayment, isUPIPaymentInProgress, isOnPauseTriggered;
    private NotificationHelper notificationHelper;
    private Movie movieData;
    private LinearLayout oldMessageContainer;
    private boolean isPaymentForWallet = false;
    private int amount = 0;
    private Double totalPrice;
    private boolean isRechargeForAB;
    /**
     * Set when the last payment in a reset response is finalized; after that, an order that is
     * still unpaid shows the failed UPI view instead of scheduling another reset.
     */
    private boolean isFinalized = false;
    private Intent intent;
    private String offers;
    private Runnable walletRechargeRunnable;
    private String orderID;
    /**
     * Taken from the latest order or reset body; in the "cancelled" state it chooses the
     * payment-failed view and keeps the callbacks running.
     */
    private boolean isUnPaidBooking;
    private boolean sessionReq;
    private FBData fbData;
    private OrderViewModel orderViewModel;
    /**
     * Non-null exactly while the order poll is running; getOrderStatus checks it and cancelOrder
     * clears it.
     */
    private Timer orderTimer;
    /**
     * Records in onStop whether the order poll was running, so onResume knows whether to start it
     * again.
     */
    private boolean isOrderPollStopped;

    /**
     * Runs on the orderTimer thread, not the main thread, once every 6000 ms while the order poll
     * is active.
     */
    public void willGetOrder() {
        paymentOrderPresenter.getOrder(context, blockCode);
    }

    /**
     * Shows the progress views, then asks every 6000 ms for the recharge status of orderID;
     * results arrive through willStartWalletRechargeStatusTask and
     * onWalletRechargeStatusTaskComplete on this activity.
     */
    private void pollForRechargeStatus() {
        UIUtils.showPaymentInProgressViews(true, transitionViewsContainer, transitionImage, transitionTextContent, transitionButton, true);
        walletRechargeRunnable = new Runnable() {
            @Override
            public void run() {
                // A new task object is built on each tick and is not kept anywhere.
                new WalletRechargeStatusAsyncTask(PostPaymentManagerActivity.this, orderID, PostPaymentManagerActivity.this);
                // Rescheduling inside run makes the check repeat until walletRechargeRunnable is
                // removed: on a FAILED status, in afterRechargeCompletionOperation, or through
                // removeCallbacks in onPause and onStop.
                walletRechargeHandler.postDelayed(this, 6000);
            }
        };
        // The first check also waits the full 6000 ms; it does not run at once.
        walletRechargeHandler.postDelayed(walletRechargeRunnable, 6000);
    }

    /**
     * Hides the progress views and applies the same decision as a reset answer; unlike postReset
     * it does not call displayStatus afterwards, so only what onPaymentFinished itself does
     * changes the screen.
     */
    @Override
    public void onOrderCreated(Order order) {
        UIUtils.showPaymentInProgressViews(false, transitionViewsContainer, transitionImage, transitionTextContent, transitionButton, true);
        isUnPaidBooking = order.isUnPaidBooking();
        onPaymentFinished(order);
    }

    @Override
    public void onOrderCreationFailed(Response<Order> response) {
        if (response != null)
            ErrorUtils.handleRetrofitError(response, "PostPaymentActivity", "getOrderStatus()");
    }

    public void willGetOrderStatus() {
        paymentOrderPresenter.getOrderStatus(context, blockCode, sessionId);
    }

    /**
     * Stores the block status and replaces remainingTime with the server's value, so the countdown
     * is corrected on each poll answer instead of drifting.
     */
    @Override
    public void onOrderResponse(BlockSeats orderStatusResponse) {
        statusResponse = orderStatusResponse;
        remainingTime = statusResponse.getRemainingTime();
        if (statusResponse.getBlockStatus() != null && statusResponse.getBlockStatus().equals("EXPIRED")) {
            if (handler != null) handler.removeCallbacks(handlerCallback);
        }
        // Any tick already queued is removed before posting, so only one handlerCallback chain
        // runs; for example, an answer with remainingTime 90 redraws the timer at 90 immediately
        // and ticks on from there.
        if (handler != null) {
            handler.removeCallbacks(handlerCallback);
            handler.post(handlerCallback);
        }
    }

    @Override
    public void onOrderFailure(Response<BlockSeats> response) {
        if (response != null)
            ErrorUtils.handleRetrofitError(response, "PostPaymentActivity", "getOrderStatus()");
    }

    /**
     * One-second countdown shown in the action-bar timer; when it reaches zero it hides the timer
     * and also ends the block-status poll.
     */
    private Runnable handlerCallback = new Runnable() {
        public void run() {
            // The value passed on is whole seconds. For example, remainingTime
            // 125.7 truncates to 125, and 125 * 1000 / 1000.0 rounds back to 125.
            int seconds = (int) Math.round(((int) remainingTime) * 1000 / 1000.0);
            // timerText is null until onCreateOptionsMenu has run, so early ticks update only
            // remainingTime.
            if (timerText != null) timerText.setText(DateUtils.secondsToString(seconds));
            remainingTime = Math.max(remainingTime - 1, 0);
            // The next tick is queued before the checks below so that those checks can cancel it.
            // With remainingTime 1.0: 1 is shown, the value drops to 0, a tick is queued, and the
            // zero check removes it again.
            handler.postDelayed(handlerCallback, 1000);
            if (isOnPauseTriggered && handler != null) {
                handler.removeCallbacks(handlerCallback);
            }
            if (remainingTime <= 0) {
                if (timerText != null) timerText.setVisibility(View.GONE);
                if (handler != null) handler.removeCallbacks(handlerCallback);
                if (asyncHandler != null) {
                    asyncHandler.removeCallbacks(asyncHandlerCallback);
                    // Clearing the field means this runnable chain can no longer reschedule the
                    // block-status poll.
                    asyncHandlerCallback = null;
                }
            }
        }
    };

    /**
     * Asks for the block status every 6000 ms; each answer reaches onOrderResponse and corrects
     * the countdown.
     */
    private Runnable asyncHandlerCallback = new Runnable() {
        public void run() {
            // The next run is queued before the request, so the pause check below can still remove
            // it.
            asyncHandler.postDelayed(asyncHandlerCallback, 6000);
            willGetOrderStatus();
            if (asyncHandler != null && isOnPauseTriggered) {
                asyncHandler.removeCallbacks(asyncHandlerCallback);
                asyncHandlerCallback = null;
            }
        }
    };

    /**
     * Re-runs postReset once for a pending UPI-style payment. It does not queue itself again; the
     * cycle continues only because onPaymentFinished posts it again after each reset answer that
     * is still pending.
     */
    private Runnable upiHandlerCallback = new Runnable() {
        public void run() {
            // Being set before postReset keeps postReset from showing the progress views over the
            // UPI view already on screen.
            isUPIPaymentInProgress = true;
            postReset();
            if (asyncHandler != null && isOnPauseTriggered) {
                asyncHandler.removeCallbacks(upiHandlerCallback);
                asyncHandlerCallback = null;
            }
        }
    };

    /**
     * Refreshes the block status, restarts the block poll, and resumes the wallet and order polls
     * that onPause or onStop interrupted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AndroidUtils.isNetworkConnected(this)) {
            if (blockCode != null) willGetOrderStatus();
        } else {
            JtUtilKt.genericNetworkErrorToast(this);
        }
        if (asyncHandler != null && blockCode != null) {
            asyncHandler.post(asyncHandlerCallback);
        }
        // isOnPauseTriggered is false on the first resume after onCreate, so the wallet poll that
        // onCreate started is not started a second time.
        if (isPaymentForWallet && isOnPauseTriggered) pollForRechargeStatus();
        isOnPauseTriggered = false;
        // onStop has cleared orderTimer through cancelOrder, so this starts a new Timer rather
        // than returning early.
        if (isOrderPollStopped) getOrderStatus();
        isOrderPollStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        removeCallbacks();
        paymentOrderPresenter.cancelCalls();
        // The order poll stops with the screen and starts again when it resumes.
        isOrderPollStopped = orderTimer != null;
        // Must come after the flag above: cancelOrder sets orderTimer to null, and the flag would
        // then always read false.
        cancelOrder();
    }

    /**
     * timerText is the action view of the break_timer menu item; handlerCallback writes the
     * countdown into it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment, menu);
        MenuItem item = menu.findItem(R.id.break_timer);
        timerText = (TextView) MenuItemCompat.getActionView(item);
        timerText.setPadding(10, 0, 10, 0);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_payment_manager);
        transitionImage = findViewById(R.id.transition_image);
        transitionTextContent = findViewById(R.id.transition_text_content);
        transitionViewsContainer = findViewById(R.id.transition_views_container);
        transitionButton = findViewById(R.id.transition_button);
        context = this;

        ((CyvozoApplication) getApplication()).getPurchaseNetComponent().inject(this);
        paymentOrderPresenter = new PaymentOrderPresenter(context, this, this);
        setupActionBar();

        // The launching intent must carry extras; several of the keys read here are passed on
        // again to CardPaymentActivity by setupButton, onClick and onPositiveButtonClicked.
        Bundle extras = getIntent().getExtras();
        fbData = IntentUtilsKt.fnbOrder(getIntent());
        orderViewModel = ViewModelProviders.of(this).get(OrderViewModel.class);
        // fbData is read from the intent and used without a null check, both here and when
        // choosing fbReset below.
        orderViewModel.setFbId(fbData.getFnbId());
        offers = extras.getString("offers", "");
        isRechargeForAB = extras.getBoolean("isRechargeForAB");
        totalPrice = extras.getDouble("total", 22.2);
        amount = extras.getInt("amountForWallet", 0);
        sessionReq = extras.getBoolean("sessionRequiresLogin");
        blockCode = extras.getString("blockCode");
        isPaymentForWallet = extras.getBoolean("isPaymentForWallet", false);
        orderID = extras.getString("orderID");
        movieID = extras.getString("movieId");
        oldMessageContainer = findViewById(R.id.old_message_container);
        paymentMode = extras.getString("paymentMode");
        isUPIPayment = extras.getBoolean("isUPIPayment");
        isTezPayment = extras.getBoolean("isTezPayment");
        sessionId = extras.getString("sessionId");

        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        action = findViewById(R.id.action);
        // Handlers built without a Looper argument bind to the looper of the thread that creates
        // them, here the main thread, so every runnable on them runs on the UI thread.
        handler = new Handler();
        asyncHandler = new Handler();
        walletRechargeHandler = new Handler();

        // Only one of the three result paths is started: the wallet recharge poll, the food-order
        // confirmation, or the reset call for a ticket booking.
        if (AndroidUtils.isNetworkConnected(this)) {
            if (isPaymentForWallet) {
                pollForRechargeStatus();
            } else {
                if (fbData.isFnb()) {
                    fbReset();
                } else {
                    postReset();
                }
            }
        } else {
            JtUtilKt.genericNetworkErrorToast(this);
        }
    }

    /**
     * Confirms a food order through the view model. A bill with at least one payment goes to
     * confirmation when FbBillKt.isOrderFinalised accepts it and to the failed view otherwise. A
     * bill with no payments changes nothing, so the progress state stays on screen.
     */
    private void fbReset() {
        orderViewModel.paymentFbSeparateOrderConfirm(fbData.getFnbId(), new OrderViewModel.FbSeparateOrderListener() {
            @Override
            public void orderSuccessful(FbBill fbBill) {
                if (fbBill.getPayments() != null && fbBill.getPayments().length > 0) {
                    if (FbBillKt.isOrderFinalised(fbBill)) {
                        goToConfirmationActivity();
                    } else {
                        paymentStatus = "failed";
                        displayStatus(paymentStatus);
                    }

                }
            }

            @Override
            public void orderFailed() {
                paymentStatus = "failed";
                displayStatus(paymentStatus);
            }
        });
    }
    /**
     * The flag is set before the removals, so a runnable that is already running also sees it and
     * stops rescheduling.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isOnPauseTriggered = true;
        removeCallbacks();
    }

    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(CyvozoApplication.languageString.getLangString("APPS_PAYMENT_PAGE_TITLE"));
    }

    /**
     * Called as a recharge status task starts: hides the action button and shows the UPI view only
     * while no UPI payment is marked in progress. Setting "creating" here means a later answer
     * that is neither SUCCESS nor FAILED leaves the status at "creating".
     */
    @Override
    public void willStartWalletRechargeStatusTask() {
        action.setVisibility(View.GONE);
        if ((isUPIPayment || isTezPayment) && !isUPIPaymentInProgress) showUpiPaymentProgressDialog();
        paymentStatus = "creating";
    }

    /**
     * An unsuccessful response changes nothing and the poll goes on. SUCCESS calls
     * displayStatus("success"), which stops the poll in afterRechargeCompletionOperation. Any
     * other status keeps "creating" and only marks the payment as in progress.
     */
    @Override
    public void onWalletRechargeStatusTaskComplete(Boolean responseIsSuccessful, WalletPaymentStatus walletPaymentStatus) {
        if (responseIsSuccessful) {
            String status = walletPaymentStatus.getStatus();
            if (status.equals("SUCCESS")) {
                paymentStatus = "success";
            } else if (status.equals("FAILED")) {
                paymentStatus = "failed";
                // A failed recharge is final: its poll stops, as afterRechargeCompletionOperation
                // stops it for a successful one.
                walletRechargeHandler.removeCallbacks(walletRechargeRunnable);
            }
            if (TextUtils.isEmpty(paymentStatus) || paymentStatus.equals("creating")) {
                isUPIPaymentInProgress = true;
            } else {
                displayStatus(paymentStatus);
            }
        }
    }

    /**
     * Stops the recharge poll and, 1000 ms later, leaves the screen. Without a block code it goes
     * to the wallet, either via LaunchActivity or ABWalletManagerActivity for AB recharges. With a
     * block code it goes back to PaymentActivity for that block.
     */
    private void afterRechargeCompletionOperation() {
        if (walletRechargeHandler != null) {
            walletRechargeHandler.removeCallbacks(walletRechargeRunnable);
            // Once the field is null, later removeCallbacks calls for it do nothing.
            walletRechargeRunnable = null;
        }
        // Because of the delay, the success view that displayStatus has just set stays on screen
        // for 1000 ms before the next activity starts.
        new Handler().postDelayed(() -> {
            if (orderID != null)
                AnalyticsManager.Companion.getInstance(this).sendEvent("wallet", "failed", orderID);
            if (TextUtils.isEmpty(blockCode)) {
                if (!isRechargeForAB) {
                    intent = new Intent(this, LaunchActivity.class);
                    intent.putExtra("redirectToWallet", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    intent = new Intent(this, ABWalletManagerActivity.class);
                    intent.putExtra("isComingSoon", true);
                    intent.putExtra("movieId", movieID);
                    intent.putExtra("isRechargeForAB", isRechargeForAB);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            } else {
                intent = PaymentActivity.Companion.startActivityIntent(this, blockCode);
                // Records on OfferUtil that a recharge was done before the user returns to the
                // payment screen for this block.
                OfferUtil.getInstance().setHasDoneRecharge(true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                removeCallbacks();
            }
            startActivity(intent);
        }, 1000);
    }

    /**
     * Starts the order poll, or keeps the running one; the progress views are shown either way.
     */
    private void getOrderStatus() {
        UIUtils.showPaymentInProgressViews(true, transitionViewsContainer, transitionImage, transitionTextContent, transitionButton, true);
        // One poll at a time: an answer that asks for polling again keeps the running one.
        if (orderTimer != null) return;
        orderTimer = new Timer();
        // TimerTask runs on the Timer's own thread rather than the main thread. The first call is
        // immediate and later calls come every 6000 ms, until cancelOrder stops them.
        orderTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                willGetOrder();
            }
        }, 0, 6000);
    }

    /**
     * Turns an order into paymentStatus. Cancelled orders stop the order poll. Paid and confirmed
     * orders go to confirmation. Paid but unconfirmed orders raise a notification and start the
     * poll. Orders that are neither paid nor confirmed either wait on a pending payment or fail. A
     * confirmed but unpaid order matches no branch and leaves paymentStatus as it was.
     */
    private void onPaymentFinished(Order response) {
        boolean isPaid = response.isPaid();
        boolean isConfirmed = response.isConfirmed();

        if (response.isCancelled()) {
            paymentStatus = "cancelled";
            cancelOrder();
        } else if (isPaid && isConfirmed) {
            paymentStatus = "success";
            // The bill total is cast to long, which truncates it: 450.75 is sent as 450.
            AnalyticsManager.Companion.getInstance(this).sendEvent("order", "confirmed", blockCode, ((long) response.getBill().getTotal()));
            cancelOrder();
            goToConfirmationActivity();
        } else if (isPaid) {
            paymentStatus = "unconfirmed";
            // Runs on every answer that is paid but unconfirmed, so the notification is posted
            // again each time such an answer arrives.
            notificationHelper = new NotificationHelper(this, "order_channel", "Your Cyvozo Booking", "Your order is being processed. You will receive an email and SMS on confirmation.", R.mipmap.ic_launcher, LaunchActivity.class);
            notificationHelper.showCommonNotification();
            getOrderStatus();
        } else if (!isConfirmed) {
            // Only these three configured payment codes wait for a pending payment; any other mode
            // is marked failed right away.
            if (paymentMode != null && (paymentMode.equals(Constants.config.getAmazonPaymentCode()) || paymentMode.equals(Constants.config.getUpiPaymentCode()) || paymentMode.equals(Constants.config.getTezByGooglePaymentCode()))) {
                // An empty status falls into the default case of displayStatus, which hides the
                // old title, message and action views.
                paymentStatus = "";
                // A finalized last payment on an unpaid order shows the failed UPI view, and no
                // further reset is scheduled.
                if (isFinalized) {
                    try {
                        showUpiPaymentProgressDialog();
                    } catch (Exception e) {
                        JtUtilKt.genericErrorToast(this);
                    }
                    return;
                }
                if (!isUPIPaymentInProgress) {
                    try {
                        showUpiPaymentProgressDialog();
                    } catch (Exception e) {
                        JtUtilKt.genericErrorToast(this);
                    }
                }
                // Removing before posting keeps a single pending upiHandlerCallback, even when
                // reset answers arrive back to back.
                if (asyncHandler != null) asyncHandler.removeCallbacks(upiHandlerCallback);
                asyncHandler.postDelayed(upiHandlerCallback, 6000);
            } else {
                paymentStatus = "failed";
            }
        }
    }

    private void goToConfirmationActivity() {
        ConfirmationActivity.Companion.startActivityIntentAfterTicketBooked(this, blockCode, true);
    }

    /**
     * Timer.cancel stops future runs, though a run already executing finishes; clearing the field
     * lets getOrderStatus start a fresh Timer later.
     */
    private void cancelOrder() {
        if (orderTimer != null) orderTimer.cancel();
        orderTimer = null;
    }

    private void prepareReset() {
        reset.setBlock_code(blockCode);
    }

    /**
     * Sends the reset request for the block and handles its answer on the main thread through the
     * enqueue callback. The access token is sent only when the session requires a login, and the
     * sales channel header is the configured channel followed by "-ANDROID".
     */
    private void postReset() {
        prepareReset();
        // While a UPI payment is in progress the UPI view stays on screen and is not replaced by
        // the generic progress views.
        if (!isUPIPaymentInProgress) {
            UIUtils.showPaymentInProgressViews(true, transitionViewsContainer, transitionImage, transitionTextContent, transitionButton, true);
        }
        String token = sessionReq ? Constants.accessToken : null;

        ((CyvozoApplication) getApplication()).getPurchaseHeaderNetComponent().inject(this);
        // Now we have our Retrofit object.
        PurchasesService purchaseService = retrofit.create(PurchasesService.class);
        Call<Order> call = purchaseService.hitReset(reset.getBlock_code(), token, Constants.config.getSalesChannel() + "-ANDROID", "ANDROID");

        call.enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    resetResponse = response.body();
                    if (resetResponse != null) {
                        isUnPaidBooking = resetResponse.isUnPaidBooking();
                    }
                    // A missing body or an empty payment list only shows an error toast, and the
                    // progress views stay up.
                    if (resetResponse != null && resetResponse.getPayments() != null && !resetResponse.getPayments().isEmpty()) {
                        int size = resetResponse.getPayments().size();
                        // Five or more payment attempts end the flow as cancelled without calling
                        // onPaymentFinished; with 4 payments the last one checked is at index 3.
                        if (size >= 5) {
                            paymentStatus = "cancelled";
                            displayStatus(paymentStatus);
                            return;
                        }
                        // Only the most recent payment decides whether the attempt is final and
                        // which analytics event is sent.
                        if (resetResponse.getPayments().get(size - 1).isFinalized()) {
                            UIUtils.showPaymentInProgressViews(false, transitionViewsContainer, transitionImage, transitionTextContent, transitionButton, true);
                            isFinalized = true;
                            if (resetResponse.getPayments().get(size - 1).isSuccessful()) {
                                AnalyticsManager.Companion.getInstance(PostPaymentManagerActivity.this).sendEvent("payment", "succeeded", blockCode, ((long) resetResponse.getBill().getTotal()));
                            } else {
                                AnalyticsManager.Companion.getInstance(PostPaymentManagerActivity.this).sendEvent("payment", "failed", blockCode, ((long) resetResponse.getBill().getTotal()));
                            }
                        }
                        // onPaymentFinished sets paymentStatus first, so displayStatus then shows
                        // the state decided from this answer.
                        onPaymentFinished(resetResponse);
                        displayStatus(paymentStatus);
                    } else JtUtilKt.genericErrorToast(PostPaymentManagerActivity.this);
                } else {
                    // HTTP 409 Conflict is not treated as an error; it switches to polling the
                    // order through the timer.
                    if (response.code() == HttpURLConnection.HTTP_CONFLICT) {
                        getOrderStatus();
                    } else {
                        ErrorUtils.handleRetrofitError(response, "PostPaymentActivity", "postReset()");
                        UIUtils.showPaymentInProgressViews(false, transitionViewsContainer, transitionImage, transitionTextContent, transitionButton, true);
                        JtUtilKt.genericErrorToast(PostPaymentManagerActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                UIUtils.showPaymentInProgressViews(false, transitionViewsContainer, transitionImage, transitionTextContent, transitionButton, true);
                JtUtilKt.genericErrorToast(PostPaymentManagerActivity.this);

            }
        });
    }

    /**
     * Shows the view for a status string. The PAYMENT_FAILED text takes an actorName placeholder,
     * filled from the first cast member of movieData when one is available and otherwise from a
     * fixed name.
     */
    private void displayStatus(String status) {
        ArrayMap<String, String> placeholders = new ArrayMap<>();
        if (movieData != null && movieData.getCast() != null && movieData.getCast().get(0) != null && movieData.getCast().get(0).getName() != null) {
            placeholders.put("actorName", movieData.getCast().get(0).getName());
        } else {
            placeholders.put("actorName", "Shah Rukh Khan");
        }
        switch (status) {
            case "creating":
                title.setText("Attempting Payment");
                message.setText(CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_WAIT"));
                message.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                action.setVisibility(View.GONE);
                break;

            case "created":
                title.setText(CyvozoApplication.languageString.getLangString("PAYMENT_STARTED"));
                String createdMessage = isPaymentForWallet ? CyvozoApplication.languageString.getLangString("PAYMENT_STARTED") : CyvozoApplication.languageString.getLangString("PAYMENT_PROGRESS");
                message.setText(createdMessage);
                message.setVisibility(View.VISIBLE);
                title.setVisibility(View.VISIBLE);
                action.setVisibility(View.VISIBLE);
                break;

            case "unconfirmed":
                message.setText(CyvozoApplication.languageString.getLangString("PAYMENT_ORDER_PEDNING"));
                message.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                action.setVisibility(View.GONE);
                break;

            // For ticket bookings only the button is wired here; onPaymentFinished has already
            // started the confirmation screen.
            case "success":
                setupButton();
                if (isPaymentForWallet) {
                    setupStaticAndTransitionViews(false, R.drawable.wallet_recharge_illustration, CyvozoApplication.languageString.getLangString("PAYMENT_SUCCESS"), "");
                    OfferUtil.getInstance().resetPromoCodes();
                    afterRechargeCompletionOperation();
                }
                break;

            case "failed":
                setupButton();
                setupStaticAndTransitionViews(true, R.drawable.payment_failed_illustration, CyvozoApplication.languageString.getLangString("PAYMENT_FAILED", placeholders), CyvozoApplication.languageString.getLangString("GENERAL_TRY_AGAIN_BUTTON"));
                break;

            // A booking marked unpaid shows the payment-failed view with a home button and keeps
            // its callbacks, while other bookings stop all callbacks and show the cancelled view.
            case "cancelled":
                setupButton();
                if (!isUnPaidBooking) {
                    removeCallbacks();
                    setupStaticAndTransitionViews(true, R.drawable.payment_cancelled_illustration, CyvozoApplication.languageString.getLangString("ORDER_CANCELLED"), CyvozoApplication.languageString.getLangString("GENERAL_HOME_BUTTON"));
                    AnalyticsManager.Companion.getInstance(PostPaymentManagerActivity.this).sendEvent("order", "cancelled", blockCode);
                } else {
                    setupStaticAndTransitionViews(true, R.drawable.payment_failed_illustration, CyvozoApplication.languageString.getLangString("PAYMENT_FAILED", placeholders), CyvozoApplication.languageString.getLangString("GENERAL_HOME_BUTTON"));
                }
                break;

            // Covers the empty status set for pending UPI-style payments, hiding the old message
            // views.
            default:
                message.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                action.setVisibility(View.GONE);
        }
    }

    /**
     * Sets what the transition button does. With a known payment mode it retries: through
     * PaymentActivity for ticket bookings, or through CardPaymentActivity for wallet and AB
     * recharges, carrying the original extras. The checks below then run for every tap.
     */
    private void setupButton() {
        transitionButton.setOnClickListener((view) -> {
            if (paymentMode != null) {
                if (paymentMode.equals(Constants.config.getWalletPaymentCode())) {
                    paymentStatus = "cancelled";
                }
                if (!isRechargeForAB && !isPaymentForWallet) {
                    startActivity(PaymentActivity.Companion.startActivityIntent(this, blockCode));
                    finish();
                } else {
                    Intent intent = new Intent(this, CardPaymentActivity.class);
                    intent.putExtra("blockCode", blockCode);
                    intent.putExtra("sessionId", sessionId);
                    intent.putExtra("total", totalPrice);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("amountForWallet", amount);
                    intent.putExtra("paymentMode", paymentMode);
                    intent.putExtra("isRechargeForAB", isRechargeForAB);
                    intent.putExtra("isPaymentForWallet", isPaymentForWallet);
                    intent.putExtra("isUPIPayment", isUPIPayment);
                    intent.putExtra("isTezPayment", isTezPayment);
                    startActivity(intent);
                    finish();
                }
            }
            // A "cancelled" state on a booking not marked unpaid resets offers and returns to
            // LaunchActivity, with the activities above it cleared.
            if (paymentStatus.equals("cancelled") && !isUnPaidBooking) {
                removeCallbacks();
                Intent intent = new Intent(this, LaunchActivity.class);
                OfferUtil.getInstance().reset();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (!isPaymentForWallet && paymentMode == null) {
                startActivity(PaymentActivity.Companion.startActivityIntent(this, blockCode));
                finish();
            }
        });
    }

    /**
     * Replaces the old message layout with the illustration, the text and, when asked for, the
     * button with its label; the button's click handler is set separately by setupButton or
     * showUpiPaymentProgressDialog.
     */
    private void setupStaticAndTransitionViews(boolean shouldDisplayButton, int drawable, String text, String buttonText) {
        oldMessageContainer.setVisibility(View.GONE);
        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionImage.setBackgroundResource(drawable);
        transitionButton.setVisibility(View.GONE);
        transitionTextContent.setText(text);
        if (shouldDisplayButton) {
            transitionButton.setVisibility(View.VISIBLE);
            transitionButton.setText(buttonText);
        }
    }


    /**
     * Handles taps on the action view. In this method the wallet payment code only marks the
     * status cancelled, so that the check below sends the user home.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.action) {
            if (paymentMode != null) {
                if (paymentMode.equals(Constants.config.getWalletPaymentCode())) {
                    paymentStatus = "cancelled";
                } else if (!isRechargeForAB && !isPaymentForWallet) {
                    startActivity(PaymentActivity.Companion.startActivityIntent(this, blockCode));
                    finish();
                } else {
                    Intent intent = new Intent(this, CardPaymentActivity.class);
                    intent.putExtra("blockCode", blockCode);
                    intent.putExtra("sessionId", sessionId);
                    intent.putExtra("total", totalPrice);
                    intent.putExtra("amountForWallet", amount);
                    intent.putExtra("paymentMode", paymentMode);
                    intent.putExtra("isRechargeForAB", isRechargeForAB);
                    intent.putExtra("isPaymentForWallet", isPaymentForWallet);
                    startActivity(intent);
                    finish();
                }
            }
            // == compares references here; it matches when paymentStatus holds the literal
            // "cancelled" assigned above, because identical string literals are interned to one
            // object.
            if (paymentStatus == "cancelled") {
                removeCallbacks();
                Intent intent = new Intent(this, LaunchActivity.class);
                OfferUtil.getInstance().reset();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    private void showPaymentInProgressDialog() {
        final DialogFragment newFragment = JTCommonDialogFragment.buildPaymentInProgressDialog();
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * The up arrow never leaves this screen; it shows the payment-in-progress dialog, and any
     * exception while showing it falls back to a toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!isFinishing()) {
                    try {
                        showPaymentInProgressDialog();
                    } catch (Exception e) {
                        Toast.makeText(this, CyvozoApplication.languageString.getLangString("PAYMENT_STARTED"), Toast.LENGTH_LONG).show();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Like the up arrow, back shows the payment-in-progress dialog instead of leaving.
            try {
                showPaymentInProgressDialog();
            } catch (Exception e) {
                Toast.makeText(this, CyvozoApplication.languageString.getLangString("PAYMENT_STARTED"), Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the transition views for a UPI-style payment rather than opening a dialog. A
     * finalized payment shows the failed view with a try-again action. Otherwise the first of the
     * three codes checked in onPaymentFinished gets the generic progress views, and the rest get
     * acceptance text with a cancel button.
     */
    private void showUpiPaymentProgressDialog() {
        transitionViewsContainer.setVisibility(View.VISIBLE);
        transitionButton.setVisibility(View.VISIBLE);
        ArrayMap<String, String> placeholders = new ArrayMap<>();
        if (movieData != null && movieData.getCast() != null && movieData.getCast().get(0) != null && movieData.getCast().get(0).getName() != null) {
            placeholders.put("actorName", movieData.getCast().get(0).getName());
        } else {
            placeholders.put("actorName", "Shah Rukh Khan");
        }

        // The pending re-reset is removed so that a finalized failure is not checked again;
        // tapping try again clears isFinalized before restarting payment.
        if (isFinalized) {
            if (asyncHandler != null) asyncHandler.removeCallbacks(upiHandlerCallback);
            transitionImage.setBackgroundResource(R.drawable.payment_failed_illustration);
            transitionTextContent.setText(CyvozoApplication.languageString.getLangString("PAYMENT_FAILED", placeholders));
            transitionButton.setText(CyvozoApplication.languageString.getLangString("GENERAL_TRY_AGAIN_BUTTON"));
            transitionButton.setOnClickListener((view) -> {
                isFinalized = false;
                setupUPIOnClick();
            });
        } else {
            // paymentMode must be non-null on this branch, since equals is called on it directly.
            if (paymentMode.equals(Constants.config.getAmazonPaymentCode())) {
                UIUtils.showPaymentInProgressViews(true, transitionViewsContainer, transitionImage, transitionTextContent, transitionButton, true);
            } else {
                transitionImage.setBackgroundResource(R.drawable.payment_progress_illustration);
                transitionTextContent.setText(CyvozoApplication.languageString.getLangString("UPI_ACCEPT") + "\n\n" + CyvozoApplication.languageString.getLangString("UPI_NOTICE"));
                transitionButton.setText(CyvozoApplication.languageString.getLangString("REMOVE_OFFER_CONFIRMATION_POPUP_CANCEL_BUTTON"));
                transitionButton.setOnClickListener((view) -> {
                    try {
                        showCancelDialog();
                    } catch (Exception e) {
                        JtUtilKt.genericErrorToast(this);
                    }
                });
            }
        }
    }

    /**
     * The answer comes back through onPositiveButtonClicked and onNegativeButtonClicked, which
     * this activity provides as the dialog's click listener.
     */
    private void showCancelDialog() {
        final DialogFragment newFragment = JTCommonDialogFragment.newInstance(CyvozoApplication.languageString.getLangString("CANCEL_PENDING_UPI_PAYMENT_POPUP_TITLE"), CyvozoApplication.languageString.getLangString("CANCEL_PENDING_UPI_PAYMENT_POPUP_MESSAGE"), "", CyvozoApplication.languageString.getLangString("CANCEL_PENDING_UPI_PAYMENT_POPUP_CONFIRM_BUTTON"), CyvozoApplication.languageString.getLangString("CANCEL_BOOKING_FLOW_POPUP_CANCEL_BUTTON"), JTDialogConfig.DialogType.NORMAL, false);
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Stops all polls and reopens PaymentActivity for the block; this activity is not finished.
     */
    private void setupUPIOnClick() {
        removeCallbacks();
        if (asyncHandler != null) {
            asyncHandler.removeCallbacks(upiHandlerCallback);
            startActivity(PaymentActivity.Companion.startActivityIntent(this, blockCode));
        }
    }

    /**
     * Stops the countdown, the block-status poll and the wallet poll. upiHandlerCallback is not
     * removed here, so callers that must end the UPI re-reset remove it themselves.
     */
    private void removeCallbacks() {
        if (handler != null) handler.removeCallbacks(handlerCallback);
        if (asyncHandler != null) asyncHandler.removeCallbacks(asyncHandlerCallback);
        if (walletRechargeHandler != null)
            walletRechargeHandler.removeCallbacks(walletRechargeRunnable);
    }

    /**
     * Closing the cancel dialog without confirming puts the UPI progress view back while a UPI
     * payment is still in progress.
     */
    @Override
    public void onNegativeButtonClicked() {
        try {
            if ((isUPIPayment || isTezPayment) && isUPIPaymentInProgress) {
                showUpiPaymentProgressDialog();
            }
        } catch (Exception e) {
            JtUtilKt.genericErrorToast(this);
        }
    }

    /**
     * Abandons the pending payment and stops every poll, including the UPI re-reset. Without a
     * block code it returns to the wallet, through LaunchActivity or, for AB recharges,
     * CardPaymentActivity. With a block code it goes home and removes the order notification.
     */
    @Override
    public void onPositiveButtonClicked() {
        if (asyncHandler != null) asyncHandler.removeCallbacks(upiHandlerCallback);
        removeCallbacks();
        Intent intent;
        if (blockCode == null) {
            if (!isRechargeForAB) {
                intent = new Intent(this, LaunchActivity.class);
                intent.putExtra("redirectToWallet", true);
            } else {
                intent = new Intent(this, CardPaymentActivity.class);
                intent.putExtra("blockCode", blockCode);
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("total", totalPrice);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("amountForWallet", amount);
                intent.putExtra("paymentMode", paymentMode);
                intent.putExtra("isRechargeForAB", isRechargeForAB);
                intent.putExtra("isPaymentForWallet", isPaymentForWallet);
                intent.putExtra("isUPIPayment", isUPIPayment);
                intent.putExtra("isTezPayment", isTezPayment);
                // finish only schedules the activity to close, so the shared startActivity below
                // still runs with this intent.
                finish();
            }
        } else {
            intent = new Intent(this, LaunchActivity.class);
            removeCallbacks();
            if (asyncHandler != null) asyncHandler.removeCallbacks(upiHandlerCallback);
            if (notificationHelper != null) {
                notificationHelper.cancelNotification();
            }
        }
        // Offers are reset and the target is started with the activities above it cleared, on both
        // paths.
        OfferUtil.getInstance().reset();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
