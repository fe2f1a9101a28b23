/*
 * One callback object that implements several listener interfaces; each method casts the shared
 * target to the type it needs, and only onCompletion consults kind. onConfigureTab labels pager
 * tabs from an activity's adapter titles. onComplete handles the result of an FCM token request
 * for StartActivity and registers the token with the server when needed. The other two methods
 * stop intro music when a screen is destroyed and route music completion to one of two screens. If
 * the target's type does not match the interface being invoked, the cast throws
 * ClassCastException.
 */
package app.transport.store;

import app.helpers.ViewHelper;
import app.util2.MediaHelper;

import app.listeners.FcmRegisterCallback;

import com.badlogic.gdx.audio.Music;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.bradenor.dalbetro.activity.StartActivity;
import com.bradenor.dalbetro.activity.UserAnalyticsActivity;
import com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc09.Main;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.retrofit.HTTPRequestGenerator;

import com.google.firebase.iid.InstanceIdResult;

import java.util.Objects;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class BookmarkJumpListener implements OnCompleteListener, TabLayoutMediator.TabConfigurationStrategy, MediaHelper.ScreenDestroyListener, Music.OnCompletionListener {

    /**
     * Read only by onCompletion: 4 calls goToScreen0 on the sc09 screen, and any other value calls
     * enableInputProcessor on the l14 sc07 screen.
     */
    public final int kind;

    /**
     * Receiver for every callback; it must be a UserAnalyticsActivity, StartActivity or the
     * matching Main screen for the method called.
     */
    public final Object target;

    public BookmarkJumpListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Position i indexes titles directly, so the adapter must hold a title for every tab
        // position or get throws.
        tab.setText(((UserAnalyticsActivity) this.target).pagerAdapter.titles.get(i));
    }

    @Override
    public final void onComplete(Task task) {
        StartActivity startActivity = (StartActivity) this.target;
        startActivity.getClass();
        // On failure the step is recorded with status 2, and no token is stored or sent.
        if (!task.isSuccessful()) {
            Objects.toString(task.getException());
            startActivity.recordCriticalCallback(2, "REGISTER_DEVICE_FCMTOKEN");
        } else {
            InstanceIdResult tokenResult = (InstanceIdResult) task.getResult();
            Objects.requireNonNull(tokenResult);
            String token = tokenResult.getToken();
            // The token is kept in stepStatus, which is the value written to preferences below.
            startActivity.stepStatus = token;
            startActivity.prefs.getClass();
            // Skip re-registration when the token and app version are unchanged
            if (Prefs.getFcmRegistrationId().equals(token) && startActivity.currentVersionCode == Prefs.sharedPreferences.getInt("appVersion", Integer.MIN_VALUE)) {
                // Status 1 marks the step done without any network call.
                startActivity.recordCriticalCallback(1, "REGISTER_DEVICE_FCMTOKEN");
            } else {
                // Otherwise the device's Android ID and the token are queued as an asynchronous
                // request, and FcmRegisterCallback receives the response.
                HTTPRequestGenerator.getInstance().build().registerDeviceandFcmId(MediaHelper.getAndroidId(startActivity.getApplicationContext()), token).enqueue(new FcmRegisterCallback(startActivity, token));
            }
            // Runs in both success branches right after the enqueue, without waiting for the
            // response, so fcmRegistrationId always ends up holding the newest token.
            Prefs prefs = startActivity.prefs;
            String str = startActivity.stepStatus;
            prefs.getClass();
            ViewHelper.putStringPref(Prefs.sharedPreferences, "fcmRegistrationId", str);
        }
    }

    @Override
    public final void onScreenDestroy() {
        com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08.Main.stopIntroMusic((com.bradenor.dalbetro.interaction.g07.s02.l12.t02.sc08.Main) this.target);
    }

    @Override
    public final void onCompletion(Music music) {
        switch (this.kind) {
            case 4:
                Main.goToScreen0((Main) this.target, music);
                return;
            default:
                com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07.Main.enableInputProcessor((com.bradenor.dalbetro.interaction.g07.s02.l14.t01.sc07.Main) this.target, music);
                return;
        }
    }
}
