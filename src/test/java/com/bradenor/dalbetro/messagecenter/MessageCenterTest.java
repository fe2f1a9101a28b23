/*
 * Checks the message center. A user with one push message logs in from the launcher and opens the
 * center from the lesson map's notification bell. There the test finds the welcome note and the
 * message, then follows the welcome note's link to its bundled page. The backend is started once
 * for the class.
 */
package com.bradenor.dalbetro.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.activity.SamplePapersTest;
import com.bradenor.dalbetro.activity.SignUpLoginTest;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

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

    /** A user's push messages, as the notification bell on the lesson map shows them. */
    @Test
    public void listsTheWelcomeNoteAndTheUsersPushMessages() throws Exception {
        // adminAddUser returns the new user as JSON; its userId, turned into a string, is the
        // distinct_id that ties the push message to this user.
        long userId = server.adminAddUser("Asha", "asha@example.com", "secret12", null).get("userId").getAsLong();
        JsonObject m = new JsonObject();
        m.addProperty("distinct_id", String.valueOf(userId));
        m.addProperty("delivery_id", "d-77");
        m.addProperty("subject", "Exam week");
        m.addProperty("body", "Revise chapters 1 to 4");
        m.addProperty("date", "2026-12-10T09:30:00");
        server.adminInsert("push_messages", m);
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher("asha@example.com", "secret12");
        SamplePapersTest.closeCoachMarks(lessons);
        // Clears earlier intents, so the next one read is the one the bell starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The tap goes to the parent of the count badge, the view that holds the bell's click.
        UserInput.tap((View) lessons.findViewById(R.id.notif_count).getParent());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class, next).setup().get();
        View root = activity.getWindow().getDecorView();
        // The wait ends once the seeded subject is in the window, that is, once the messages have
        // been fetched and bound.
        UserInput.waitFor(() -> findText(root, "Exam week") != null);

        RecyclerView list = activity.findViewById(R.id.messages_recycler_view);
        // Two rows: the app's own welcome note plus the single seeded push message.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "Revise chapters 1 to 4"));
        // The shown time drops the ISO "T" and the seconds, so a stored "…T09:30:00" reads "…
        // 09:30".
        assertNotNull(findText(list, "2026-12-10 09:30"));

        // the welcome note's "Click here" opens the page it names, which the app holds
        UserInput.tap(findText(list, "Click here to know more about the app."));
        // The link opens an alert dialog whose custom frame holds a WebView as its first child.
        WebView page = (WebView) ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/message_center/welcome.html", url);
        // Strips the asset prefix and opens that path from the app's assets, closing the stream at
        // once; open throws IOException when no such asset exists, so this proves the page is
        // bundled.
        activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }
}
