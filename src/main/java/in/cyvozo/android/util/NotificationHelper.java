/*
 * Builds and posts app notifications on two channels, one for orders and one for offers.
 * createNotificationChannels registers the channels. An instance then holds the title, text, icon
 * and target activity for a single notification. showCommonNotification wires the tap intent,
 * fills the builder and posts it under a fixed id, which cancelNotification later removes. The
 * builder is created in the constructor with the channel id, so that channel should exist before
 * the notification is posted.
 */
package in.cyvozo.android.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import in.arunacinemas.android.R;
import in.cyvozo.android.Constants;
import in.cyvozo.android.pushnotification.services.SharedPrefUtil;

public class NotificationHelper {

    private Context context;
    private NotificationCompat.Builder notificationBuilder;
    private String channel;
    private String title;
    private String contentInfo;
    private int iconId;
    private Class activityClass;

    public NotificationHelper(Context context, String channel, String title, String contentInfo, int iconId, Class activityClass) {
        this.context = context;
        this.title = title;
        this.channel = channel;
        this.contentInfo = contentInfo;
        this.iconId = iconId;
        this.activityClass = activityClass;
        notificationBuilder = new NotificationCompat.Builder(context, channel);

    }

    public static void createNotificationChannels(Context context) {
        createNotificationChannel(context, "order_channel");
        createNotificationChannel(context, "offer_channel");
    }

    /**
     * Starts from a low-importance channel with an empty name. The two known ids replace it with a
     * named channel: high importance and private lock-screen content for orders, default
     * importance and public content for offers. Any other id keeps the unnamed channel. Lights and
     * vibration are then applied to whichever channel was chosen.
     */
    private static void createNotificationChannel(Context context, String channelId) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId, "", NotificationManager.IMPORTANCE_LOW);
        CharSequence channelName = "";
        if (channelId.equals("order_channel")) {
            channelName = context.getString(R.string.orders);
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        } else if (channelId.equals("offer_channel")) {
            channelName = context.getString(R.string.offers);
            channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        }
        channel.enableLights(true);
        channel.setLightColor(Color.MAGENTA);
        channel.enableVibration(true);
        // The array alternates wait and vibrate durations in milliseconds, starting with a wait.
        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        if (mNotificationManager != null)
            mNotificationManager.createNotificationChannel(channel);
    }

    public void showCommonNotification() {
        Intent targetIntent;

        // Titles containing "Review" open the URL saved under "url" in the "Alarm" preferences
        // with a view intent, instead of the app activity.
        if (title != null && title.contains("Review")) {
            String url = SharedPrefUtil.getInstance(context,"Alarm").getString("url","");
            targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            targetIntent = new Intent(context, activityClass);
        }

        // This extra is added to both kinds of target intent.
        targetIntent.putExtra("shouldOpenOrder",true);
        // With a constant request code and FLAG_UPDATE_CURRENT, each call reuses the same
        // PendingIntent and overwrites its extras, so only the latest target stays active.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 89, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        setupNotificationBuilder();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Because the notification id is fixed, each new notification replaces the one shown
        // before, and cancelNotification removes it using the same id.
        notificationManager.notify(1, notificationBuilder.build());
    }

    private void setupNotificationBuilder() {
        notificationBuilder.setSmallIcon(getAppropriateIcon());
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setColor(getAppropriateColor());
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(contentInfo));
        notificationBuilder.setContentText(contentInfo);

    }

    public void cancelNotification() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(1);
    }



    /**
     * On Lollipop and later one drawable is used and getAppropriateColor pairs it with the config
     * primary colour; earlier versions get the other drawable and white.
     */
    private int getAppropriateIcon() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.jt : R.drawable.jt_notification_icon;
    }

    private int getAppropriateColor() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? Constants.config.getColors().getPrimaryColor() : context.getResources().getColor(R.color.white);
    }
}
