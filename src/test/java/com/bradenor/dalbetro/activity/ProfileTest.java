package com.bradenor.dalbetro.activity;

import static com.bradenor.dalbetro.activity.SignUpLoginTest.logIn;
import static com.bradenor.dalbetro.activity.SignUpLoginTest.signUpAtBackend;
import static com.bradenor.dalbetro.activity.SignUpLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = new BackendServer();
        server.start(BackendServer.DEFAULT_PORT);
        // spinners report a selection as on a device (none for position -1), not at once for any position
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void profileShowsTheLoggedInUsersDetails() throws Exception {
        signUpAtBackend("Meera", "meera@example.com", "pass1234", "+91-9123456780");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(logIn(login, "meera@example.com", "pass1234"));

        Profile profile = Robolectric.buildActivity(Profile.class,
                new Intent(RuntimeEnvironment.getApplication(), Profile.class)).setup().get();

        assertEquals("Hello Meera", text(profile, R.id.welcomeTxt));
        assertEquals("Meera", text(profile, R.id.et_fname));
        assertEquals("meera@example.com", text(profile, R.id.et_email));
        assertEquals("+91-9123456780", text(profile, R.id.mobileTxt));
    }

    @Test
    public void profileEditIsSavedWithTheSaveControlAndShownAgain() throws Exception {
        signUpAtBackend("Ravi", "ravi@example.com", "pass1234", "+91-9123400000");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(logIn(login, "ravi@example.com", "pass1234"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Profile.class);
        Profile profile = Robolectric.buildActivity(Profile.class, open).setup().get();

        type(profile, R.id.et_fname, "Ravindra");
        UserInput.tap(profile.findViewById(R.id.roomdata_profile_save));
        assertTrue(profile.isFinishing());

        Profile again = Robolectric.buildActivity(Profile.class, open).setup().get();
        assertEquals("Hello Ravindra", text(again, R.id.welcomeTxt));
        assertEquals("Ravindra", text(again, R.id.et_fname));
    }

    private static String text(Profile profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }
}
