package config;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.bradenor.dalbetro.util.MSConstants;

/**
 * The notification channel that pushed messages are shown on (TextNotification): the channel
 * StartActivity creates at launch, so text notifications land on it with its name, its high
 * importance, and its lights and vibration.
 */
public final class NotificationConfig {

    private static NotificationConfig instance;

    /** Same id as the channel StartActivity creates. */
    public final String channelId;
    public final CharSequence channelName;
    /** A NotificationManager importance. */
    public final int importance;
    /** Notification.DEFAULT_* flags: which of sound, vibration and lights the channel turns on. */
    public final int defaults;

    private NotificationConfig(Context context) {
        this.channelId = "MIXPANEL_CHANNEL_ID";
        this.channelName = MSConstants.NOTIFICATION_CHANNEL_NAME;
        this.importance = NotificationManager.IMPORTANCE_HIGH;
        this.defaults = Notification.DEFAULT_ALL;
    }

    /** The one config of the app, made on first use. */
    public static synchronized NotificationConfig getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationConfig(context.getApplicationContext());
        }
        return instance;
    }
}
