/*
 * Static helpers used across the booking, payment and login screens. Several of them change shared
 * singletons instead of returning values: checkOfferEligibility rewrites the per-method flags on
 * OfferUtil from that object's payment-method list, handleBlockExpired resets OfferUtil, and
 * handleOnNewIntent updates LoginInitUtil and Constants.code and posts login events on RXBus. The
 * payment-screen methods receive views from the caller and only set their text, visibility and
 * click listeners. validateFields hands its result to a ButtonUtils that wraps the pay button. The
 * remaining methods are standalone checks, string formatting and push-topic subscriptions for the
 * current city and a global topic.
 */
package in.cyvozo.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.messaging.FirebaseMessaging;

import in.arunacinemas.android.R;
import in.cyvozo.android.BottomFragment;
import in.cyvozo.android.Constants;
import in.cyvozo.android.Injection;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.data.GetData;
import in.cyvozo.android.jtutils.CityUtils;
import in.cyvozo.android.model.Movie;
import in.cyvozo.android.mvp_profile.login.LoginInitUtil;
import in.cyvozo.android.offline.Events;
import in.cyvozo.android.offline.RXBus;
import in.cyvozo.android.ui.LaunchActivity;
import in.cyvozo.android.ui.PaymentOffersActivity;
import in.cyvozo.android.util.Exception.MovieNotFoundException;

