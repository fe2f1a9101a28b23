package com.bradenor.dalbetro.dorrono.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.db.bean.Lesson;
import com.bradenor.dalbetro.preference.Prefs;

import com.google.gson.JsonArray;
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
public class CuratedContentTest {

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


    private static JsonObject result(String title, String type, String fullUrl) {
        JsonObject r = new JsonObject();
        r.addProperty("query_id", "42");
        r.addProperty("title", title);
        r.addProperty("summaryText", "About " + title);
        r.addProperty("sourceUrl", "https://publisher.example/" + title);
        r.addProperty("thumbnail", "https://cdn.example/thumbs/" + title.replace(" ", "_") + ".png");
        r.addProperty("fullUrl", fullUrl);
        r.addProperty("clickUrl", fullUrl);
        JsonArray types = new JsonArray();
        types.add(type);
        r.add("documentTypes", types);
        return r;
    }

    @Test
    public void queryListsItsResultsAndOpensTheChosenOne() throws Exception {
        Prefs.createInstance(RuntimeEnvironment.getApplication());
        Prefs.setUserId(10077);
        server.adminInsert("curated_results", result("Photosynthesis", "page", "https://publisher.example/photosynthesis.html"));
        server.adminInsert("curated_results", result("Cell walls", "video", "https://publisher.example/cells.mp4"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WzCuratedQueryResultActivity.class);
        Lesson lesson = new Lesson();
        lesson.iconName = "lesson_icon";
        intent.putExtra("LESSON_HOME_ITEM", new LessonHomeItem(lesson, null, "The fundamental unit of life"));
        intent.putExtra("queryIdClicked", 42);
        intent.putExtra("subTopicName", "Plant cells");
        intent.putExtra("parentTopicName", "The fundamental unit of life");
        WzCuratedQueryResultActivity activity = Robolectric.buildActivity(WzCuratedQueryResultActivity.class, intent).setup().get();
        RecyclerView list = activity.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 1);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.errorMessageView.getVisibility());
        assertNotNull(findText(list, "Cell walls"));
        assertEquals("Play", ((TextView) list.getChildAt(1).findViewById(R.id.txt_accesscontent)).getText().toString());

        UserInput.tap(list.getChildAt(0).findViewById(R.id.ll_accesscontent));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WzShowQueryResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://publisher.example/photosynthesis.html", next.getStringExtra("fullURL"));
    }
}
