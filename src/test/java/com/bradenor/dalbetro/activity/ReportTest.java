package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.app.MSApplication;
import com.bradenor.dalbetro.billing.BuySubscriptionTest;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;

import app.lessons2.HourSpentAnalyticsFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = LessonDownloadTest.startBackendServer();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** The time spent in the bookmark manager as the report shows it ("0 h 0 min 2 sec"). */
    private static String spent;

    /**
     * A subscribed user logs in from the launcher and spends two seconds in the science bookmark manager, picked in the
     * lesson list's drawer; leaving it posts the time spent to the analytics service. The lesson list.
     */
    static LessonListActivity subscribedUserSpendsTimeInBookmarks(String name, String email) throws Exception {
        SignUpLoginTest.signUpAtBackend(name, email, "secret12", "+91-9876501234");
        server.adminSetSubscription(email, LocalDate.now().minusDays(30) + "T00:00:00.000Z",
                LocalDate.now().plusDays(335) + "T00:00:00.000Z", 999);
        LessonListActivity lessons = SignUpLoginTest.logInFromTheLauncher(email, "secret12");

        int before = server.adminEvents().size();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.menu_bookmarks));
        ActivityController<BookmarkActivity> bookmarks = Robolectric.buildActivity(BookmarkActivity.class,
                BuySubscriptionTest.started(BookmarkActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(2000);
        bookmarks.pause().stop().destroy();
        com.bradenor.dalbetro.UserInput.waitFor(() -> server.adminEvents().stream().skip(before)
                .anyMatch(e -> "BookmarksManager".equals(field(e, "log_screen"))));
        double seconds = server.adminEvents().stream().skip(before).filter(e -> "BookmarksManager".equals(field(e, "log_screen")))
                .mapToDouble(e -> Double.parseDouble(field(e, "Duration"))).sum();
        assertTrue(seconds >= 2);
        spent = "0 h 0 min " + (int) seconds + " sec";
        return lessons;
    }

    private static String field(JsonObject event, String name) {
        JsonObject fields = event.getAsJsonObject("fields");
        return fields != null && fields.has(name) ? fields.get(name).getAsString() : null;
    }

    @Test
    public void userAnalyticsShowsTheTimeSpentThisSession() throws Exception {
        LessonListActivity lessons = subscribedUserSpendsTimeInBookmarks("Kavya", "kavya@example.com");

        // the drawer's Analytics item: the subject of the page in view (the user scrolls it wholly into the drawer)
        UserInput.tap(lessons.toolbar.getChildAt(0));
        SignUpLoginTest.swipeTo(LessonDownloadTest.findText(lessons.navigationView, lessons.getString(R.string.sh2_menu_analytics)));
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.sh2_menu_analytics));
        UserAnalyticsActivity analytics = Robolectric.buildActivity(UserAnalyticsActivity.class,
                BuySubscriptionTest.started(UserAnalyticsActivity.class)).setup().get();
        HourSpentAnalyticsFragment timeSpent = analytics.timeSpentFragment;
        com.bradenor.dalbetro.UserInput.waitFor(() -> timeSpent.bookmarkValue != null && timeSpent.bookmarkValue.getText().toString().contains("min"));

        assertEquals(View.VISIBLE, analytics.viewPager.getVisibility());
        assertEquals(spent, timeSpent.bookmarkValue.getText().toString());
        assertEquals("0 h 0 min 0 sec", timeSpent.notesValue.getText().toString());
        assertEquals(spent, timeSpent.timeSpentText.getText().toString());
    }

    @Test
    public void weeklyReportJobMailsTheUserTheTimeSpent() throws Exception {
        subscribedUserSpendsTimeInBookmarks("Dev", "dev@example.com");
        int before = server.adminMails().size();

        // the app starts again: MSApplication enqueues the report job, which WorkManager runs as it is due
        Application app = RuntimeEnvironment.getApplication();
        ((MSApplication) app).onCreate();
        com.bradenor.dalbetro.UserInput.waitFor(() -> server.adminMails().stream().skip(before).anyMatch(m -> m.has("html")));

        List<JsonObject> mails = server.adminMails();
        JsonObject report = mails.get(mails.size() - 1);
        assertEquals("dev@example.com", report.get("to").getAsString());
        assertEquals("Report card - Grade:9", report.get("subject").getAsString());
        String html = report.get("html").getAsString();
        assertTrue(html, html.contains("<tr><td>Science</td><td>" + spent + "</td></tr>"));
        assertTrue(html, html.contains("<tr><td>Maths</td><td>0 h 0 min 0 sec</td></tr>"));
        assertTrue(html, html.contains("<tr><td>Name</td><td>Dev </td></tr>"));
    }
}
