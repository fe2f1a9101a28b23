/*
 * Reacts to a server response that signals a lost session. This happens when the parsed exception
 * field mentions authenticated access, or when the raw text mentions an existing user. In either
 * case it clears stored preferences, restarts the start activity as a fresh task and posts a
 * notification that explains why. The two branches build the same kind of notification and differ
 * only in message text. Any other response returns without changing anything.
 */
package app.util2;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

/**
 * Class to handle the alerts related to authentication.
 *
 */
public final class NotificationHelper {

    /*
     * Method to show alert on authentication failure.
     */
    public static final void showAuthNotification(final Activity activity, final String data) {
        try {
            String msg = "";
            NotificationCompat.Builder mBuilder;
            NotificationManager mNotificationManager;
            // data must parse as JSON with an exception string. If it doesn't, JSONException is
            // caught below and nothing happens, even if the text would have matched the second
            // branch.
            if (new JSONObject(data).getString("exception").contains("Authenticated access required")) {
                // The stored preferences are cleared and a new Prefs instance is created, and then
                // setInsertDataInDb(true) is applied to the new instance.
                Prefs.getInstance(activity).clearAll();
                Prefs.createInstance(activity);
                Prefs.setInsertDataInDb(true);
                msg = activity.getString(R.string.change_password);
                mBuilder = new NotificationCompat.Builder(activity, null);
                mBuilder.setSmallIcon(R.drawable.ic_notification_bar);
                mBuilder.setContentTitle(activity.getString(R.string.notificationAlert));

                mBuilder.setContentText(msg);
                mBuilder.setAutoCancel(true);
                NotificationCompat.BigTextStyle bigTextStyle2 = new NotificationCompat.BigTextStyle();
                bigTextStyle2.bigText(activity.getString(R.string.passwordChangedDescription));
                mBuilder.setStyle(bigTextStyle2);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.alert_notify));
                mNotificationManager = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                Intent mIntent = new Intent(activity, StartActivity.class);
                // NEW_TASK combined with CLEAR_TASK replaces the whole back stack with
                // StartActivity.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mIntent.putExtra("NOTIFICATION", true);
                mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The start activity opens right away, and the same intent also becomes the
                // notification's tap action.
                activity.startActivity(mIntent);
                // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
                // UPDATE_CURRENT refreshes the extras of an existing PendingIntent that has
                // request code 0.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(activity, 0, mIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                mBuilder.setContentIntent(resultPendingIntent);
            } else if (data.contains("Existing User")) {
                Prefs.getInstance(activity).clearAll();
                Prefs.createInstance(activity);
                Prefs.setInsertDataInDb(true);
                msg = activity.getString(R.string.loginAgain);
                mBuilder = new NotificationCompat.Builder(activity, null);
                mBuilder.setSmallIcon(R.drawable.ic_notification_bar);
                mBuilder.setContentTitle(activity.getString(R.string.notificationAlert));

                mBuilder.setContentText(msg);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(activity.getString(R.string.loginAgain));
                mBuilder.setStyle(bigTextStyle);
                mBuilder.setAutoCancel(true);
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.alert_notify));

                mNotificationManager = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                Intent mIntent = new Intent(activity, StartActivity.class);
                mIntent.putExtra("NOTIFICATION", true);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(mIntent);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(activity, 0, mIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                mBuilder.setContentIntent(resultPendingIntent);
            } else {
                // No session-related message was found, so preferences and the back stack stay
                // unchanged.
                return;
            }

            // Both branches post under id 9, so a later alert replaces an earlier one that is
            // still showing.
            mNotificationManager.notify(9, mBuilder.build());
        } catch (JSONException e) {
            // Malformed data or a missing exception key ends here, with no notification and no
            // preference reset.
            e.printStackTrace();
        }
    }

}
