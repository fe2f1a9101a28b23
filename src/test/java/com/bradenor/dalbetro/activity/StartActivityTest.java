package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
}
