package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.service.InsertItemsDBService;
import com.bradenor.dalbetro.util.MSConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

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

    /** The drawer row whose title reads the given text, or null. */
    private static View drawerRow(LessonListActivity activity, String title) {
        RecyclerView list = (RecyclerView) activity.navigationView.getChildAt(0);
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

    /** A finger dragged up the open drawer's list, as a user scrolls to its lower rows. */
    private static void dragDrawerUp(LessonListActivity activity) {
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 40; y -= 20) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // the finger rests before it lifts, so the list stops where it is (no fling)
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 100, 40, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 1100, MotionEvent.ACTION_UP, 100, 40, 0));
        LessonDownloadTest.idle(200);
    }

    @Test
    public void pickingChangePasswordInTheDrawerOpensTheChangePasswordScreen() throws Exception {
        // a subscriber's lesson list, as the log-in opens it (an expired account's drawer stays locked)
        MSConstants.funQuizDate = "2020-01-01T00:00:00.000Z"; // as LessonDownloadTest's start configuration sets it
        Application app = RuntimeEnvironment.getApplication();
        Intent imports = new Intent(app, InsertItemsDBService.class);
        Robolectric.buildIntentService(InsertItemsDBService.class, imports).create().get().onHandleIntent(imports);
        SignUpLoginTest.signUpAtBackend("Meera", "meera@example.com", "secret12", "+91-9876501235");
        server.adminSetSubscription("meera@example.com", LocalDate.now().minusDays(1) + "T00:00:00.000Z",
                LocalDate.now().plusDays(30) + "T00:00:00.000Z", 999);
        Intent landed = SignUpLoginTest.logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "meera@example.com", "secret12");
        LessonListActivity activity = Robolectric.buildActivity(LessonListActivity.class, landed).setup().get();
        LessonDownloadTest.idle(500);
        shadowOf(app).clearNextStartedActivities();

        // the first taps close the list's coach marks, then the drawer button opens the drawer
        for (int i = 0; i < 4 && !DrawerLayout.l(activity.navigationView); i++) {
            UserInput.tap(activity.toolbar.getChildAt(0));
        }
        // the drawer's coach marks each close on a tap at the item they point at; then the list scrolls to its end
        LessonDownloadTest.idle(1000);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < 5 && decor.getChildCount() > 1; i++) {
            UserInput.tap(activity.showcaseLayout);
        }
        View row = drawerRow(activity, "Change password");
        assertNotNull(row);
        for (int i = 0; i < 10 && row.getParent() instanceof RecyclerView && ((RecyclerView) row.getParent()).canScrollVertically(1); i++) {
            dragDrawerUp(activity);
        }
        UserInput.tap(row);
        LessonDownloadTest.idle(200);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ChangePasswordActivity.class.getName(), started.getComponent().getClassName());
    }
}
