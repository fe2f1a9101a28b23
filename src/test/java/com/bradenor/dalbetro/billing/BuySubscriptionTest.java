package com.bradenor.dalbetro.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.bradenor.dalbetro.activity.LessonDownloadTest.findText;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BuySubscriptionTest {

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
    public void plansScreenShowsTheBackendsPlans() throws Exception {
        server.adminInsert("packages", JsonParser.parseString("{\"class\": {\"id\": 9}, \"school_id\": 0, \"school\": {\"id\": 0},"
                + " \"subscription_freq_types\": {\"frequency\": \"Months\", \"frequency_value\": 12, \"id\": 3},"
                + " \"amount\": 2400, \"discount_amt\": 400, \"total_amount\": 2000, \"status\": \"1\"}").getAsJsonObject());

        BuySubscriptionActivity plans = Robolectric.buildActivity(BuySubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuySubscriptionActivity.class)).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "2000"));
    }
}
