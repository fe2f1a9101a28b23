package com.bradenor.dalbetro.activity;

import static com.bradenor.dalbetro.activity.SignUpLoginTest.logIn;
import static com.bradenor.dalbetro.activity.SignUpLoginTest.signUpAtBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class ReferAFriendTest {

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
    public void referScreenShowsTheUsersCodeAndSharesIt() throws Exception {
        String code = signUpAtBackend("Kiran", "kiran@example.com", "pass1234", null).get("referralCode").getAsString();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(logIn(login, "kiran@example.com", "pass1234"));

        ReferAFriendActivity refer = Robolectric.buildActivity(ReferAFriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReferAFriendActivity.class)).setup().get();
        assertEquals(code, ((TextView) refer.findViewById(R.id.txt_referralcode)).getText().toString());

        UserInput.tap(refer.findViewById(R.id.ll_refer));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }
}
