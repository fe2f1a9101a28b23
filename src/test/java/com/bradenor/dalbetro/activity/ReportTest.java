package com.bradenor.dalbetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.bradenor.dalbetro.UserInput;
import com.bradenor.dalbetro.app.MSApplication;
import com.bradenor.dalbetro.billing.BuySubscriptionTest;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Assume;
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
import app.lessons2.UsageAnalyticsFragment;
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

    /**
     * Whether the analytics screen is still loading: the usage page a month (its sessions, then its time spent), or the
     * time-spent and money-back pages beside it (made with the screen), whose answers lay the window out again. Robolectric
     * shows a window to its views as gone, so a layout of the window closes an open dropdown (its spinner "not visible").
     */
    private static boolean loading(UserAnalyticsActivity analytics) {
        UsageAnalyticsFragment usage = analytics.usageFragment;
        HourSpentAnalyticsFragment timeSpent = analytics.timeSpentFragment;
        return usage.userSessionProgress.getVisibility() == View.VISIBLE || usage.timeSpentProgress.getVisibility() == View.VISIBLE
                || timeSpent.lessonProgressBar.getVisibility() == View.VISIBLE || timeSpent.chartProgressBar.getVisibility() == View.VISIBLE
                || analytics.moneybackFragment.progressBar.getVisibility() == View.VISIBLE;
    }

    /** The points of the usage page's time-spent chart once the month the user picks has loaded. */
    private static int timeSpentDaysOf(UserAnalyticsActivity analytics, String month) throws Exception {
        UsageAnalyticsFragment usage = analytics.usageFragment;
        // the user waits for the screen to finish loading before picking
        UserInput.waitFor(() -> !loading(analytics));
        LessonDownloadTest.idle(1000);
        UserInput.waitFor(() -> !loading(analytics));
        DrawerMenuTest.choose((Spinner) usage.getView().findViewById(R.id.spinner), month);
        UserInput.waitFor(() -> !loading(analytics));
        return usage.timeSpentChart.getLineChartData().getLines().get(0).getValues().size();
    }

    @Test
    public void usageChartOfThisMonthShowsItsDaysAfterALongerMonthWasViewed() throws Exception {
        LocalDate today = LocalDate.now();
        Assume.assumeTrue("the month spinner lists January to this month", today.getMonthValue() > 1);
        LessonListActivity lessons = subscribedUserSpendsTimeInBookmarks("Ravi", "ravi@example.com");
        UserInput.tap(lessons.toolbar.getChildAt(0));
        SignUpLoginTest.swipeTo(LessonDownloadTest.findText(lessons.navigationView, lessons.getString(R.string.sh2_menu_analytics)));
        DrawerMenuTest.pickInDrawer(lessons, lessons.getString(R.string.sh2_menu_analytics));
        UserAnalyticsActivity analytics = Robolectric.buildActivity(UserAnalyticsActivity.class,
                BuySubscriptionTest.started(UserAnalyticsActivity.class)).setup().get();
        UserInput.tap(LessonDownloadTest.findText(analytics.tabLayout, "Usage"));
        // the pager settles on the page as the window is drawn, frame by frame
        View window = analytics.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 200 && analytics.viewPager.getScrollX() != analytics.viewPager.getWidth(); i++) {
            window.draw(new Canvas(frame));
            LessonDownloadTest.idle(16);
        }
        window.draw(new Canvas(frame)); // the frame after the last step ends the settling
        LessonDownloadTest.idle(16);
        assertEquals(1, analytics.viewPager.getCurrentItem());
        UsageAnalyticsFragment usage = analytics.usageFragment;
        UserInput.waitFor(() -> usage.timeSpentChart != null && usage.timeSpentChart.getLineChartData() != null);

        // January, a month of 31 days, then this month again: the chart runs from the 1st to today
        assertEquals(31, timeSpentDaysOf(analytics, "January " + today.getYear()));
        String thisMonth = usage.months[today.getMonthValue() - 1] + " " + today.getYear();
        assertEquals(today.getDayOfMonth(), timeSpentDaysOf(analytics, thisMonth));
    }
}
