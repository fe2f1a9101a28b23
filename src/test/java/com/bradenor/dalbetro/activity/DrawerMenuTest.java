package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
}
