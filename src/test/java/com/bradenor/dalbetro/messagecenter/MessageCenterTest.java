package com.bradenor.dalbetro.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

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

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void listsTheWelcomeNoteAndTheUsersPushMessages() throws Exception {
        Prefs.createInstance(RuntimeEnvironment.getApplication());
        Prefs.setUserId(10042);
        JsonObject m = new JsonObject();
        m.addProperty("distinct_id", "10042");
        m.addProperty("delivery_id", "d-77");
        m.addProperty("subject", "Exam week");
        m.addProperty("body", "Revise chapters 1 to 4");
        m.addProperty("date", "2026-12-10T09:30:00");
        server.adminInsert("push_messages", m);

        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "Exam week") != null);

        RecyclerView list = activity.findViewById(R.id.messages_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "Revise chapters 1 to 4"));
        assertNotNull(findText(list, "2026-12-10 09:30"));
    }
}
