/*
 * Posts one notification for each campaign id. The title is the app name and the text is the
 * message. When a picture is given, it also serves as the large icon and is shown expanded through
 * a big-picture style. On Android 8 and later the channel is created first. The tap and the
 * optional action button share one PendingIntent, which opens the deep link inside this app or,
 * without a link, StartActivity.
 */
package com.bradenor.dalbetro.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;

/**
 * A campaign message with a picture, in the notification tray: the message text, the picture
 * expanded under it and, when the campaign has one, a call-to-action button. A tap (or the button)
 * opens the campaign's deep link, or the app when there is none.
 */
public class ImageNotification {

    public static final String CHANNEL_ID = "campaign_images";
    public static final String CHANNEL_NAME = "Offers and news";

    public static void notify(Context context, int campaignId, String message, Bitmap picture, String link,
            String ctaButton, int number) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the settings the user has changed,
            // so running this on every call registers the channel only the first time.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.WHITE);
            manager.createNotificationChannel(channel);
        }

        Intent open;
        if (link != null && !link.isEmpty()) {
            open = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // setPackage limits the link to this app's own activities, so no other app can answer
            // it.
            open.setPackage(context.getPackageName());
        } else {
            open = new Intent(context, StartActivity.class);
        }
        // Starting an activity needs a new task here, because the context passed in may not be an
        // activity.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using campaignId as the request code keeps one PendingIntent for each campaign.
        // FLAG_UPDATE_CURRENT refreshes the link when a campaign repeats, and FLAG_IMMUTABLE is
        // required on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, campaignId, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // A null message becomes empty text, so the content, the ticker and the picture summary
        // never get null.
        String text = message == null ? "" : message;
        Notification.Builder builder = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context))
                .setSmallIcon(R.drawable.ic_notification_bar)
                .setColor(Color.WHITE)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setTicker(text)
                .setNumber(number)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (picture != null) {
            builder.setLargeIcon(picture);
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(picture).setSummaryText(text));
        }
        if (ctaButton != null && !ctaButton.isEmpty()) {
            // The button has no icon and fires the same PendingIntent as a tap on the
            // notification.
            builder.addAction(new Notification.Action.Builder(null, ctaButton, pendingIntent).build());
        }
        // The id matches the request code, so a second call for the same campaign replaces the
        // notification already shown instead of adding one.
        manager.notify(campaignId, builder.build());
    }
}
