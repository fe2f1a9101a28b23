package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The drawer row whose title reads the given text, after laying the drawer's list out tall enough for every row. */
    private static View drawerRow(LessonListActivity activity, String title) {
        RecyclerView list = (RecyclerView) activity.navigationView.getChildAt(0);
        activity.navigationView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        activity.navigationView.layout(0, 0, 800, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1
                    && ((ViewGroup) row).getChildAt(1) instanceof TextView
                    && title.contentEquals(((TextView) ((ViewGroup) row).getChildAt(1)).getText())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void pickingChangePasswordInTheDrawerOpensTheChangePasswordScreen() {
        LessonListActivity activity = LessonDownloadTest.openLessonListAsLoggedInUser();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();

        View row = drawerRow(activity, "Change password");
        assertNotNull(row);
        row.performClick();
        LessonDownloadTest.idle(200);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ChangePasswordActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The drawer's call-back request: states and cities from the bundled list (assets/cities.json), sent as a mail. */
    @Test
    public void callBackRequestIsSentWithAStateAndCityOfTheList() throws Exception {
        LessonListActivity lessons = LessonDownloadTest.openLessonListAsLoggedInUser();
        Request_HomedemoCallback form = org.robolectric.Robolectric.buildActivity(Request_HomedemoCallback.class,
                new Intent(lessons, Request_HomedemoCallback.class).putExtra("From", 1)).setup().get();
        SignUpLoginTest.type(form, R.id.edtTxtRequestPhone, "9876543210");
        form.stateSpinner.setSelection(form.stateNames.indexOf("Maharashtra"));
        LessonDownloadTest.idle(100);
        form.citySpinner.setSelection(form.cityNames.indexOf("Pune"));
        LessonDownloadTest.idle(100); // a new city clears the address
        SignUpLoginTest.type(form, R.id.edtTxtRequestAddress, "1 Main Road");
        View send = form.findViewById(R.id.btnSubmitRequest);
        send.requestRectangleOnScreen(new android.graphics.Rect(0, 0, send.getWidth(), send.getHeight()), true);
        UserInput.tap(send);

        JsonObject[] sent = new JsonObject[1];
        UserInput.waitFor(() -> (sent[0] = server.adminMails().stream()
                .filter(m -> m.get("subject").getAsString().equals("Call back request")).findFirst().orElse(null)) != null);
        assertTrue(sent[0].get("text").getAsString().endsWith("1 Main Road, Pune, Maharashtra"));
    }
}