import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class AndroidUtils {

    /**
     * Returns false for a null context as well as when there is no active network or it is not yet
     * connected, so callers can treat any false as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }

    /**
     * Lowercases the whole string and then uppercases only the first character, so "hELLO wORLD"
     * becomes "Hello world". Null or empty input returns an empty string instead of throwing.
     */
    public static String sentenceCase(String input) {
        if (!TextUtils.isEmpty(input)) {
            String lowerCase = input.toLowerCase();
            // For a one-character input, substring(1) is empty, so "a" yields "A".
            return lowerCase.substring(0, 1).toUpperCase() + lowerCase.substring(1);
        } else {
            return "";
        }
    }

    /**
     * Shows a short toast and centres its message text when the toast exposes its default message
     * view. A null context shows nothing.
     */
    public static void createToast(Context context, String toastString) {
        if (context != null) {
            Toast toast = Toast.makeText(context, toastString, Toast.LENGTH_SHORT);
            // The toast view and its message TextView can both be absent, so each is checked
            // before the gravity is changed.
            TextView v = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
            if (v != null) v.setGravity(Gravity.CENTER);
            toast.show();
        }
    }

    /**
     * Returns the SHA-1 digest of the UTF-8 bytes as 40 lowercase hex characters, or null when
     * hashing fails. A null input also returns null, because its getBytes call throws inside the
     * try.
     */
    public static String getSha1Hex(String clearString) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(clearString.getBytes("UTF-8"));
            byte[] bytes = messageDigest.digest();
            StringBuilder buffer = new StringBuilder();
            for (byte b : bytes) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1, which
                // gives a zero-padded pair. Byte 0x0A gives 266, "10a", then "0a"; byte -1 masks
                // to 255, gives 511, "1ff", then "ff".
                buffer.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return buffer.toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Every flag is first set to false so that none carries over from an earlier payment-method
     * list. The list is then read again on each pass. Elements must be non-null Strings, because
     * the switch on a null string throws. Unknown codes are ignored, and repeated
     * codes have no extra effect.
     */
    public static void checkOfferEligibility() {
        OfferUtil.getInstance().setOfferApplicableForWL(false);
        OfferUtil.getInstance().setOfferApplicableForCC(false);
        OfferUtil.getInstance().setOfferApplicableForNB(false);
        OfferUtil.getInstance().setOfferApplicableForMK(false);
        OfferUtil.getInstance().setOfferApplicableForPT(false);
        OfferUtil.getInstance().setOfferApplicableForPU(false);
        OfferUtil.getInstance().setOfferApplicableForOM(false);
        OfferUtil.getInstance().setOfferApplicableForSP(false);
        OfferUtil.getInstance().setOfferApplicableForALL(false);
        OfferUtil.getInstance().setOfferApplicableForAP(false);
        OfferUtil.getInstance().setOfferApplicableForPP(false);
        OfferUtil.getInstance().setOfferApplicableForPL(false);
        OfferUtil.getInstance().setOfferApplicableForTZ(false);
        OfferUtil.getInstance().setOfferApplicableForUP(false);

        int size = OfferUtil.getInstance().getPaymentMethods().size();
        // An empty payment-method list leaves the offer unrestricted, so the ALL flag is the only
        // one that ends up true.
        if (size == 0) {
            OfferUtil.getInstance().setOfferApplicableForALL(true);
        }
        for (int i = 0; i < size; i++) {
            // The list is fetched from the singleton again on every pass, and its size was
            // captured once above, so it must not shrink while this loop runs. Code "GP" sets the
            // TZ flag.
            switch (OfferUtil.getInstance().getPaymentMethods().get(i)) {

                case "WL":
                    OfferUtil.getInstance().setOfferApplicableForWL(true);
                    break;

                case "NB":
                    OfferUtil.getInstance().setOfferApplicableForNB(true);
                    break;

                case "CC":
                    OfferUtil.getInstance().setOfferApplicableForCC(true);
                    break;

                case "PT":
                    OfferUtil.getInstance().setOfferApplicableForPT(true);
                    break;

                case "PU":
                    OfferUtil.getInstance().setOfferApplicableForPU(true);
                    break;

                case "MK":
                    OfferUtil.getInstance().setOfferApplicableForMK(true);
                    break;

                case "OM":
                    OfferUtil.getInstance().setOfferApplicableForOM(true);
                    break;

                case "SP":
                    OfferUtil.getInstance().setOfferApplicableForSP(true);
                    break;

                case "UP":
                    OfferUtil.getInstance().setOfferApplicableForUP(true);
                    break;

                case "AP":
                    OfferUtil.getInstance().setOfferApplicableForAP(true);
                    break;

                case "PP":
                    OfferUtil.getInstance().setOfferApplicableForPP(true);
                    break;
                case "GP":
                    OfferUtil.getInstance().setOfferApplicableForTZ(true);
                    break;

                case "PL":
                    OfferUtil.getInstance().setOfferApplicableForPL(true);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Only installs a click listener; nothing starts until the button is pressed, and the
     * arguments are captured as they are at call time. The chosen payment method is stored on the
     * OfferUtil singleton rather than put into the intent.
     */
    public static void redirectToPaymentOffers(Context context,
                                               final Button viewOfferButton,
                                               String blockCode,
                                               String sessionId,
                                               double billTotal,
                                               int numberOfSeats,
                                               double transactionValue,
                                               String offersJson,
                                               String paymentMethod) {
        viewOfferButton.setOnClickListener(v -> {
            Intent paymentOffersActivityIntent = new Intent(context, PaymentOffersActivity.class);
            paymentOffersActivityIntent.putExtra("blockCode", blockCode);
            paymentOffersActivityIntent.putExtra("sessionId", sessionId);
            paymentOffersActivityIntent.putExtra("billTotal", billTotal);
            paymentOffersActivityIntent.putExtra("numberOfSeats", numberOfSeats);
            paymentOffersActivityIntent.putExtra("transactionValue", transactionValue);
            OfferUtil.getInstance().setPaymentMethodSelectedFromViewOffer(paymentMethod);
            paymentOffersActivityIntent.putExtra("offers", offersJson);
            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an Activity.
            paymentOffersActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(paymentOffersActivityIntent);
        });
    }

    /**
     * Switches the result panel to its failure state. The header and body come from the language
     * strings, using the invalid-offer wording or the order-cancelled wording, and in both cases
     * an analytics event is sent with orderId.
     */
    public static void handleErrorResponse(TextView mMessageTextView,
                                           TextView mMessage2TextView,
                                           Button mShowTicketsButton,
                                           String orderId,
                                           Context context,
                                           boolean showInvalidOfferMessage) {

        if (showInvalidOfferMessage) {
            mMessageTextView.setText("Sorry!");
            mMessage2TextView.setText(CyvozoApplication.languageString.getLangString("INVALID_OFFER_PAYMENT_ATTEMPT_POPUP_MESSAGE"));
        } else {
            mMessageTextView.setText(CyvozoApplication.languageString.getLangString("ORDER_CANCELLED_HEADER"));
            mMessage2TextView.setText(CyvozoApplication.languageString.getLangString("ORDER_CANCELLED"));
        }
        mMessage2TextView.setVisibility(View.VISIBLE);
        mMessageTextView.setVisibility(View.VISIBLE);
        mShowTicketsButton.setVisibility(View.VISIBLE);
        // This event is sent for both branches, so an invalid-offer failure is also reported under
        // "cancelled".
        AnalyticsManager.Companion.getInstance(context).sendEvent("order", "cancelled", orderId);
        mShowTicketsButton.setVisibility(View.VISIBLE);
        // Pressing the button returns to LaunchActivity. FLAG_ACTIVITY_CLEAR_TOP finishes the
        // activities above an existing LaunchActivity in the task instead of stacking a new one on
        // top.
        mShowTicketsButton.setOnClickListener(v -> {
            Intent launchIntent = new Intent(context, LaunchActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(launchIntent);
        });
    }


    public static boolean isEmailValid(String email)
    {
        // Null or empty input is rejected before the platform email pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidVpa(String vpaText){
        return !TextUtils.isEmpty(vpaText) && Pattern.matches("^\\S+[@]\\w+$", vpaText);
    }

    /**
     * Puts the payment screen into its failed state once a booking block can no longer be used. It
     * first calls OfferUtil's reset and resetPromoCodes, so no applied offer state carries over to
     * a new attempt.
     */
    public static void handleBlockExpired(ConstraintLayout paymentInfoConstraintLayout,
                                          Button tryAgainButton,
                                          ImageView paymentStatusImageView,
                                          TextView paymentInfoTextView,
                                          Context context,
                                          int responseCode){

        OfferUtil.getInstance().reset();
        OfferUtil.getInstance().resetPromoCodes();
        paymentInfoConstraintLayout.setVisibility(View.VISIBLE);
        tryAgainButton.setVisibility(View.VISIBLE);
        paymentStatusImageView.setBackgroundResource(R.drawable.payment_failed_illustration);
        tryAgainButton.setText(CyvozoApplication.languageString.getLangString("GENERAL_HOME_BUTTON"));

        if(responseCode == 410 || responseCode == 409){
            paymentInfoTextView.setText(CyvozoApplication.languageString.getLangString("RETRIEVE_BOOKING_BLOCK_FAILED"));
        } else {
            paymentInfoTextView.setText(CyvozoApplication.languageString.getLangString("RETRIEVE_BOOKING_BLOCK_FAILED"));
        }
        // The try-again button has been relabelled as a home button and leads to LaunchActivity
        // with FLAG_ACTIVITY_CLEAR_TOP.
        tryAgainButton.setOnClickListener(v -> {
            Intent launchIntent = new Intent(context, LaunchActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(launchIntent);
        });
    }

    /**
     * Checks the payment form in a fixed order and stops at the first failure, disabling the pay
     * button with that field's message. For example, a guest with an empty name sees only the name
     * message even if the email is also invalid. Logged-in users skip the name, email and mobile
     * checks, and social-login users skip email and mobile. The VPA is checked only when upiFlow
     * is true, and the bank only when inputFields is true. name and mobile must be non-null even
     * when their checks are skipped, because isEmpty and length are called on them first.
     */
    public static void validateFields(boolean inputFields,
                                      String name,
                                      String email,
                                      String mobile,
                                      String bankCode,
                                      String upiId,
                                      ButtonUtils makePaymentButtonUtils,
                                      boolean simpl,
                                      boolean upiFlow,
                                      boolean loggedInUser,
                                      boolean isSocialLoginUser,
                                      boolean hasPendingDues,
                                      boolean shouldClearAllDues,
                                      double billTotal) {

        if(name.isEmpty() && !loggedInUser){
            makePaymentButtonUtils.customizeMakePayment(false,
                    CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_NAME"));
        }
        else if(!isValidVpa(upiId) && upiFlow) {
            makePaymentButtonUtils.customizeMakePayment(false,
                    CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_VPA"));
        }
        else if((!isEmailValid(email) && !loggedInUser && !isSocialLoginUser)){
            makePaymentButtonUtils.customizeMakePayment(false,
                    CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_EMAIL"));
        }
        else if(mobile.length()!=10 && !loggedInUser && !isSocialLoginUser){
            makePaymentButtonUtils.customizeMakePayment(false,
                    CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_MOBILE"));
        }
        else if(inputFields && bankCode == null){
            makePaymentButtonUtils.customizeMakePayment(false,
                    CyvozoApplication.languageString.getLangString("VALIDATION_MESSAGE_BANK"));
        }
        else {
            // Once every check passes, the button is enabled. When simpl is true the label follows
            // the dues state (clear all dues, pay dues, or link the account). Any other method
            // shows the pay label followed by the formatted bill total.
            if(simpl){
                if(hasPendingDues && shouldClearAllDues)  {
                    makePaymentButtonUtils.customizeMakePayment(true,
                            CyvozoApplication.languageString.getLangString("SIMPL_CLEAR_BILL"));
                } else if(hasPendingDues){
                    makePaymentButtonUtils.customizeMakePayment(true,
                            CyvozoApplication.languageString.getLangString("SIMPL_PAY"));
                } else {
                    makePaymentButtonUtils.customizeMakePayment(true, CyvozoApplication.languageString.getLangString("SIMPL_LINK_ACCOUNT"));
                }
            } else {
                makePaymentButtonUtils.customizeMakePayment(true,
                        CyvozoApplication.languageString.getLangString("PAYMENT_BUTTON"),
                        billTotal);
            }
        }
    }

    /**
     * Subscribes to a push topic named after the current city's URL and returns true, or returns
     * false without subscribing when that URL is null or empty. The asynchronous result of the
     * subscribe call is not awaited, so true only means the request was made.
     */
    public static boolean subscribeToCityTopic(Context context) {
        String cityUrl = CityUtils.getCurrentCity(context).getCityUrl();
        if (cityUrl != null && !cityUrl.isEmpty()) {
            FirebaseMessaging.getInstance().subscribeToTopic(cityUrl);
            return true;
        } else {
            return false;
        }
    }

    public static void subscribeToGlobalTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic("global");
    }

    /**
     * Removes the city topic (when the current city has a URL) and the "global" topic. The city is
     * read again here, so it must still be the one that was subscribed to.
     */
    public static void unSubscribeTopics(Context context) {
        String cityUrl = CityUtils.getCurrentCity(context).getCityUrl();
        if (cityUrl != null && !cityUrl.isEmpty()) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(cityUrl);
        }

        FirebaseMessaging.getInstance().unsubscribeFromTopic("global");
    }

    /**
     * Looks the movie up by its URL and shows its summary in a BottomFragment. When no movie
     * matches, the stack trace is printed and no dialog appears.
     */
    public static void setupBottomDialogData(Context context, String movieUrl, FragmentManager fragmentManager, boolean nowShowing) {
        BottomFragment fragment = BottomFragment.newInstance();
        Bundle args = new Bundle();

        Movie movie = null;
        try {
            movie = GetData.getInstance(Injection.provideMoviesRepository(context)).findInMoviesUsingUrl(movieUrl);
        } catch (MovieNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // "https:" is prefixed to the poster value, so that value is expected to begin with //,
        // and a width parameter of 150 is appended. Now-showing movies use the regular poster; the
        // others use the coming poster.
        String posterUrl = nowShowing ? "https:" + movie.getPoster() + "?w=150" :
                "https:" + movie.getComing_poster() + "?w=150";
        args.putString("movieName", movie.getNames());
        args.putString("movieDetails", MovieUtilKt.getDetails(movie));
        args.putString("moviePosterUrl", posterUrl);
        args.putString("movieUrl", movieUrl);
        args.putString("movieId",movie.getId());
        args.putString("rating", MovieUtilKt.getRating(movie));
        fragment.setArguments(args);
        fragment.show(fragmentManager, fragment.getTag());
    }

    /**
     * Splits minutes into whole hours and a remainder: 135 gives 2 hours and 135 - 120 = 15, so
     * "2h 15m"; 45 gives "0h 45m".
     */
    public static String getRunningTime(long timeInMinute){
        long hour = TimeUnit.MINUTES.toHours(timeInMinute);
        long minute = timeInMinute - TimeUnit.HOURS.toMinutes(hour);
        return hour + "h " + minute + "m";
    }

    public static void handleOnNewIntent(Intent intent) {
        if(intent.getExtras()!=null){
            // The pending-login flag is cleared before the URI is inspected, so it is reset on
            // every outcome, including a missing data string.
            LoginInitUtil.getInstance().setLoginTaskTriggered(false);
            String returnUri = intent.getDataString();
            if(returnUri!=null) {
                if(!returnUri.contains("code") && returnUri.startsWith("app://")) {
                    RXBus.INSTANCE.sendEvent(new Events.LoginEvent(false));
                    LoginInitUtil.getInstance().setDoLogout(true);
                    return;
                }
                // Takes the text between "code=" and the first "&expires", so
                // "...?code=abc&expires=60" yields "abc". The URI must contain "&expires" after
                // "code=", otherwise the substring bounds are invalid and the call throws.
                Constants.code = returnUri.substring(returnUri.indexOf("code=") + 5,
                        returnUri.indexOf("&expires"));
                // The follow-up operation runs and the token flag is set before the success event
                // is posted, so subscribers see LoginInitUtil already updated.
                LoginInitUtil.getInstance().afterOnActivityResultOperation();
                LoginInitUtil.getInstance().setShouldFetchToken(true);

                RXBus.INSTANCE.sendEvent(new Events.LoginEvent(true));
            }
        }
    }
}
