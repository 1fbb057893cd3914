/*
 * Shows the booking confirmation screen: it loads the order by its block code, then loads the
 * session's layout data, and only then fills the views, schedules reminders and lists the booked
 * seats. Control runs from onCreate through init and willGetOrder to the order presenter, then
 * onOrderCreated, willFetchSessionDataPax, the session presenter, onSessionDataPaxFetched and
 * finally setupData; each failure callback hides the loaders and shows a generic error toast. The
 * order from the first fetch is kept in orderResponse and read later by setupData and setupAlarm,
 * so those run only after onOrderCreated. Flags from the launch intent choose between a plain
 * loader and a payment-success illustration, and whether results appear at once or after a
 * three-second pause. Back and Up both leave through takeHome, which clears shared offer state and
 * returns to LaunchActivity.
 */
package in.cyvozo.android.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.DateUtilsKt;
import in.cyvozo.android.ImageViewUtilKt;
import in.cyvozo.android.JTDialogConfigTwo;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.Breakup;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.model.Order;
import in.cyvozo.android.model.Seat;
import in.cyvozo.android.model.Sessions;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderContract;
import in.cyvozo.android.mvp_payment_activity.PaymentOrderPresenter;
import in.cyvozo.android.mvp_seat_layout.SeatLayoutContract;
import in.cyvozo.android.mvp_seat_layout.SessionDataPaxPresenter;
import in.cyvozo.android.network.AdminApi;
import in.cyvozo.android.network.CyvozoService;
import in.cyvozo.android.network.LoginHelper;
import in.cyvozo.android.network.ResultCallback;
import in.cyvozo.android.network.RetrofitClient;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.receiver.ShowReminderReceiver;
import in.cyvozo.android.ui.fragments.ExperienceDialog;
import in.cyvozo.android.ui.fragments.JTCommonDialogFragmentTwo;
import in.cyvozo.android.util.AnalyticsManager;
import in.cyvozo.android.util.AndroidUtils;
import in.cyvozo.android.util.DateParser;
import in.cyvozo.android.util.ErrorUtils;
import in.cyvozo.android.util.JtUtilKt;
import in.cyvozo.android.util.KotlinListUtil;
import in.cyvozo.android.util.NotificationHelper;
import in.cyvozo.android.util.OfferUtil;
import in.cyvozo.android.util.OrderUtilKt;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomSFTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Acts as the view for two presenters: the order presenter's callbacks deliver the Order, and the
 * session presenter's callbacks deliver the layout data; the fields hold view references plus the
 * state carried from one stage to the next.
 */
@Deprecated
public class ConfirmationOldActivity extends BaseActivity implements PaymentOrderContract.CreateOrderView, SeatLayoutContract.ISessionPaxView {

    private TextView dateView;
    private JTCustomTextView movieInfo;
    private TextView theatreInfo;
    private TextView time;
    private TextView seatsConfirmed;
    private TextView experience;
    private TextView phone;
    private TextView email;
    private TextView seats;
    private TextView amount;
    private TextView cityInfo;
    private TextView languageInfo;
    private TextView offerInfo;
    private TextView cheersMovie;
    private TextView cheersMessage;
    private TextView cancelled;
    private TextView refunded;
    private TextView dndSensShowText;
    /**
     * Null until onOrderCreated stores the fetched order; setupActionBar checks for null, while
     * setupData and setupAlarm assume it is already set.
     */
    private Order orderResponse;
    /**
     * Read from the "blockCode" intent extra; it keys the order fetch, labels the analytics event
     * and is sent with the notify request.
     */
    private String blockCode;
    private ImageView blurView, poster;
    private ImageView expandView;
    private TextView seatsCountTextView;
    /**
     * Flipped by each tap on expandLayout; it starts false, so the first tap shows subFilter and
     * the next one hides it.
     */
    private boolean isOrderSubLayoutVisible;
    private RelativeLayout expandLayout;
    private LinearLayout subFilter;
    private LinearLayout expandLessContainer;
    private ConstraintLayout container;
    private ImageView staticImg;
    private JTCustomSFTextView staticTextView;
    private LinearLayout progress;
    //notification
    private boolean showNotification = true;
    /**
     * Built in newOrder for each order confirmed while notifications are enabled.
     */
    private NotificationHelper notificationHelper;

    private PaymentOrderPresenter paymentOrderPresenter;

    /**
     * Copied from the order in onOrderCreated; it is the key for the session data fetch, so that
     * fetch cannot start before the order arrives.
     */
    private String sessionId;
    private SessionDataPaxPresenter sessionDataPaxPresenter;

    /**
     * Unpaid and BA bookings get the plain progress loader; every other booking gets the
     * payment-success illustration, which stays up until onSessionDataPaxFetched hides it.
     */
    public void willGetOrder() {
          if (isUnPaidBooking || isBA) {
            progress.setVisibility(View.VISIBLE);
        } else {
            setupProgress(true);
        }
        paymentOrderPresenter.getOrder(this, blockCode);
    }

