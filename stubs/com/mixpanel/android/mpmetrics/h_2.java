// Stand-in for the runnable Mixpanel's People.showNotificationIfAvailable posts (an anonymous class there, so no public name). No notifications are ever fetched, so none is shown.
package com.mixpanel.android.mpmetrics;

import android.app.Activity;

/** Shows the user's pending in-app notification on the activity; there never is one here. */
public class h_2 implements Runnable {
    public final MixpanelAPI.People people;
    public final Object notification;
    public final Activity activity;

    public h_2(MixpanelAPI.People people, Object notification, Activity activity) {
        this.people = people;
        this.notification = notification;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing is fetched from a server, so no notification is pending and nothing is shown.
        if (notification == null || activity == null || activity.isFinishing()) {
            return;
        }
    }
}
