/*
 * Cancels one notification posted under the tag "Image", using the id carried in the intent's
 * "notification_id" extra, and falls back to id 9 when that extra is absent.
 */
package com.bradenor.dalbetro.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CancelNotificationReceiver extends BroadcastReceiver {
    public int notificationId;
    @Override
    public final void onReceive(Context context, Intent intent)
    {
	notificationId = intent.getIntExtra("notification_id", 9);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// getSystemService can return null, so the cancel is skipped in that case instead of
		// crashing.
		if (notificationManager != null)
		    notificationManager.cancel("Image", notificationId);
		
    }
}