    /**
     * true shows the transition container with the success image and the localized PAYMENT_SUCCESS
     * text; false only hides the container, leaving its image and text as they were.
     */
    private void setupProgress(boolean isAnimateGif) {
        if (isAnimateGif) {
            container.setVisibility(View.VISIBLE);
            staticImg.setBackgroundResource(R.drawable.payment_successful_illustration);
            staticTextView.setText(CyvozoApplication.languageString.getLangString("PAYMENT_SUCCESS"));
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderCreated(Order order) {
        // Stored before anything else, because the action bar title, the summary toggle and the
        // later setupData call all read orderResponse.
        orderResponse = order;
        isUnPaidBooking = order.isUnPaidBooking();
        // Run again now that the order is known, so BA orders can switch from the generic title to
        // one showing the booking code.
        setupActionBar();
        // Each tap flips isVisible and shows or hides the bill summary; the arrow spins a full
        // turn and swaps between up and down icons.
        expandLessContainer.setOnClickListener(v -> {
            isVisible = !isVisible;
            paymentSummaryFragmentContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (paymentSummaryFragmentContainer.getVisibility() == View.VISIBLE) {
                paymentExpandSummaryIndicator.animate().rotationBy(360);
                paymentExpandSummaryIndicator.setImageResource(R.drawable.ab_indicator_up);
            } else {
                paymentExpandSummaryIndicator.animate().rotationBy(360);
                paymentExpandSummaryIndicator.setImageResource(R.drawable.ab_indicator_down);
            }

            // A new summary fragment replaces the old one on every expansion, so it is rebuilt
            // each time it is opened; seatClassName is set in setupData and is still null if this
            // is tapped before then.
            if (paymentSummaryFragmentContainer.getVisibility() == View.VISIBLE) {
                PaymentSummaryOldFragment paymentBillFragment = PaymentSummaryOldFragment.newInstance();

                Bundle arguments = new Bundle();
                arguments.putString("seatClass", seatClassName);
                paymentBillFragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction().replace(R.id.payment_line_summary, paymentBillFragment).commit();

            }
        });
        // showNotification comes from the SHOW_NOTIFICATION extra, which reads as false when it is
        // absent, so only launches that set it post the notification and send the analytics event.
        if (showNotification) {
            newOrder(order);
        }

        // The session fetch is chained here, so its callbacks always see a non-null orderResponse.
        sessionId = order.getSessionId();
        willFetchSessionDataPax();
    }

    private void newOrder(Order order) {
        // Logs the analytics event first, then posts a local notification on "order_channel" whose
        // tap opens LaunchActivity.
        logEvents(order);
        notificationHelper = new NotificationHelper(this, "order_channel",
                "Booking Code " + order.getBookingCode(),
                "Congratulations! Your order " + order.getBookingCode() + " has been confirmed. You will receive an email and SMS shortly.",
                R.drawable.jt_notification_icon, LaunchActivity.class);
        notificationHelper.showCommonNotification();
    }

    private void logEvents(Order order) {
        AnalyticsManager analyticsManager = AnalyticsManager.Companion.getInstance(this);
        // The bill total is cast to long, dropping any fraction: a total of 249.99 is sent as 249.
        analyticsManager.sendEvent("order", "confirmed", blockCode, (long) order.getBill().getTotal());
    }

    @Override
    public void onOrderCreationFailed(Response<Order> error) {
        // Same cleanup as onSessionDataPaxNotFetched: the response is logged only when it is
        // present, and both loaders are cleared either way.
        String TAG = "ConfirmationOldActivity";
        String contextMethod = "get order()";
        if (error != null) {
            ErrorUtils.handleRetrofitError(error, TAG, contextMethod);
        }
        // As when the layout cannot be loaded: no loader left on screen, and the user is told.
        progress.setVisibility(View.GONE);
        setupProgress(false);
        JtUtilKt.genericErrorToast(this);
    }

    /**
     * Shared by setupAlarm and getNotifyTime: setupAlarm must build intent before calling
     * getNotifyTime, because getNotifyTime sets the action on that same intent.
     */
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    private String userName;
    private Calendar calendar;
    private Intent intent;
    private long notifyTimeInMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_confirmation);
        // Assumes the activity was started with extras; each boolean missing from the bundle reads
        // as false except where a default is given.
        Bundle bundle = getIntent().getExtras();
        showNotification = bundle.getBoolean("SHOW_NOTIFICATION");
        init();
        setupActionBar();

        // The user's name goes into the reminder intent; a guest gets an empty name rather than
        // null.
        if (LoginHelper.isLoggedIn(this)) {
            userName = LoginHelper.getUser(this).getName();
        } else {
            userName = "";
        }

        // Same toggle pattern as the bill summary: tapping the header shows or hides the booking
        // details and swaps the expand icon.
        expandLayout.setOnClickListener(v -> {
            isOrderSubLayoutVisible = !isOrderSubLayoutVisible;
            subFilter.setVisibility(isOrderSubLayoutVisible ? View.VISIBLE : View.GONE);
            if (subFilter.getVisibility() == View.VISIBLE) {
                expandView.setImageResource(R.drawable.ic_expand_less_black_24dp);
                expandView.animate().rotationBy(360);
            } else {
                expandView.animate().rotationBy(360);
                expandView.setImageResource(R.drawable.ic_expand_more_black_24dp);
            }
        });

        // These flags are read after init and the first setupActionBar call, but before
        // willGetOrder, which depends on isUnPaidBooking and isBA.
        blockCode = getIntent().getExtras().getString("blockCode");
        isUnPaidBooking = bundle.getBoolean("unpaidBooking");
        isBA = bundle.getBoolean("isBAOrder", false);
        isDL = bundle.getBoolean("isDL");
        // Clears any serialized offer left over from checkout before this order's breakups are
        // loaded into OfferUtil.
        OfferUtil.getInstance().setSerializedOffer(null);
        willGetOrder();
    }

