package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.app.MSApplication;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.util.MSConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util2.MediaHelper;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void applicationTakesItsHostFromTheManifestAndSplashShowsVersionAndClass() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MSApplication);
        assertEquals("http://127.0.0.1:8321/", MSConstants.HOST);

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals("Version : 4.8.7.0(217)", ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
        assertEquals("A learning app for Class 9 Students", ((TextView) activity.findViewById(R.id.txt_class)).getText().toString());
    }

    /** Signs the user up at the backend and logs in on the log-in screen, leaving the prefs as the program stores them. */
    static void logInAs(String name, String email, String password) throws Exception {
        // a phone has an Android id (Robolectric's has none): the device the account is registered on
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        SignUpLoginTest.signUpAtBackend(name, email, password, null);
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher(email, password);
        // the app is closed and started again
        lessons.finish();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the log-in opened
        }
        ShadowDialog.reset();
    }

    /** The next activity StartActivity opens (services it starts are run as the system would), or null. */
    static Intent nextScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        UserInput.waitFor(() -> {
            for (Intent s = shadowOf(app).getNextStartedService(); s != null; s = shadowOf(app).getNextStartedService()) {
                SignUpLoginTest.runService(s);
            }
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null || alert() != null;
        });
        return next[0];
    }

    /** The alert StartActivity shows (its progress dialogs left aside), or null. */
    private static AlertDialog alert() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog) && d.isShowing()) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void loggedInUserStartingTheAppLandsOnTheLessonList() throws Exception {
        logInAs("Nina", "nina@example.com", "secret12");

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextScreen();

        assertNotNull(next);
        SignUpLoginTest.openLessonList(next);
        assertEquals("nina@example.com", com.bradenor.dalbetro.preference.Prefs.getEmailId());
    }

    @Test
    public void userWhoseAccountIsActiveOnAnotherDeviceIsLoggedOut() throws Exception {
        logInAs("Omar", "omar@example.com", "secret12");
        long userId = com.bradenor.dalbetro.preference.Prefs.getUserId();
        // the same account logs in on another phone, which registers itself as the active device
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/markshark-services-portlet.msclientdevicev2/create")
                .post(new FormBody.Builder().add("userId", "" + userId).add("deviceId", "other-phone")
                        .add("packageName", "com.bradenor.dalbetro.cbse.g09.s02").add("remarks", "").build()).build()).execute()) {
            assertTrue(answer.body().string().contains("\"isActive\":true"));
        }

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // the start screen stays, with the alert over it (it finishes before it opens a next screen); a lesson list
        // started meanwhile is the earlier log-in's: its log-in screen opens one for each data service's report it
        // reads after all five are done, and a late one's answer may come now
        for (int i = 0; i < 10 && alert() == null; i++) {
            nextScreen();
        }
        AlertDialog dialog = alert();
        assertFalse(start.isFinishing());
        assertEquals(start.getString(R.string.MSG039), shadowOf(dialog).getMessage().toString());
        UserInput.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next.getComponent().getClassName().equals(LessonListActivity.class.getName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, com.bradenor.dalbetro.preference.Prefs.getUserId());
        assertFalse(MediaHelper.isSubscribedUser());
    }
}
