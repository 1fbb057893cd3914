/*
 * Static view helpers: density-based size conversions, a rating-to-colour mapping,
 * payment-in-progress and dialog views, keyboard hiding, and small string builders for user
 * details. Each method works only on the views, context or data passed in, apart from reads of
 * Constants.config and of the language strings held by CyvozoApplication. Nothing is cached
 * between calls.
 */
package in.cyvozo.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.CyvozoApplication;
import in.cyvozo.android.model.User;
import in.cyvozo.android.ui.fragments.SimplZeroFragment;
import in.cyvozo.android.view.JTCustomMediumTextView;
import in.cyvozo.android.view.JTCustomSFTextView;
import in.cyvozo.android.view.JTCustomTextView;

import java.util.List;
import java.util.Random;

public class UIUtils {

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates the result: 10 dp at 480 dpi is
     * 10 * 3.0 = 30 px, and 3 dp at 240 dpi is 4.5, cut to 4.
     */
    public static int convertDpToPixel(int dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) (dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Picks a poster width from three density bands: up to 1.0 gives 100, above 1.0 up to 2.0
     * gives 200, and anything higher gives 350, so a 3.0 screen gets 350.
     */
    public static int getAppropriatePosterWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        double density = metrics.density;

        int posterImageWidth;
        if (density <= 1) {
            posterImageWidth = 100;
        } else if (density > 1 && density <= 2) {
            posterImageWidth = 200;
        } else {
            posterImageWidth = 350;
        }

        return posterImageWidth;
    }