    /**
     * Callback for a completed notify request: it shows a one-button dialog whose listeners do
     * nothing, so either button just dismisses it.
     */
    public void notified() {
        JTCommonDialogFragmentTwo dialogFragment = JTCommonDialogFragmentTwo.newInstance(CyvozoApplication.languageString.getLangString("NOTIFICATION_TRIGGERED_POPUP_TITLE"),
                CyvozoApplication.languageString.getLangString("NOTIFICATION_TRIGGERED_POPUP_MESSAGE"),
                "",
                CyvozoApplication.languageString.getLangString("SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON"), "", JTDialogConfigTwo.DialogType.NORMAL,
                false, new JTCommonDialogFragmentTwo.OnDialogFragmentClickListener() {
            @Override
            public void onNegativeButtonClicked() {

            }

            @Override
            public void onPositiveButtonClicked() {

            }
        });

        // show throws IllegalStateException once the activity's state has been saved; in that case
        // a toast is shown instead of the dialog.
        try {
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        } catch (IllegalStateException e) {
            AndroidUtils.createToast(this, CyvozoApplication.languageString.getLangString("SESSION_PAUSED_SEAT_LAYOUT_POPUP_MESSAGE"));
        }
    }

    /**
     * BA orders are titled with the booking code once the order is loaded; before that, and for
     * all other orders, the generic confirmation title is used.
     */
    @Override
    protected void setupActionBar() {
        super.setupActionBar();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (isBA && orderResponse != null) {
            actionBar.setTitle(CyvozoApplication.languageString.getLangString("BOOKING_CODE_LABEL") + " " + orderResponse.getBookingCode());
        } else {
            actionBar.setTitle(CyvozoApplication.languageString.getLangString("APPS_ORDER_CONFIRMATION_PAGE_TITLE"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                takeHome();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and then takeHome replaces the default back destination
        // with LaunchActivity.
        super.onBackPressed();
        takeHome();
    }

    /**
     * Resets the shared offer state and destroys the payment notifier singleton before leaving;
     * CLEAR_TOP brings an existing LaunchActivity forward and closes the activities above it.
     */
    private void takeHome() {
        Intent intent = LaunchActivity.startActivityIntent(this, null, "launch_default", false);
        OfferUtil.getInstance().reset();
        AmazonPaymentNotifier.getINSTANCE().destroyInstance();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    /**
     * Schedules one RTC_WAKEUP alarm for ShowReminderReceiver: isPurgeOnly false gives the
     * pre-show reminder, true gives the after-show one; setupData calls it once with each value.
     */
    private void setupAlarm(String date, boolean isPurgeOnly) {
        calendar = Calendar.getInstance();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            // If parsing fails, showDate keeps its value from an earlier call.
            showDate = DateParser.getDateFromString(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A new Intent is built on every call, and getNotifyTime sets its action, which is what
        // separates the two alarms.
        intent = new Intent(this, ShowReminderReceiver.class);
        // Must follow the intent creation above, since getNotifyTime writes the action into
        // this.intent.
        notifyTimeInMillis = getNotifyTime(isPurgeOnly);

        intent.putExtra("username", userName);
        intent.putExtra("theatre", theatreText);
        intent.putExtra("date", date);
        intent.putExtra("movieName", movieName);
        // orderResponse must already be set; the booking code rides along with the theatre, date
        // and movie name.
        intent.putExtra("bookingCode", orderResponse.getBookingCode());

        // Both alarms use request code 0 with FLAG_UPDATE_CURRENT; because their actions differ,
        // they resolve to two separate PendingIntents, and a repeat call for the same action
        // updates the extras of the existing one.
        pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The time zone does not change the instant; the alarm time is exactly notifyTimeInMillis.
        calendar.setTimeZone(Constants.TIMEZONE);

        calendar.setTimeInMillis(notifyTimeInMillis);
        long time = calendar.getTimeInMillis();
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);

    }

    /**
     * Converts configured minute values into an absolute epoch time in milliseconds and sets the
     * matching broadcast action on this.intent.
     */
    private long getNotifyTime(boolean isPurgeOnly) {

        // Config values are minute counts as strings, trimmed before parsing; "30" becomes
        // 1,800,000 ms, and a value that is not a number throws NumberFormatException.
        long preNotifyTime = Long.valueOf(Constants.config.getAppReminderPre().trim()) * 60 * 1000;
        long postNotifyTime = Long.valueOf(Constants.config.getAppReminderPost().trim()) * 60 * 1000;
        long notify = 0;
        // staging builds fire the reminders relative to now instead of the show time
        if ("com.example.cinemas.android".endsWith("staging")) {
            if (isPurgeOnly) {
                notify = System.currentTimeMillis() + postNotifyTime;
                intent.setAction("cyvozo.movie.watched.INTENT_ACTION");

            } else {
                notify = preNotifyTime + System.currentTimeMillis();
                intent.setAction("cyvozo.alert.show.time.INTENT_ACTION");

            }
        } else {
            // After-show alarm: show start plus running time plus the post delay; with a
            // 180-minute running time and a post value of 15, it fires 3 h 15 min after the start.
            if (isPurgeOnly) {
                notify = showDate.getTime() + showRunningTimeMillis + postNotifyTime;
                intent.setAction("cyvozo.movie.watched.INTENT_ACTION");

            } else {
                // Pre-show alarm: with a pre value of 30 and a show at 18:00, it fires at 17:30;
                // if that moment has already passed, AlarmManager delivers it right away.
                notify = showDate.getTime() - preNotifyTime;
                intent.setAction("cyvozo.alert.show.time.INTENT_ACTION");
            }
        }

        return notify;
    }

    /**
     * Show start parsed by setupAlarm; getNotifyTime reads it outside the staging branch, so it
     * must be parsed before that runs.
     */
    private Date showDate;
    /**
     * Filled in init from showRunningTime, which is in minutes.
     */
    private long showRunningTimeMillis;
    private ConfirmationOldActivity mActivity;

    private boolean isBA;
    private boolean isDL;
    private boolean isUnPaidBooking;

    private String movieName;
    private String movieLang;
    private String blurImageUrl;
    private String moviePosterUrl;
    private String theatreText;
    private String cityText;
    private String expText;
    private String date;
    private String seatString;
    private String seatClassName;

    private FrameLayout paymentSummaryFragmentContainer;
    private TextView notifyButton;

    /**
     * Flipped on each tap of the summary header; it drives paymentSummaryFragmentContainer's
     * visibility.
     */
    private boolean isVisible;
    private long showRunningTime;
    private ImageView paymentExpandSummaryIndicator;
    private JTCustomMediumTextView paymentSummaryValueText;
    private JTCustomTextView confirmedHiddenTextMessage;
    private TextView tnc;

    private void init() {

        // Both presenters report back to this activity through the two view interfaces it
        // implements.
        paymentOrderPresenter = new PaymentOrderPresenter(this, this, null);
        sessionDataPaxPresenter = new SessionDataPaxPresenter(this, this);

        mActivity = this;
        showRunningTime = Constants.SHOW_RUNNING_TIME;
        expandLessContainer = findViewById(R.id.payment_summary_expand_less);
        notifyButton = findViewById(R.id.notifyTextView);
        notifyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notify_sms, 0, 0, 0);
        progress = findViewById(R.id.progress);

        paymentSummaryFragmentContainer = findViewById(R.id.payment_line_summary);

        // Minutes to milliseconds: a SHOW_RUNNING_TIME of 180 gives 10,800,000 ms.
        showRunningTimeMillis = showRunningTime * 60 * 1000;

        container = findViewById(R.id.transition_views_container);
        staticTextView = findViewById(R.id.transition_text_content);
        staticImg = findViewById(R.id.transition_image);
        movieInfo = findViewById(R.id.movie_title);
        seatsConfirmed = findViewById(R.id.seats_text);
        amount = findViewById(R.id.amount_text);
        theatreInfo = findViewById(R.id.theatre_text);
        TextView thanksTV = findViewById(R.id.thanksTV);
        // Fills the siteName placeholder in the localized ORDER_THANKS text with the app name.
        ArrayMap<String, String> substitutionMap = new ArrayMap<>();
        substitutionMap.put("siteName", getString(R.string.app_name));
        thanksTV.setText(CyvozoApplication.languageString.getLangString("ORDER_THANKS", substitutionMap));
        cityInfo = findViewById(R.id.area_text);
        dateView = findViewById(R.id.date_text);
        languageInfo = findViewById(R.id.movie_details);
        email = findViewById(R.id.email_text);
        refunded = findViewById(R.id.check_refund_status);
        cancelled = findViewById(R.id.cancelled_booking);
        experience = findViewById(R.id.experiences_text);
        phone = findViewById(R.id.phone_number_text);
        offerInfo = findViewById(R.id.offer_text);
        time = findViewById(R.id.time_text);
        cheersMovie = findViewById(R.id.cheers_movie_text);
        cheersMessage = findViewById(R.id.cheersMessage);
        cheersMovie.setVisibility(View.GONE);
        cheersMessage.setVisibility(View.GONE);
        blurView = findViewById(R.id.background_blur_imageview);
        poster = findViewById(R.id.poster);
        expandLayout = findViewById(R.id.expand_container);
        subFilter = findViewById(R.id.expand_text_container);
        expandView = findViewById(R.id.expand_view);
        seatsCountTextView = findViewById(R.id.seats_count);
        TextView paymentSummaryLabelTextView = findViewById(R.id.paymentSummaryLabel);
        paymentSummaryLabelTextView.setText(CyvozoApplication.languageString.getLangString("BILL_HEADING"));
        paymentSummaryValueText = findViewById(R.id.paymentSummaryValue);
        paymentExpandSummaryIndicator = findViewById(R.id.payment_expand_summary);
        confirmedHiddenTextMessage = findViewById(R.id.confirmed_hidden_messages);
        dndSensShowText = findViewById(R.id.dnd_show_text);
        tnc = findViewById(R.id.tnc);


        seats = findViewById(R.id.seats);
        time.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_time, 0, 0, 0);
        theatreInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_theatre, 0, 0, 0);
        cityInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_location, 0, 0, 0);
        dateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_date, 0, 0, 0);
        seatsConfirmed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cyvozo_seats_b, 0, 0, 0);
        experience.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_experience, 0, 0, 0);
        offerInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_bo_offers, 0, 0, 0);
        amount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_amount, 0, 0, 0);
        cheersMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_profile, 0, 0, 0);
        phone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_phone, 0, 0, 0);
        email.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jt_email, 0, 0, 0);

    }

    private String confirmedString;

    /**
     * Expects sessionId to be set, which onOrderCreated does just before calling this.
     */
    public void willFetchSessionDataPax() {
        sessionDataPaxPresenter.fetchSessionDataPax(sessionId);
    }

    @Override
    public void onSessionDataPaxFetched(CyvozoService.LayoutResponse layoutResponse) {
        // Unpaid, BA and DL orders show their data at once; other orders keep the success
        // illustration up for 3000 ms before setupData runs.
        if (isUnPaidBooking || isBA || isDL) {
            progress.setVisibility(View.GONE);
            setupProgress(false);
            setupData(layoutResponse);
        } else {
            // A Handler with no arguments posts to the looper of the thread that calls this, and
            // it runs even if the activity has finished by then.
            new Handler().postDelayed(() -> {
                setupProgress(false);
                setupData(layoutResponse);
            }, 3000);
        }
    }

    /**
     * Fills every view from the session layout plus orderResponse, then schedules both reminders,
     * requests the review link and builds the seat list grouped by class.
     */
    private void setupData(CyvozoService.LayoutResponse layoutResponse) {

        Sessions sessions = layoutResponse.session;
        Movie movie = layoutResponse.movie;
        container.setVisibility(View.GONE);
        ArrayList<Breakup> breakups = orderResponse.getBill().getBreakups();
        // Expects the bill to hold at least one breakup; only the first offer line item of the
        // first breakup is shown in the offer row.
        if (breakups.get(0).getOfferLineItems() != null) {
            offerInfo.setVisibility(View.VISIBLE);
            offerInfo.setText(orderResponse.getBill().getBreakups().get(0).getOfferLineItems().get(0).getName());
        }

        // Each non-null breakup is handed to OfferUtil, along with the full list.
        if (orderResponse.getBill() != null && orderResponse.getBill().getBreakups() != null) {
            OfferUtil.getInstance().setBreakups(orderResponse.getBill().getBreakups());
            for (Breakup breakup : orderResponse.getBill().getBreakups()) {
                if (breakup != null)
                    OfferUtil.getInstance().setBreakup(breakup);
            }
        }

        // Builds the hidden notice text: free-seating, printout and advance-token notes, each
        // followed by a blank line, then either the separate-ticket note or the A-certificate
        // note.
        StringBuilder seatsToConfirm = new StringBuilder();
        if (sessions.isFree_seating()) {
            seatsToConfirm.append(CyvozoApplication.languageString.getLangString("FREE_SEATING_FCFS"));
            seatsToConfirm.append("\n \n");
        }

        if (sessions.isHas_mandatory_printout()) {
            seatsToConfirm.append(CyvozoApplication.languageString.getLangString("NEED_PRINT_OUT_TICKET"));
            seatsToConfirm.append("\n \n");
        }

        // The advance-token note is left out for unpaid bookings; its pickupTime placeholder is
        // filled with the session's pickup time.
        if (sessions.isHas_advance_token() && !isUnPaidBooking) {
            ArrayMap<String, String> substitutionMap = new ArrayMap<>();
            substitutionMap.put("pickupTime", "" + sessions.getAdvance_token_pickup_time());
            seatsToConfirm.append(CyvozoApplication.languageString.getLangString("ADVANCE_TOKEN_TERM", substitutionMap));
            seatsToConfirm.append("\n \n");
        }

        // Only a certification equal to exactly "A" gets the A-certificate message; empty, null or
        // any other value gets the separate-ticket note.
        if (TextUtils.isEmpty(movie.getCertification()) || !movie.getCertification().equals("A")) {
            seatsToConfirm.append(CyvozoApplication.languageString.getLangString("SEPARATE_TICKET_TERM"));
        } else {
            seatsToConfirm.append(CyvozoApplication.languageString.getLangString("A_CERTIFIED_MOVIE_MESSAGE"));
        }

        // Builds HTML text with a notice and a terms link for each DND or SENS flag, and collects
        // the matching headers for the experience dialog.
        if (KotlinListUtil.isDndSession(sessions) || KotlinListUtil.isSensSession(sessions)) {
            final ArrayList<String> legalHeaders = new ArrayList<>();
            StringBuilder tncTextBuilder = new StringBuilder();

            if (KotlinListUtil.isDndSession(sessions) && KotlinListUtil.isSensSession(sessions)) {

                tncTextBuilder.append(CyvozoApplication.languageString.getLangString("DND_NOTICE"));
                tncTextBuilder.append(" ");
                tncTextBuilder.append("<a href=\"https://static.booking.example/terms.html\" target=\"_blank\">");
                tncTextBuilder.append(CyvozoApplication.languageString.getLangString("DND_TNC_LINK"));
                tncTextBuilder.append("</a>");
                tncTextBuilder.append("<br/>");
                tncTextBuilder.append("<br/>");
                tncTextBuilder.append(CyvozoApplication.languageString.getLangString("SENS_NOTICE"));
                tncTextBuilder.append(" ");
                tncTextBuilder.append("<a href=\"https://static.booking.example/terms.html\" target=\"_blank\">");
                tncTextBuilder.append(CyvozoApplication.languageString.getLangString("SENS_TNC_LINK"));
                tncTextBuilder.append("</a>");
                legalHeaders.add("DND");
                legalHeaders.add("SENS");

                // The lambda holds the list itself, so the dialog receives the headers added in
                // this branch.
                dndSensShowText.setOnClickListener(view -> showExperienceTermsDialog(legalHeaders));
            } else if (KotlinListUtil.isDndSession(sessions)) {
                tncTextBuilder.append(CyvozoApplication.languageString.getLangString("DND_NOTICE"));
                tncTextBuilder.append(" ");
                legalHeaders.add("DND");
                tncTextBuilder.append("<a href=\"https://static.booking.example/terms.html\" target=\"_blank\">");
                tncTextBuilder.append(CyvozoApplication.languageString.getLangString("DND_TNC_LINK"));
                tncTextBuilder.append("</a>");
                dndSensShowText.setOnClickListener(view -> showExperienceTermsDialog(legalHeaders));
            } else if (KotlinListUtil.isSensSession(sessions)) {
                tncTextBuilder.append(CyvozoApplication.languageString.getLangString("SENS_NOTICE"));
                tncTextBuilder.append(" ");
                tncTextBuilder.append("<a href=\"https://static.booking.example/terms.html\" target=\"_blank\">");
                tncTextBuilder.append(CyvozoApplication.languageString.getLangString("SENS_TNC_LINK"));
                tncTextBuilder.append("</a>");
                legalHeaders.add("SENS");
                dndSensShowText.setOnClickListener(view -> showExperienceTermsDialog(legalHeaders));
            }
            // Html.fromHtml renders the anchor tags as styled link text; the text view stays
            // hidden when neither flag is set.
            dndSensShowText.setText(Html.fromHtml(tncTextBuilder.toString()));
            dndSensShowText.setVisibility(View.VISIBLE);
        } else {
            dndSensShowText.setVisibility(View.GONE);
        }

        tnc.setText(Html.fromHtml("<a href=\"https://static.booking.example/terms.html\" target=\"_blank\">" + CyvozoApplication.languageString.getLangString("FOOTER_TNC") + "</a>"));
        // A tap on the footer text opens the terms page in a browser through an ACTION_VIEW
        // intent.
        tnc.setOnClickListener(v -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://static.booking.example/terms.html"));
            startActivity(browserIntent);
        });


        // The notify button appears only for sessions DateUtilsKt.isPassed reports as not yet
        // passed.
        if (!DateUtilsKt.isPassed(sessions)) {
            notifyButton.setText(CyvozoApplication.languageString.getLangString("SEND_NOTIFICATION_BUTTON"));
            notifyButton.setVisibility(View.VISIBLE);
            notifyButton.setOnClickListener(v -> {
                AdminApi adminApi = new AdminApi();
                // On success the admin API calls notified, which shows the confirmation dialog.
                adminApi.notify(blockCode, ConfirmationOldActivity.this::notified);
            });
        } else {
            notifyButton.setVisibility(View.GONE);
        }

        confirmedHiddenTextMessage.setText(seatsToConfirm.toString());

        // Formats with two decimals in the default locale: a total of 250.5 is shown as "₹
        // 250.50", whereas the amount row below shows "250.5".
        paymentSummaryValueText.setText(String.format("₹ %.2f", orderResponse.getBill().getTotal()));
        OfferUtil.getInstance().setFinalBillTotal(orderResponse.getBill().getTotal());

        // assign movie and lang
        movieName = movie.getNames();
        movieLang = movie.getLanguage();
        //assign blurUrl
        blurImageUrl = "https:" + movie.getPoster() + "?w=100&blur=90";
        //assign posterUrl
        moviePosterUrl = "https:" + movie.getPoster() + "?w=50";
        // Theatre and screen names joined with " - ", for example "Central - Screen 2"; the same
        // text goes into the reminder extras.
        theatreText = sessions.getScreen().getTheatre().getName() + " - " + sessions.getScreen().getName();
        cityText = layoutResponse.getCity();
        // Experiences are joined with ", ", and "--" is shown when the list is null.
        expText = sessions.getExperiences() != null ? TextUtils.join(", ", sessions.getExperiences()) : "--";
        try {
            // A parse failure leaves the time row unchanged and only prints the stack trace.
            time.setText(DateParser.getTime(DateParser.parse(sessions.getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        languageInfo.setText(movieLang);
        ImageViewUtilKt.renderImage(blurView, blurImageUrl);
        ImageViewUtilKt.renderImage(poster, moviePosterUrl);

        theatreInfo.setText(theatreText);
        cityInfo.setText(cityText);
        // For cancelled sessions the booking code label is hidden, and a refunded or
        // refund-pending message is shown instead.
        if (layoutResponse.session.getStatus().equals("cancelled")) {
            findViewById(R.id.booking_code_label).setVisibility(View.GONE);
            cancelled.setVisibility(View.VISIBLE);
            refunded.setVisibility(View.VISIBLE);
            if (orderResponse.isRefunded()) {
                refunded.setText(CyvozoApplication.languageString.getLangString("ORDER_REFUNDED"));
            } else {
                refunded.setText(CyvozoApplication.languageString.getLangString("ORDER_REFUND_PENDING"));
            }
        } else {
            cancelled.setVisibility(View.GONE);
            refunded.setVisibility(View.GONE);
        }
        experience.setText(expText);
        ((TextView) findViewById(R.id.booking_code_label)).setText(String.format("%s %s", CyvozoApplication.languageString.getLangString("BOOKING_CODE_LABEL"), orderResponse.getBookingCode()));
        amount.setText(String.valueOf(orderResponse.getBill().getTotal()));
        phone.setText(orderResponse.getMobile());
        email.setText(orderResponse.getEmail());

        // The zero-booking-charge banner is shown only when OrderUtilKt finds no booking charge on
        // the order.
        if (OrderUtilKt.isBookingChargeAvailable(orderResponse)) {
            findViewById(R.id.payment_no_booking_charge).setVisibility(View.GONE);
        } else {
            findViewById(R.id.payment_no_booking_charge).setVisibility(View.VISIBLE);
            TextView congrats_no_booking = findViewById(R.id.congrats_no_booking);
            TextView congrats_no_booking_desc = findViewById(R.id.congrats_no_booking_desc);
            congrats_no_booking.setText(CyvozoApplication.languageString.getLangString("ZERO_BOOKING_CHARGE_MESSAGE_TITLE"));
            congrats_no_booking_desc.setText(CyvozoApplication.languageString.getLangString("ZERO_BOOKING_CHARGE_MESSAGE_CONTENT"));
        }
        // date feeds both alarms; if parsing fails it keeps its earlier value, which is null on
        // the first run.
        try {
            date = DateParser.getDateTime(DateParser.parse(sessions.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            dateView.setText(DateParser.getDateSeatLayout(DateParser.parse(sessions.getTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //setup notification
        setupAlarm(date, false);
        // The pre-show call comes first, then this one; each call builds its own intent, so the
        // two alarms do not overwrite each other.
        setupAlarm(date, true);
        // The review reminder opens the movie's review page, as movie info's "Write a review" does.
        RetrofitClient.datapax().getReviews(movie.getUrl()).enqueue(new ResultCallback<>(reviews ->
                SharedPrefUtil.getInstance(this, "Alarm").putString("url", reviews.getReviewUrl()), response -> {
            if (response != null) ErrorUtils.handleRetrofitError(response, "ConfirmationOldActivity", "getReviews()");
        }));

        // setup seats
        ArrayList<String> confirmedSeatIds = new ArrayList<>();
        // Seat ids come from the bill breakups and are looked up in the layout's seat map; ids
        // missing from the map are skipped, and an id repeated in the breakups adds that seat
        // twice.
        Map<String, Seat> seatMap = layoutResponse.seats;
        ArrayList<Seat> seats = new ArrayList<>();
        for (Breakup breakup : orderResponse.getBill().getBreakups()) {
            confirmedSeatIds.add(breakup.getSeatId());
        }

        for (String seatId : confirmedSeatIds) {
            if (seatMap.containsKey(seatId)) {
                Seat seat = seatMap.get(seatId);
                seats.add(seat);
            }
        }

        // Groups seats by class name; seatClassName ends up holding the class of the last seat in
        // breakup order, which free seating and the bill summary fragment use.
        HashMap<String, ArrayList<Seat>> seatsByClassName = new HashMap<>();
        for (Seat seat : seats) {
            seatClassName = seat.getClassName();
            if (!seatsByClassName.containsKey(seatClassName)) {
                ArrayList<Seat> classSeats = new ArrayList<>();
                classSeats.add(seat);
                seatsByClassName.put(seatClassName, classSeats);
            } else {
                ArrayList<Seat> classSeats = seatsByClassName.get(seatClassName);
                classSeats.add(seat);
            }
        }

        // the strings start out null, so substring(5) drops the leading "null," / "null\n"
        int seatsCount = 0;
        String confirmedSeats = null;
        // HashMap order decides the order of the class lines; for class "Gold" with A1 and A2 the
        // line starts "Gold - " followed by the labels, and seatString is reset to null for the
        // next class.
        for (Map.Entry<String, ArrayList<Seat>> itemEntry : seatsByClassName.entrySet()) {
            seatsCount += itemEntry.getValue().size();
            for (Seat seat : itemEntry.getValue()) {
                seatString = seatString + ", " + seat.getLabel();
            }
            seatString = itemEntry.getKey() + " - " + seatString.substring(5);
            confirmedSeats = confirmedSeats + "\n" + seatString;
            seatString = null;

        }
        // Free seating shows a class and a count instead of labels, for example "Gold - 2".
        if (sessions.isFree_seating()) {
            seatsConfirmed.setText(seatClassName + " - " + seatsCount);
        } else if (confirmedSeats != null) {
            // confirmedSeats stays null when no booked seat is in the layout's seat map, and no
            // seat list is shown then. Otherwise substring(5) strips the leading "null\n".
            confirmedString = confirmedSeats.substring(5);
            seatsConfirmed.setText(confirmedString);
        }
        seatsCountTextView.setText(String.valueOf(seatsCount));
        movieInfo.setText(movieName);

        // Plural only above one, so a count of zero reads "Seat".
        if (seatsCount > 1) {
            this.seats.setText("Seats");
        } else {
            this.seats.setText("Seat");
        }

    }

    /**
     * Removes any fragment tagged "dialog" in the same transaction, then shows the experience
     * terms dialog with the DND/SENS headers; the transaction is added to the back stack, so Back
     * undoes it.
     */
    private void showExperienceTermsDialog(final ArrayList<String> legalHeaders) {
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            ExperienceDialog newFragment = new ExperienceDialog();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("EXPERIENCE", legalHeaders);
            newFragment.setArguments(bundle);
            newFragment.show(ft, "dialog");

        }
    }

    /**
     * The response is logged only when it is present; both loaders are cleared and a generic error
     * toast is shown, so the screen is left without its booking details.
     */
    @Override
    public void onSessionDataPaxNotFetched(Response<CyvozoService.LayoutResponse> error) {
        String TAG = "ConfirmationOldActivity";
        String contextMethod = "getLayoutForSession()";
        if (error != null) {
            ErrorUtils.handleRetrofitError(error, TAG, contextMethod);
        }
        progress.setVisibility(View.GONE);
        setupProgress(false);
        JtUtilKt.genericErrorToast(this);
    }
}
