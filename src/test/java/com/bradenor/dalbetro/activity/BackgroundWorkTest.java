/*
 * Runs the app's background jobs under Robolectric against a local BackendServer that is started
 * once for the class and stopped after it. One test launches StartActivity, takes the service
 * intent it records and runs InsertItemsDBService on that intent by hand, then checks the stored
 * version and the lesson count. Another logs a user in, queues a time-spent request, calls
 * MSSyncService's adapter directly and reads the record back from the backend over HTTP. The last
 * two drive TextToSpeechInitialization's start and destroy calls and inspect its textToSpeech
 * field.
 */
package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.bradenor.dalbetro.account.GenericAccountService;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.provider.ProviderContract;
import com.bradenor.dalbetro.service.InsertItemsDBService;
import com.bradenor.dalbetro.service.MSSyncService;
import com.bradenor.dalbetro.service.TextToSpeechInitialization;
import com.bradenor.dalbetro.util.MSConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.background.RequestQueue;
import dalbetro.lessons.LessonRepository;
import backend.BackendServer;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Work the program runs in the background: the lesson tables' import at start, and the sync of queued progress. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    /**
     * Shared by every test; the HTTP calls below reach it on BackendServer.DEFAULT_PORT.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started through LessonDownloadTest's helper, so the backend is set up the same way as in
        // those tests.
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void firstStartImportsTheLessonTablesIntoTheDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(StartActivity.class).setup();

        // Robolectric only records a started service; this takes the oldest recorded start, and it
        // is null if the launch started none.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(InsertItemsDBService.class.getName(), started.getComponent().getClassName());
        // Robolectric runs no IntentService work of its own, so onHandleIntent is called with the
        // recorded intent on the test thread, and the import has finished before the asserts.
        Robolectric.buildIntentService(InsertItemsDBService.class, started).create().get().onHandleIntent(started);

        // The default of 0 makes a missing write fail here as 0 rather than throw.
        assertEquals(8, Prefs.sharedPreferences.getInt("systemDBVersion", 0));
        assertEquals(15, LessonRepository.getLessons(2, app).size());
    }

    @Test
    public void timeSpentOnATopicIsQueuedAndThePeriodicSyncPostsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account is made at the backend, then logged in through LoginActivity, so the app is
        // logged in before the queue and the sync run.
        SignUpLoginTest.signUpAtBackend("Ira", "ira@example.com", "secret12", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(SignUpLoginTest.logIn(login, "ira@example.com", "secret12"));

        // what ScreenBrowseActivity.saveTimeSpent queues on leaving topic 10102 after 95 s, screens 1 and 2 seen
        new RequestQueue(login).enqueue(MSConstants.HttpServiceType.TIMESPENT_SAVE, "101", "10102", "95000", "[1,2]",
                "" + System.currentTimeMillis());
        // the sync the log-in screen set up (every 15 minutes) comes due: the system binds MSSyncService's adapter
        Robolectric.buildService(MSSyncService.class).create().get();
        // The sync is called directly with the account's authority, empty extras and no provider
        // client.
        MSSyncService.syncAdapter.onPerformSync(GenericAccountService.getAccount(), new Bundle(),
                ProviderContract.getAuthority(), null, new SyncResult());

        String synced;
        // The backend is asked as the same user, with an empty form, which records it holds for
        // that user.
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + BackendServer.DEFAULT_PORT + "/markshark-services-portlet.mstimespent/find-by-user")
                .header("Authorization", Credentials.basic("ira@example.com", "secret12"))
                .post(new FormBody.Builder().build()).build()).execute()) {
            synced = answer.body().string();
        }
        assertTrue(synced, synced.contains("\"topicId\":\"10102\""));
        // Every queued value was a string, yet timeSpent comes back as the number 95000 while
        // growth stays the string "[1,2]".
        assertTrue(synced, synced.contains("\"timeSpent\":95000"));
        assertTrue(synced, synced.contains("\"growth\":\"[1,2]\""));
        // No rows left in the entries table means the queued request was removed once the sync had
        // posted it.
        try (Cursor left = app.getContentResolver().query(ProviderContract.ContentContract.entriesUri, null, null, null, null)) {
            assertEquals(0, left.getCount());
        }
    }

    /** The system restarts the sticky speech service it had killed, with no intent: the service runs on, speaking nothing. */
    @Test
    public void speechServiceRestartedWithoutAnIntentSpeaksNothing() {
        TextToSpeechInitialization service = Robolectric.buildService(TextToSpeechInitialization.class).create().get();
        // A null intent is what the system passes on a sticky restart.
        service.onStartCommand(null, 0, 1);
        assertNull(service.textToSpeech);
    }

    /** Narration handed to the speech service twice (MediaHelper.startSpeechService), then stopped: each engine is shut down. */
    @Test
    public void speechServiceShutsDownTheEnginesItReplacesAndStops() {
        Intent speak = new Intent(RuntimeEnvironment.getApplication(), TextToSpeechInitialization.class)
                .putExtra("text", "Fuels burn in air.").putExtra("locale", "en").putExtra("localeCountry", "IN");
        ServiceController<TextToSpeechInitialization> service =
                Robolectric.buildService(TextToSpeechInitialization.class, speak).create().startCommand(0, 1);
        TextToSpeech first = service.get().textToSpeech;
        // The first engine is captured before the second start command replaces the field.
        TextToSpeech second = service.startCommand(0, 2).get().textToSpeech;
        service.destroy();
        // Both engines are checked only after destroy, so this holds whether the first was shut
        // down when it was replaced or in onDestroy.
        assertTrue(shadowOf(first).isShutdown());
        assertTrue(shadowOf(second).isShutdown());
    }
}