    public static <T> boolean isListNotEmpty(List<T> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Maps the rating to ten colour buckets whose upper bounds run 0.11, 0.21 and so on up to
     * 0.91. For example, 0.55 falls below 0.61 and gets the sixth colour. Negative ratings get the
     * first colour. Ratings of 0.91 and above get the tenth, and so does NaN, because every
     * comparison fails.
     */
    public static int getColor(float rating, Context context) {
        double val = rating;
        if (val < 0.11) {
            return context.getResources().getColor(R.color.moviebuff_1);
        } else if (val < 0.21) {
            return context.getResources().getColor(R.color.moviebuff_2);
        } else if (val < 0.31) {
            return context.getResources().getColor(R.color.moviebuff_3);
        } else if (val < 0.41) {
            return context.getResources().getColor(R.color.moviebuff_4);
        } else if (val < 0.51) {
            return context.getResources().getColor(R.color.moviebuff_5);
        } else if (val < 0.61) {
            return context.getResources().getColor(R.color.moviebuff_6);
        } else if (val < 0.71) {
            return context.getResources().getColor(R.color.moviebuff_7);
        } else if (val < 0.81) {
            return context.getResources().getColor(R.color.moviebuff_8);
        } else if (val < 0.91) {
            return context.getResources().getColor(R.color.moviebuff_9);
        } else {
            return context.getResources().getColor(R.color.moviebuff_10);
        }
    }

    public static Typeface returnCustomTypeFace(Context context, String fontPath){
        return Typeface.createFromAsset(context.getAssets(),fontPath);
    }

    /**
     * Returns a value from 0 to arrayLength - 1. arrayLength must be positive, because
     * Random.nextInt throws for a zero or negative bound.
     */
    public static int getRandomMessagesIndex(int arrayLength) {
        Random random = new Random();
        return random.nextInt(arrayLength);
    }

    /**
     * When the query failed, the container, illustration and progress message are made visible,
     * and the action button is shown with the try-again label only if simplZeroFailedCase is true.
     * Otherwise the container is hidden. The button's own visibility is not changed in any other
     * case.
     */
    public static void showPaymentInProgressViews(boolean queryStatusSimplFailed,
                                                  ConstraintLayout containerLayout,
                                                  ImageView statusImageView,
                                                  JTCustomSFTextView messageTv,
                                                  Button actionButton,
                                                  boolean simplZeroFailedCase){
        if(queryStatusSimplFailed){
            containerLayout.setVisibility(View.VISIBLE);
            statusImageView.setBackgroundResource(R.drawable.payment_progress_illustration);
            messageTv.setText(CyvozoApplication.languageString.getLangString("PAYMENT_PROGRESS"));
            if(simplZeroFailedCase){
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(CyvozoApplication.languageString.getLangString("GENERAL_TRY_AGAIN_BUTTON"));
            }

        } else {
            containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null context does nothing. The token identifies the window whose keyboard is closed, and
     * the flags are passed through unchanged.
     */
    public static void hideKeyboard(Context context,
                                    IBinder windowToken,
                                    int flags) {
        if(context != null)
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken,flags);
    }

    /**
     * True only when neither config flag equals "0"; either one set to "0" hides both sections.
     */
    public static boolean shouldShowBookingsAndTransactions(){
        return !(Constants.config.getShowBookingHistory().equals("0"))
                && !(Constants.config.getShowAccountStatement().equals("0"));
    }

    /**
     * Opens the account web page with a view intent. The intent has no new-task flag, so context
     * needs to be an Activity.
     */
    public static void redirectToWallet(Context context) {

        Intent launchWalletIntent = new Intent(Intent.ACTION_VIEW);
        launchWalletIntent.setData(Uri.parse("https://www.tickets.example/account"));
        context.startActivity(launchWalletIntent);
    }

    /**
     * Joins name and email as "name, email" and shrinks everything from the space after the comma
     * to 80% size. For "Ann" and "a@b", the text "Ann, a@b" has length 8 and the span covers 4 to
     * 8, so the comma stays at full size.
     */
    public static SpannableString formatStrings(String name, String email) {

        int nameLength = name.length();

        StringBuilder sb = new StringBuilder(name +", "+email);

        SpannableString ss = new SpannableString(sb);

        // shrink the text that follows the name
        ss.setSpan(new RelativeSizeSpan(0.8f), nameLength+1, sb.length(), 0);

        return ss;
    }

    /**
     * Inflates the shared dialog layout for the failed-payment popup and returns it for the caller
     * to place in a dialog. Inflating with a null root means the layout's own root layout
     * parameters are not applied.
     */
    public static View buildAndReturnView(final Activity activity, final SimplZeroFragment.IDismissCallback listener){

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.common_dialog_layout, null);

        JTCustomMediumTextView dialogTitleTextView = dialoglayout.findViewById(in.cyvozo.android.R.id.dialog_title);
        JTCustomTextView dialogDescTextView = dialoglayout.findViewById(in.cyvozo.android.R.id.dialog_desc);

        dialogTitleTextView.setText(CyvozoApplication.languageString.getLangString("SIMPL_NO_BALANCE_POPUP_TITLE"));
        dialogDescTextView.setText(CyvozoApplication.languageString.getLangString("SIMPL_PAYMENT_FAILED_POPUP_MESSAGE"));
        Button cancelButton = dialoglayout.findViewById(in.cyvozo.android.R.id.dialog_positive_button);
        Button continueButton = dialoglayout.findViewById(in.cyvozo.android.R.id.dialog_negtaive_button);
        // Only the positive button stays visible, labelled with the confirm text. Both buttons
        // call onCancelButtonClicked, so either one reports through the same callback.
        continueButton.setVisibility(View.GONE);
        cancelButton.setText(CyvozoApplication.languageString.getLangString("SESSION_DND_EXPERIENCE_POPUP_CONFIRM_BUTTON"));

        continueButton.setOnClickListener(v -> listener.onCancelButtonClicked());
        cancelButton.setOnClickListener(v -> listener.onCancelButtonClicked());

        return dialoglayout;
    }

    /**
     * Puts each email on its own line and leaves a trailing newline: two addresses give "a\nb\n",
     * and a null set gives an empty string. The order follows the set's iteration order.
     */
    public static String getEmailString(User user){
        StringBuilder emailStringBuilder = new StringBuilder();
        if(user.getEmailSet() != null){
            for(String email : user.getEmailSet()){
                emailStringBuilder.append(email).append("\n");
            }
        }

        return emailStringBuilder.toString();
    }

    /**
     * Builds the phone numbers the same way getEmailString builds emails, one per line with a
     * trailing newline and an empty string for a null set.
     */
    public static String getMobileString(User user){
        StringBuilder mobileStringBuilder = new StringBuilder();
        if(user.getPhoneSet() != null){
            for(String mobile : user.getPhoneSet()){
                mobileStringBuilder.append(mobile).append("\n");
            }
        }

        return mobileStringBuilder.toString();
    }
}
