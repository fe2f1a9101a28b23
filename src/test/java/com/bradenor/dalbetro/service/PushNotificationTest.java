/*
 * Checks, under Robolectric, that the app's manifest routes Firebase messaging events to
 * MSFirebaseMessagingService. It then checks that delivering one push intent yields exactly one
 * tray notification with the pushed title, text, channel and launch target, and a stored
 * notification count of 1.
 */
package com.bradenor.dalbetro.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.preference.Prefs;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * A campaign text pushed to the app: the messaging service the manifest registers for MESSAGING_EVENT gets it
     * (as Firebase hands it over), counts it and shows it in the tray on the pushed-messages channel; a tap opens
     * the app at StartActivity.
     */
    @Test
    public void pushedMessageIsShownAsANotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so resolveService can only return the app's
        // own manifest entry for the action.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        assertEquals(MSFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(push, 0).serviceInfo.name);

        // The service must turn mp_title and mp_message into the notification's title and text, as
        // checked below.
        push.putExtra("mp_title", "New lesson").putExtra("mp_message", "Lesson 2 is ready to download.");
        // create then startCommand (flags 0, startId 1) drives onCreate and onStartCommand
        // directly on the test thread.
        Robolectric.buildService(MSFirebaseMessagingService.class, push).create().startCommand(0, 1);

        ShadowNotificationManager tray = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one posted notification passes; none or a duplicate fails.
        assertEquals(1, tray.size());
        Notification notification = tray.getNotification(0);
        assertEquals("New lesson", shadowOf(notification).getContentTitle().toString());
        assertEquals("Lesson 2 is ready to download.", shadowOf(notification).getContentText().toString());
        assertEquals("MIXPANEL_CHANNEL_ID", notification.getChannelId());
        assertEquals(StartActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The default 0 means a missing count fails the check.
        assertEquals(1, Prefs.sharedPreferences.getInt("notificationCount", 0));
    }
}
