/*
 * Turns two broadcast actions into local notifications: a show-time alert built from the theatre,
 * date and bookingCode extras, and a review prompt built from the movieName extra. Both use the
 * "username" extra for the greeting. If that extra is missing or empty, they use the "username"
 * key in the "Alarm" preferences file, and then "Guest". Both notifications are built by
 * NotificationHelper on "order_channel".
 */
package in.cyvozo.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import in.arunacinemas.android.R;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;
import in.cyvozo.android.ui.LaunchActivity;
import in.cyvozo.android.util.DateParser;
import in.cyvozo.android.util.NotificationHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class ShowReminderReceiver extends BroadcastReceiver {

    private NotificationHelper notificationHelper;
    private Calendar calendar;
    private String date;
    private String theatre;
    private String bookingCode;
    private String userName;

    /**
     * A null intent shows an error toast. An intent with any other action does nothing. The two
     * action checks are separate ifs, not an if-else chain.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("cyvozo.alert.show.time.INTENT_ACTION".equals(intent.getAction())) {
                setupAlertNotification(context, intent);
            }
            if ("cyvozo.movie.watched.INTENT_ACTION".equals(intent.getAction())) {
                setupReviewNotification(context, intent);
            }
        } else {
            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    private void setupAlertNotification(Context context, Intent intent) {
        // The extras bundle is assumed to be present once the action has matched.
        theatre = intent.getExtras().getString("theatre");
        date = intent.getExtras().getString("date");
        bookingCode = intent.getExtras().getString("bookingCode");

        // An empty username counts as absent, so it falls through to the stored name.
        if (intent.getExtras().getString("username") != null && !intent.getExtras().getString("username").isEmpty())
            userName = intent.getExtras().getString("username");
        else
            userName = SharedPrefUtil.getInstance(context, "Alarm").getString("username", "Guest");

        // A date that cannot be parsed leaves showDate null, and then no notification is shown and
        // nothing is reported.
        Date showDate = null;
        try {
            showDate = DateParser.getDateFromString(date);
        } catch (ParseException ignored) {
        }

        if (showDate != null) {

            calendar = Calendar.getInstance();
            // Only the time of day goes into the text, for example "9:30 PM"; the calendar date is
            // dropped.
            String dateString = DateParser.getString(showDate, "h:mm a");
            notificationHelper = new NotificationHelper(
                    context,
                    "order_channel",
                    "Cyvozo " + bookingCode,
                    "Hi " + userName + "! Your movie is scheduled to start at " + dateString + " at " + theatre + ".",
                    R.drawable.jt_notification_icon,
                    LaunchActivity.class
            );
            notificationHelper.showCommonNotification();
        }

    }

    private void setupReviewNotification(Context context, Intent intent) {
        if (intent.getExtras().getString("username") != null && !intent.getExtras().getString("username").isEmpty())
            userName = intent.getExtras().getString("username");
        else
            userName = SharedPrefUtil.getInstance(context, "Alarm").getString("username", "Guest");
        String movieName = intent.getExtras().getString("movieName");
        // Passes null where the show alert passes LaunchActivity.
        notificationHelper = new NotificationHelper(
                context,
                "order_channel",
                "Review " + movieName,
                "Hi " + userName + "! Did you enjoy watching " + movieName + "? Review the movie on Moviebuff now!\n",
                R.drawable.jt_notification_icon,
                null
        );
        notificationHelper.showCommonNotification();
    }
}
